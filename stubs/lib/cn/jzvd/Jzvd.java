// Stand-in for Jiaozi's Jzvd: a video view inflated from the subclass's layout (ids start,
// fullscreen, bottom_seek_progress, current, total, layout_top, layout_bottom) that plays its data
// source through JZMediaSystem, with states 0 normal .. 8 error, a progress timer and a timer that
// hides the controls.
package cn.jzvd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Unlike Jiaozi's Jzvd, this adds no texture view, so no video frames are drawn. The fullscreen
 * button gets clicks that do nothing. There are no touch gestures for seeking, volume or
 * brightness, and no mobile-network warning. setState handles only normal, preparing, playing,
 * pause, auto complete and error; the other preparing states and prepared are never entered
 * through it. Progress is neither saved nor restored, whatever SAVE_PROGRESS holds; only
 * seekToInAdvance is applied once prepared. The progress tick runs every 300 milliseconds on a
 * main-looper handler rather than on a Timer.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGE_URL = 2;
    public static final int STATE_PREPARING_PLAYING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static Jzvd CURRENT_JZVD;
    public static boolean WIFI_TIP_DIALOG_SHOWED;
    public static boolean SAVE_PROGRESS = true;
    public static int VIDEO_IMAGE_DISPLAY_TYPE;
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public JZMediaInterface mediaInterface;
    public int seekToManulPosition = -1;
    public long seekToInAdvance;
    protected long mCurrentPosition;
    protected boolean mTouchingProgressBar;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                onProgress(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
                handler.postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected <T extends View> T find(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = find("start");
        fullscreenButton = find("fullscreen");
        progressBar = find("bottom_seek_progress");
        currentTimeTextView = find("current");
        totalTimeTextView = find("total");
        topContainer = find("layout_top");
        bottomContainer = find("layout_bottom");
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void setUp(String url, String title) {
        setUp(url, title, SCREEN_NORMAL);
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        if (screen == SCREEN_NORMAL) {
            setScreenNormal();
        }
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_NORMAL:
                onStateNormal();
                break;
            case STATE_PREPARING:
                onStatePreparing();
                break;
            case STATE_PLAYING:
                onStatePlaying();
                break;
            case STATE_PAUSE:
                onStatePause();
                break;
            case STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case STATE_ERROR:
                onStateError();
                break;
        }
    }

    public void startVideo() {
        if (jzDataSource == null) {
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        if (mediaInterface == null) {
            mediaInterface = new JZMediaSystem(this);
        }
        setState(STATE_PREPARING);
        mediaInterface.prepare();
    }

    public void onPrepared() {
        state = STATE_PREPARED;
        if (seekToInAdvance > 0) {
            mediaInterface.seekTo(seekToInAdvance);
        }
        mediaInterface.start();
        setState(STATE_PLAYING);
    }

    public void onCompletion() {
        cancelProgressTimer();
        setState(STATE_AUTO_COMPLETE);
    }

    public void onError(int what, int extra) {
        setState(STATE_ERROR);
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onStatePreparingChangeUrl() {
        state = STATE_PREPARING_CHANGE_URL;
    }

    public void onStatePreparingPlaying() {
        state = STATE_PREPARING_PLAYING;
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        startProgressTimer();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
    }

    public void onProgress(int progress, long position, long duration) {
        if (!mTouchingProgressBar && progress != 0) {
            progressBar.setProgress(progress);
        }
        if (position != 0) {
            currentTimeTextView.setText(JZUtils.stringForTime(position));
        }
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        handler.post(progressTick);
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTick);
    }

    public long getDuration() {
        return mediaInterface != null ? mediaInterface.getDuration() : 0;
    }

    public long getCurrentPositionWhenPlaying() {
        return (state == STATE_PLAYING || state == STATE_PAUSE) && mediaInterface != null
                ? mediaInterface.getCurrentPosition() : 0;
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void reset() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        onStateNormal();
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    /**
     * The start button plays, pauses and resumes.
     */
    @Override
    public void onClick(View v) {
        if (v != startButton) {
            return;
        }
        if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
            startVideo();
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        startProgressTimer();
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            mediaInterface.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
    }

    public void dissmissControlView() {
        post(() -> {
            topContainer.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
        });
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            dissmissControlView();
        }
    }
}
