/*
 * Binds an activity to AudioRecordService and forwards the service's recording events to a
 * RecordHelperListener on the main thread. The constructor binds immediately. Once
 * onServiceConnected fires, the helper registers itself as the service's listener, and
 * startRecorder and stopRecorder pass through to the service while also starting and stopping it.
 * Each callback runs directly when already on the main looper and is otherwise posted through
 * RecorderMainHandler. The callback is checked again at delivery because clear may have set it to
 * null in the meantime.
 */
package lpt.academy.teacher.recoder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import lpt.academy.teacher.recoder.listener.AudioRecordStateListener;
import lpt.academy.teacher.recoder.listener.RecordHelperListener;
import lpt.academy.teacher.service.AudioRecordService;

public class RecordHelper implements AudioRecordStateListener {
    private Activity activity;
    private RecordHelperListener callback;
    /**
     * Created when binding and reused by startService and stopService, so all three target the
     * same component.
     */
    private Intent intent;
    private ServiceConnection serviceConnection;
    /**
     * Null until the connection completes and again after the service disconnects, so start
     * requests made before then are ignored.
     */
    private AudioRecordService audioRecordService;

    public RecordHelper(Activity activity) {
        this(activity, null);
    }

    public RecordHelper(Activity activity, RecordHelperListener callback) {
        this.activity = activity;
        this.callback = callback;

        setupAudioRecordService();
    }

    private void bindAudioRecordService() {
        intent = new Intent(activity, AudioRecordService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupAudioRecordService() {
        // Ensures the connection is created and bound at most once per helper.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is assumed to be an AudioRecordBinder; any other binder makes
                    // this cast throw.
                    audioRecordService = ((AudioRecordService.AudioRecordBinder) service).getService();
                    audioRecordService.setListener(RecordHelper.this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    audioRecordService = null;
                }
            };

            bindAudioRecordService();
        }
    }

    /**
     * After clear the activity is null, so this helper cannot be used again, and a callback that
     * the recording thread has already posted finds no listener.
     */
    public void clear() {
        // Unbinds only once, since the connection is set to null afterwards.
        if (serviceConnection != null) {
            activity.unbindService(serviceConnection);
            serviceConnection = null;
        }
        activity = null;
        callback = null;
    }

    public RecordConfig getRecordConfig() {
        return audioRecordService != null ? audioRecordService.getRecordConfig() : null;
    }

    @Override
    public void notifyTime(final long time) {
        // With no callback set, events are dropped rather than queued.
        if (callback == null) return;
        if (isMainThread()) {
            callback.notifyRecordInto(time);
        } else {
            RecorderMainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again here because clear can run between posting and delivery.
                    if (callback != null) callback.notifyRecordInto(time);
                }
            });
        }
    }

    @Override
    public void onError(final String error) {
        if (callback == null) return;
        if (isMainThread()) {
            callback.onError(error);
        } else {
            RecorderMainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onError(error);
                }
            });
        }
    }

    @Override
    public void onFinish(final String path) {
        if (callback == null) return;
        if (isMainThread()) {
            callback.onStopRecord(path);
        } else {
            RecorderMainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onStopRecord(path);
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (callback == null) return;
        if (isMainThread()) {
            callback.onStartRecord();
        } else {
            RecorderMainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onStartRecord();
                }
            });
        }
    }

    /**
     * Stop events are not forwarded; the client learns of completion through onFinish, which calls
     * onStopRecord with the file path.
     */
    @Override
    public void onStop() {
    }

    public void setCallback(RecordHelperListener callback) {
        this.callback = callback;
    }

    public void startRecorder() {
        // Nothing records until the service is connected.
        if (audioRecordService == null) {
            return;
        }
        // The service is started as well as bound, then told to record.
        activity.startService(intent);
        audioRecordService.startRecord();
    }

    /**
     * Requires a connected service and an activity that clear has not set to null; otherwise
     * audioRecordService or activity is null here.
     */
    public void stopRecorder() {
        audioRecordService.stopRecord();
        activity.stopService(intent);
    }

    /**
     * True only when the calling thread is the thread of the main looper.
     */
    boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


}
