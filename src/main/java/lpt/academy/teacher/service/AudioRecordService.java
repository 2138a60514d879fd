package lpt.academy.teacher.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import lpt.academy.teacher.recoder.AudioRecorder;
import lpt.academy.teacher.recoder.RecordConfig;
import lpt.academy.teacher.recoder.listener.AudioRecordStateListener;

/**
 * Owns the recorder, so a recording goes on while the screen is bound or has started it; the
 * files go to the "audio" external files folder.
 */
public class AudioRecordService extends Service {

    private final AudioRecorder recorder = new AudioRecorder();

    public class AudioRecordBinder extends Binder {
        public AudioRecordService getService() {
            return AudioRecordService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recorder.setAudioBasePath(getExternalFilesDir("audio").getAbsolutePath());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioRecordBinder();
    }

    /**
     * The screen has gone: a recording that stops later reports to nobody.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        recorder.setListener(null);
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public void setListener(AudioRecordStateListener listener) {
        recorder.setListener(listener);
    }

    public RecordConfig getRecordConfig() {
        return recorder.getRecordConfig();
    }

    public void startRecord() {
        recorder.startRecording();
    }

    public void stopRecord() {
        recorder.stopRecording();
    }
}
