package lpt.academy.teacher.recoder.listener;

/**
 * What the recorder reports, from its recording thread.
 */
public interface AudioRecordStateListener {

    void onStart();

    void onStop();

    void onError(String error);

    void onFinish(String path);

    void notifyTime(long time);
}
