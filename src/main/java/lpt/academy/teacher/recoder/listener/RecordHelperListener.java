package lpt.academy.teacher.recoder.listener;

/**
 * What RecordHelper reports to the screen, on the main thread.
 */
public interface RecordHelperListener {

    void notifyRecordInto(long time);

    void onStartRecord();

    void onStopRecord(String wavPath);

    void onError(String error);
}
