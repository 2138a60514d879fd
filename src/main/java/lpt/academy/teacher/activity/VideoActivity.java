/*
 * Plays a video full screen in landscape when the video_url extra is set, and otherwise shows an
 * empty portrait screen titled with the class name. onCreate picks the video theme from the same
 * extra, and initView sets up either the player or the empty view. An EventBus subscriber reacts
 * to player events by logging the formatted duration or closing the screen. onPause pauses a
 * playing video, and onDestroy releases all players.
 */
package lpt.academy.teacher.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.gyf.barlibrary.ImmersionBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.EventCode;
import lpt.academy.teacher.utils.EventMessage;
import lpt.academy.teacher.utils.MyJzvdStd;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */

public class VideoActivity extends UIActivity {

    private String movieUrl = "https://file.lessons.example/data/upload/beitie/video/dbt/1_1_1_大a.mp4";

    @BindView(R.id.video_drag_view)
    MyJzvdStd moviePlayer;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.video_back)
    TextView videoBack;
    @BindView(R.id.video_title)
    TextView videoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it runs, so it must come before
        // super.onCreate.
        String url = getIntent().getStringExtra("video_url");
        if (url != null && !url.isEmpty()) {
            setTheme(R.style.theme_video);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // class_name is used as the player title in one branch and as the screen title in the
        // other.
        String video_url = getIntent().getStringExtra("video_url");
        String class_name = getIntent().getStringExtra("class_name");
        if (video_url != null && !video_url.isEmpty()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Releasing all players first stops any other player that is still running before this
            // one starts.
            Jzvd.releaseAllVideos();
            moviePlayer.setUp(video_url, class_name);
            moviePlayer.startVideo();
            moviePlayer.showUi(VideoActivity.this);
            //禁止jzvdplayer自动记忆最新播放位置功能
            Jzvd.SAVE_PROGRESS = false;
            //从头开始播放
            moviePlayer.seekToInAdvance = 0;
            Jzvd.setVideoImageDisplayType(1);
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.color_FAFAF7).init();//设置状态栏颜色
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            emptyView.setVisibility(View.VISIBLE);
            videoTitle.setText(class_name);
        }
    }


    /**
     * Formats a duration in milliseconds as mm:ss, rounded to the nearest second. For example,
     * 125700 gives 2 minutes and 5700 ms, which rounds to 6, so the result is 02:06; 59600 rounds
     * to 60 seconds and becomes 01:00. Durations of 100 minutes or more print the minutes with
     * three digits.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        // 59.5 s or more rounds up to a whole minute.
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    @OnClick({R.id.video_back, R.id.video_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage message) {
        // EVENT_VIDEO_STATE only logs the formatted duration, EVENT_VIDEO_CLOSE closes the screen,
        // and other codes are ignored.
        switch (message.getCode()) {
            case EventCode.EVENT_VIDEO_STATE:
                Log.e("setUp", "timeParse " + timeParse(moviePlayer.getDuration()));
                break;
            case EventCode.EVENT_VIDEO_CLOSE:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player field is cleared, and then every player is released through the static call.
        super.onDestroy();
        moviePlayer = null;
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Acts only while the video plays, so a paused or finished one is not started again.
        if (moviePlayer.mediaInterface != null && moviePlayer.state == Jzvd.STATE_PLAYING) {
            moviePlayer.startButton.performClick();
            moviePlayer.mediaInterface.pause();
        }
    }
}
