/*
 * A JzvdStd video view with its own layout, looping playback, a speed selector, its own
 * current-time label and a top bar that hides itself. init binds the extra views and sends their
 * clicks to onClick; the speed button cycles speedIndex through 0 to 3, and checkedSpeed applies
 * the matching rate to the current player. Play and pause post EVENT_VIDEO_STATE through
 * EventBusHelper, and the back button posts EVENT_VIDEO_CLOSE. The pause handler uses the
 * VideoActivity handed to showUi, so showUi must run before the first pause. Seek and progress
 * values are percents from 0 to 100, turned into time by multiplying by getDuration and dividing
 * by 100.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import lpt.academy.teacher.R;
import lpt.academy.teacher.activity.VideoActivity;

public class MyJzvdStd extends JzvdStd {


    private TextView tvSpeed;
    private LinearLayout addYourViewHere;
    private LinearLayout speedLayout;
    private RelativeLayout layoutTop;
    private TextView speed, current, total;
    private TextView speedTV_1, speedTV_2, speedTV_3, speedTV_4, speedTV_5;
    private VideoActivity videoActivity;
    int currentSpeedIndex = 2;
    /**
     * Kept as one instance so that onStatePause can cancel its earlier post with removeCallbacks
     * before it posts again.
     */
    Runnable hideRunnable = () -> {
        hideTitleLayout();
    };
    private int width;
    /**
     * Labels use the same indices as getSpeedFromIndex, e.g. index 2 gives "1.5x" and 1.5f.
     */
    List<String> speedList = Arrays.asList("0.5x", "1.0x", "1.5x", "2.0x");

    /**
     * Starts at 1, which is 1.0x.
     */
    int speedIndex = 1;
    /**
     * Set by showUi and read in setScreenNormal to decide whether the back button is shown.
     */
    boolean isShowBackButton;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    private void checkedSpeed() {
        // Any exception from setting the rate, e.g. when there is no current player, is swallowed,
        // so the label is still updated and the list still closes.
        try {
            Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(getSpeedFromIndex(speedIndex));
        } catch (Exception e) {

        }
        // Shows the float with "X", e.g. index 0 gives "0.5X".
        tvSpeed.setText(getSpeedFromIndex(speedIndex) + "X");
        speedLayout.setVisibility(GONE);

    }

    private float getSpeedFromIndex(int index) {
        // Indices 0 to 3 map to 0.5, 1.0, 1.5 and 2.0; any other index keeps 0.0f.
        float speed = 0.0f;

        if (index == 0) {
            speed = 0.5f;
        } else if (index == 1) {
            speed = 1.0f;
        } else if (index == 2) {
            speed = 1.5f;
        } else if (index == 3) {
            speed = 2.0f;
        }
        return speed;
    }

    @Override
    public void init(Context context) {
        // Binds the views of getLayoutId's layout after the library's own setup. Clicks on the
        // speed views all go to onClick.
        super.init(context);
        tvSpeed = findViewById(R.id.tv_speed);
        addYourViewHere = findViewById(R.id.video_border);
        speedLayout = findViewById(R.id.speed_layout);
        layoutTop = findViewById(R.id.layout_top);
        speed = findViewById(R.id.speed);
        current = findViewById(R.id.current);
        total = findViewById(R.id.total);
        speedTV_1 = findViewById(R.id.speed_tv_1);
        speedTV_2 = findViewById(R.id.speed_tv_2);
        speedTV_3 = findViewById(R.id.speed_tv_3);
        speedTV_4 = findViewById(R.id.speed_tv_4);
        speedTV_5 = findViewById(R.id.speed_tv_5);

        speed.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        speedTV_1.setOnClickListener(this);
        speedTV_2.setOnClickListener(this);
        speedTV_3.setOnClickListener(this);
        speedTV_4.setOnClickListener(this);
        speedTV_5.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        JZDataSource jzDataSource = new JZDataSource(url, title);
        // Every source built here loops. WIFI_TIP_DIALOG_SHOWED is static, so setting it affects
        // all players.
        jzDataSource.looping = true;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        // When the source has no objects, the current speedIndex is stored as its first element.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{speedIndex};
            currentSpeedIndex = speedIndex;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        setUp(jzDataSource, screen);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Starting again right after completion makes playback repeat.
        startVideo();
    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The speed controls are hidden in normal screen and shown again by a click on the
        // fullscreen button.
        tvSpeed.setVisibility(GONE);
        speedLayout.setVisibility(GONE);
        batteryTimeLayout.setVisibility(INVISIBLE);
        backButton.setVisibility(isShowBackButton ? VISIBLE : GONE);
        // This replaces the button's click listener, so a back click posts EVENT_VIDEO_CLOSE and
        // nothing else.
        backButton.setOnClickListener(v -> {
            EventBusHelper.post(new EventMessage<>(EventCode.EVENT_VIDEO_CLOSE, 1));

            Log.e("setScreenNormal", "setScreenNormal: 11");
        });
    }

    @Override
    public void onClick(View v) {
        // The library handles the click first, and then the extra cases below run.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.fullscreen:
                tvSpeed.setVisibility(VISIBLE);
                break;
            case R.id.tv_speed:
                if (speedLayout.getVisibility() == GONE) {
                    speedLayout.setVisibility(VISIBLE);
                } else {
                    speedLayout.setVisibility(GONE);
                }
                break;
            case R.id.speed:
                // Wraps after the last speed, e.g. index 3 becomes 4, then 0, and the label reads
                // "0.5x".
                speedIndex += 1;
                if (speedIndex > 3) {
                    speedIndex = 0;
                }
                speed.setText(speedList.get(speedIndex));
                checkedSpeed();
                break;
        }
    }

    @Override
    public void setState(int state) {
        // STATE_PREPARED is handled as playing, so the playing UI and its event already fire on
        // prepare; an unknown state does nothing.
        switch (state) {
            case STATE_NORMAL:
                onStateNormal();
                break;
            case STATE_PREPARING:
                onStatePreparing();
                break;
            case STATE_PREPARING_CHANGE_URL:
                onStatePreparingChangeUrl();
                break;
            case STATE_PREPARING_PLAYING:
                onStatePreparingPlaying();
                break;
            case STATE_PREPARED:
                onStatePlaying();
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

    @Override
    public void onProgress(int progress, long position, long duration) {
        // progress is a percent, and a value above 100 is dropped.
        if(progress>100){
            return;
        }
        mCurrentPosition = position;
        if (!mTouchingProgressBar) {
            // After a manual seek the bar waits until playback reaches the target percent, e.g.
            // with a target of 60, progress 40 returns early and 60 clears it to -1. Zero progress
            // never moves the bar.
            if (seekToManulPosition != -1) {
                if (seekToManulPosition > progress) {
                    return;
                } else {
                    seekToManulPosition = -1;
                }
            } else {
                if (progress != 0) progressBar.setProgress(progress);
            }
        }
        // A zero position leaves the time label as it was.
        if (position != 0) {
            // 当前时间
            if(progress>100){
                return;
            }

            Log.e("onProgress", "progress" + progress + "position" + position + "duration" + duration);
            // A position past the duration shows the duration and calls onCompletion, which starts
            // the video again.
            if (position > duration) {
                current.setText(JZUtils.stringForTime(duration));
                onCompletion();
            } else {
                current.setText(JZUtils.stringForTime(position));
            }
        }
        // 总时间
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        EventBusHelper.post(new EventMessage<>(EventCode.EVENT_VIDEO_STATE, false));
        layoutTop.setVisibility(VISIBLE);
        // Needs videoActivity from showUi. Each pause cancels the pending hide and starts a new
        // 3000 ms countdown.
        videoActivity.mHandler.removeCallbacks(hideRunnable);
        videoActivity.mHandler.postDelayed(hideRunnable, 3000);
    }

    public void hideFullButton() {
        fullscreenButton.setVisibility(INVISIBLE);
    }

    private void hideTitleLayout() {
        layoutTop.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        EventBusHelper.post(new EventMessage<>(EventCode.EVENT_VIDEO_STATE, true));

        // The top bar hides as soon as playback runs, with no delay.
        layoutTop.setVisibility(INVISIBLE);
    }

    public void hideUi() {
        titleTextView.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }

    public void showUi(VideoActivity videoActivity) {
        this.videoActivity = videoActivity;

        backButton.setVisibility(VISIBLE);
        isShowBackButton = true;
    }

    public void isShowClick(boolean isShow) {
        startButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void dissmissControlView() {
        // not in normal (0), error (8) or auto-complete (7) state
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            // post runs these view changes on the UI thread. The speed list closes with the other
            // controls, and the bottom bar is shown except on a tiny screen.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                speedLayout.setVisibility(GONE);
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void startDismissControlViewTimer() {
        // The old timer is cancelled before the new one is made, so the controls hide 5000 ms
        // after the latest call.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);

    }

    public int getSpeedIndex() {
        return speedIndex;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long duration = getDuration();
        Log.e("onProgressChanged",  "总时长: "+JZUtils.stringForTime(duration)+"progress"+progress);
        if (progress > 100) {
            return;
        }
        // Shows the time under the thumb while dragging, e.g. progress 25 with a duration of
        // 200000 gives 50000.
        long newTime = progress * duration / 100;
        current.setText(JZUtils.stringForTime(newTime));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i("JZVD", "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");

        startProgressTimer();
        ViewParent vpdown = getParent();
        // Climbs to the root so that every ancestor may intercept touches again.
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(false);
            vpdown = vpdown.getParent();
        }
        // seek only while playing (5) or paused (6)
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            long duration = getDuration();
            long destTime = seekBar.getProgress() * duration / 100;
            seekToManulPosition = seekBar.getProgress();
            mediaInterface.seekTo(destTime);
            Log.i("JZVD", "seekTo " + destTime + " [" + this.hashCode() + "] ");
            Log.e("onStopTrackingTouch",  "progress"+seekBar.getProgress()+"time"+JZUtils.stringForTime(destTime)+"duration"+ getDuration());
        }
    }
    public void setWidth(int width){
        this.width =width;
        Log.e("touchActionMoveq", "width" +width);
    }

    public long getVideoTime() {
        return getCurrentPositionWhenPlaying();
    }

    /**
     * The index must be 0 to 3, or speedList.get throws IndexOutOfBoundsException.
     */
    public void setSpeed(int speedIndex) {
        this.speedIndex = speedIndex;
        speed.setText(speedList.get(speedIndex));
        checkedSpeed();
    }

    public LinearLayout getAddYourViewHere() {
        return addYourViewHere;
    }

    @Override
    public int getLayoutId() {
        // The layout the library inflates for this view; init looks up its extra views in it.
        return R.layout.layout_jz_movie_player;
    }

}
