/*
 * Plays a recorded audio review while replaying the circles drawn over a set of images in step
 * with the audio. initView checks the comment id, then wires the seek bar, builds the player and a
 * one-thread executor, and asks the presenter for the review; the presenter answers through
 * updateUi. updateUi parses the drawing and image timelines, shows the first image and, once its
 * bitmap loads, starts playback. While playing, a background loop posts progress and position
 * messages every 100 ms to a main-thread handler. That handler moves the seek bar and switches the
 * image or extends the drawing.
 */
package lpt.academy.teacher.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lpt.academy.teacher.R;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.AudioReviewPlayDetailBean;
import lpt.academy.teacher.bean.PathData;
import lpt.academy.teacher.bean.WorkImageInfo;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.ReviewPresenterImpl;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.PaintView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioReviewPlayActivity extends UIActivity implements BasePresenter {

    /**
     * Read from the "comment_id" extra; a missing, zero or negative id closes the screen before
     * anything is loaded.
     */
    private int commentId;
    @BindView(R.id.paint_view)
    PaintView paintView;
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;
    @BindView(R.id.cl_play)
    ConstraintLayout clPlay;
    @BindView(R.id.tv_teacher_name)
    TextView tvName;
    @BindView(R.id.iv_teacher_portrait)
    ImageView ivPortrait;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The message codes below are dispatched by PlayHandler on the main thread.
     */
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPDATE_PAINT_VIEW = 2;
    private static final int START_PLAY = 0;
    private AudioReviewPlayDetailBean.DataBean dataBean;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory dataSourceFactory;
    private ReviewPresenterImpl reviewPresenter;
    /**
     * Volatile because the background loop reads it to decide whether to keep running, while the
     * main thread writes it.
     */
    private volatile boolean isPlaying = false;
    /**
     * Set when playback reaches the end, so the next press of play rewinds the image and drawing
     * state to the start.
     */
    private boolean isFinish = false;
    /**
     * Every drawn circle of the review, with its show time in milliseconds; the paint view gets
     * only the slice that belongs to the current image.
     */
    private List<PathData> allPathDataList;
    /**
     * Ordered image segments, each with a URL and a half-open [start, end) time range in
     * milliseconds.
     */
    private List<WorkImageInfo> workImageInfoList;
    private WorkImageInfo curImageInfo;
    /**
     * Index into workImageInfoList of the image shown now, or -1 when there are no images.
     */
    private int curImagePosition;
    /**
     * True while the user drags the seek bar, so the position updates do not move the thumb under
     * the finger.
     */
    private boolean seekBarTouchState = false;
    private ExecutorService executors;
    /**
     * Main-thread handler that turns the background loop's messages into UI updates.
     */
    private final PlayHandler playHandler = new PlayHandler(this);


    /**
     * Runs on the executor thread and loops while isPlaying is true. Each pass asks for a progress
     * update and sends the current position for the drawing, then sleeps 100 ms, which gives about
     * ten updates a second. Clearing isPlaying ends the loop on its next check.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (isPlaying) {
                // While dragging, pending progress messages are dropped instead of new ones being
                // sent.
                if (seekBarTouchState) {
                    playHandler.removeMessages(UPDATE_PROGRESS);
                } else {
                    playHandler.sendEmptyMessage(UPDATE_PROGRESS);
                }


                // The player is read once: the main thread nulls it when the screen is destroyed.
                SimpleExoPlayer current = player;
                if (current == null) {
                    break;
                }
                long currentPosition = current.getCurrentPosition();
                Message message = Message.obtain();
                message.what = UPDATE_PAINT_VIEW;
                // Position in milliseconds, carried in arg1 to updatePaintView.
                message.arg1 = (int) currentPosition;

                playHandler.sendMessage(message);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen in memory.
     */
    private static class PlayHandler extends Handler {

        private final WeakReference<AudioReviewPlayActivity> mActivity;

        private PlayHandler(AudioReviewPlayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the activity has been collected, the message is ignored.
            if (mActivity.get() == null)
                return;
            AudioReviewPlayActivity activity = mActivity.get();
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    activity.updateProgress();
                    break;
                case UPDATE_PAINT_VIEW:
                    activity.updatePaintView(msg.arg1);
                    break;

                case START_PLAY:
                    activity.startPlay();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Returns the circles to draw for the current image. Neighbouring segments with the same URL
     * are merged into one time window, so one picture keeps all its strokes. Example: segments
     * A[0,5000), A[5000,9000), B[9000,12000) with position 1 give the window [0,9000), and only
     * paths whose show time falls in it are returned. Missing data or an out-of-range position
     * gives an empty list.
     */
    private List<PathData> getCurImagePathList() {
        List<PathData> curImagePathList = new ArrayList<>();

        if (allPathDataList == null || allPathDataList.size() == 0 || workImageInfoList == null || (curImagePosition < 0 || curImagePosition >= workImageInfoList.size())) {
            return curImagePathList;
        }

        long startTime = curImageInfo.getStartTime();
        long endTime = curImageInfo.getEndTime();
        int i = curImagePosition + 1;

        // Walks back over earlier segments while the URL matches, moving the window start back.
        for (int j = curImagePosition - 1; j >= 0; j--) {
            if (workImageInfoList.get(j).getUrl().equals(curImageInfo.getUrl())) {
                startTime = workImageInfoList.get(j).getStartTime();
                continue;
            }
            break;
        }
        // Walks forward over later segments with the same URL, moving the window end forward.
        while (i < workImageInfoList.size()) {
            if (workImageInfoList.get(i).getUrl().equals(curImageInfo.getUrl())) {
                endTime = workImageInfoList.get(i).getEndTime();
                i++;
                continue;
            }
            break;
        }

        for (int j = 0; j < allPathDataList.size(); j++) {
            PathData pathData = allPathDataList.get(j);
            long showTime = pathData.getShowTime();
            //包左不包右
            if (showTime >= startTime && showTime < endTime) {
                curImagePathList.add(pathData);
            }
        }
        return curImagePathList;
    }

    /**
     * Parses the drawing JSON array into PathData using the keys ct_x, ct_y, radius, color and
     * time.
     */
    private void handlerDrawData(String drawData) {

        allPathDataList = new ArrayList<>();

        // The list is replaced before this check, so empty input leaves an empty list rather than
        // null.
        if (TextUtils.isEmpty(drawData)) return;

        try {
            JSONArray json = new JSONArray(drawData);
            for (int i = 0; i < json.length(); i++) {
                JSONObject itemJson = json.optJSONObject(i);


                PathData pathData = new PathData(itemJson.optInt("ct_x"), itemJson.optInt("ct_y"), itemJson.optInt("radius"), itemJson.optString("color"), itemJson.optInt("time"));
                allPathDataList.add(pathData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the image JSON array into segments using the keys url, startTime and endTime. Empty
     * input leaves an empty list, and on a parse error the earlier items are kept.
     */
    private void handlerImageData(String imageData) {

        workImageInfoList = new ArrayList<>();
        if (TextUtils.isEmpty(imageData)) return;

        try {
            JSONArray json = new JSONArray(imageData);
            for (int i = 0; i < json.length(); i++) {
                JSONObject itemJson = json.optJSONObject(i);

                WorkImageInfo info = new WorkImageInfo(itemJson.optString("url"), itemJson.optLong("startTime"), itemJson.optLong("endTime"));
                workImageInfoList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the player if stopPlay released it, then prepares the voice URL as a progressive
     * stream. Playback begins only once startPlay sets playWhenReady.
     */
    private void initAudioData(String voiceUrl) {
        if (player == null) {
            initPlayer();
        }

        dataSourceFactory = new DefaultDataSourceFactory(this, "MyApplication");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(voiceUrl));
        player.prepare(mediaSource);
    }

    /**
     * Creates the player and reacts to its states. Only READY and ENDED are acted on.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtils.i("onTimelineChanged: " + playbackState);
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_READY:
                        // The seek bar counts in units of 10 ms: a 65,000 ms track gives a maximum
                        // of 6500.
                        seekBar.setMax((int) (player.getDuration() / 10));
                        break;
                    // At the end, playback is paused and the loop's pending messages are dropped.
                    // The bar is filled and the player is rewound, and isFinish makes the next
                    // play reset the images.
                    case Player.STATE_ENDED:
                        isFinish = true;
                        pausePlay();
                        playHandler.removeCallbacksAndMessages(null);
                        seekBar.setProgress(seekBar.getMax());
                        player.seekTo(0);

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Lets touches on the whole play area drive the seek bar and ties drag gestures to seeking.
     */
    private void initSeekBar() {
        clPlay.setOnTouchListener((v, event) -> {
            Rect seekRect = new Rect();
            seekBar.getHitRect(seekRect);
            // Touches within 50 px above or below the bar are redirected to it; others are not
            // consumed.
            if (event.getY() >= (seekRect.top - 50) && event.getY() <= (seekRect.bottom + 50)) {
                // The forwarded event is placed on the bar's vertical centre, with x made relative
                // to the bar and clamped to its width.
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(),
                        event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return seekBar.onTouchEvent(newEvent);
            }
            return false;
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTouchState = true;
                // Removes all queued progress and paint messages so stale positions are not
                // applied during the drag.
                playHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTouchState = false;
                // Releasing the thumb resumes playback if it was paused.
                if (!player.getPlayWhenReady()) {
                    startPlay();
                }
                // Progress is multiplied by 10 to get milliseconds; for example, 3200 gives 32,000
                // ms. The drawing is redrawn for that time before the player seeks.
                onSlideUpdateView(seekBar.getProgress() * 10);
                player.seekTo(seekBar.getProgress() * 10);
            }
        });
    }

    /**
     * Redraws the canvas for a jumped-to position. The path list is rebuilt only when the image
     * segment changes, but the circles are always reset to the new time.
     */
    private void onSlideUpdateView(int progress) {
        playHandler.removeCallbacksAndMessages(null);

        if (updateImage(progress)) {
            paintView.clearPrePath();
            paintView.setPathDataList(getCurImagePathList());
        }
        paintView.resetCircleView(progress);

    }

    /**
     * Does not stop the worker thread directly; the loop exits when it next sees isPlaying false.
     */
    private void pausePlay() {
        player.setPlayWhenReady(false);
        isPlaying = false;
        ivPlayBtn.setImageResource(R.drawable.icon_play);
    }

    /**
     * Each call submits the loop again. On the one-thread executor a new submission waits until
     * the earlier loop has returned.
     */
    private void startPlay() {
        player.setPlayWhenReady(true);
        isPlaying = true;
        ivPlayBtn.setImageResource(R.drawable.icon_pause);
        executors.execute(runnable);
    }

    /**
     * Releases the player and nulls it, so a later initAudioData builds a new one.
     */
    private void stopPlay() {
        isPlaying = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 更新bitmap
     *
     * @param url
     */
    private void updateBitmap(String url) {
        // Loads the image asynchronously into the paint view. Clearing the load empties the image,
        // and paintView is checked there because it may already be nulled by onDestroy.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (paintView != null) {
                            paintView.clearImageView();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        paintView.setBitmap(resource);
                    }
                });
    }

    /**
     * Finds the segment containing the position in ms and makes it current. It returns true only
     * when the segment index changes, and the bitmap is reloaded only when the URL differs.
     * Example: at 9500 ms with segments A[0,5000), A[5000,9000), B[9000,12000) it picks index 2
     * and loads B. At 5000 ms it moves to index 1 but keeps bitmap A.
     */
    private boolean updateImage(int duration) {
        if (workImageInfoList == null || workImageInfoList.size() == 0)
            return false;
        for (int i = 0; i < workImageInfoList.size(); i++) {
            WorkImageInfo info = workImageInfoList.get(i);
            long startTime = info.getStartTime();
            long endTime = info.getEndTime();
            //包左不包右
            if (duration >= startTime && duration < endTime) {
                //位置相同
                if (curImagePosition == i) {
                    return false;
                }
                //数据不相同, 更新数据
                if (!info.getUrl().equals(curImageInfo.getUrl())) {
                    updateBitmap(info.getUrl());
                }
                curImagePosition = i;
                curImageInfo = info;
                return true;
            }
        }
        return false;
    }

    /**
     * 更新画布
     *
     * @param duration
     */
    private void updatePaintView(int duration) {

        // paintView is null after onDestroy, and messages may still arrive after that.
        if (paintView == null)
            return;

        // A new segment resets the paths and circles for this time; otherwise the drawing just
        // advances to the position.
        if (updateImage(duration)) {
            paintView.clearPrePath();
            paintView.setPathDataList(getCurImagePathList());
            paintView.resetCircleView(duration);
        } else {
            paintView.updatePath(duration);
        }

    }

    /**
     * Skipped while dragging. The maximum is set again each tick because the duration may not be
     * known when playback starts.
     */
    private void updateProgress() {
        if (seekBarTouchState)
            return;

        seekBar.setMax((int) (player.getDuration() / 10));
        seekBar.setProgress((int) (player.getCurrentPosition() / 10));
    }


    @OnClick({R.id.iv_play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_btn:
                if (isPlaying) {
                    pausePlay();
                } else {
                    // After the end, the first image, its paths and its bitmap are restored and
                    // the circles reset to time 0 before playing again.
                    if (isFinish) {
                        if (workImageInfoList != null && workImageInfoList.size() > 0) {
                            curImagePosition = 0;
                            this.curImageInfo = workImageInfoList.get(curImagePosition);
                        } else {
                            curImagePosition = -1;
                            this.curImageInfo = null;
                        }

                        paintView.setPathDataList(getCurImagePathList());
                        // With no images an empty URL is passed to the loader.
                        updateBitmap(curImageInfo == null ? "" : curImageInfo.getUrl());
                        paintView.resetCircleView(0);
                        isFinish = false;
                    }
                    startPlay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUi(Object data, int tag) {
        switch (tag) {
            case UiCode.GET_AUDIO_REVIEW_PLAY_DETAIL:
                AudioReviewPlayDetailBean detailBean = ((AudioReviewPlayDetailBean) data);
                dataBean = detailBean.getData();
                // Without data a message is shown and nothing is prepared or played.
                if (dataBean == null) {

                    ToastUtil.show("点评信息错误");
                    return;
                }
                AudioReviewPlayDetailBean.DataBean.TeacherBean teacherBean = dataBean.getTeacher();
                if (teacherBean != null) {
                    tvName.setText(teacherBean.getName());
                    ImageViewUtils.displayRoundedImage(this, teacherBean.getAvatar(), ivPortrait, R.drawable.head_deflaut);
                }
                initAudioData(dataBean.getVoice());
                tvTime.setText(AppCommonUtils.long2String(dataBean.getVoice_time()));

                handlerDrawData(dataBean.getDraw_info());
                handlerImageData(dataBean.getImage_info());

                if (workImageInfoList != null && workImageInfoList.size() > 0) {
                    curImagePosition = 0;
                    this.curImageInfo = workImageInfoList.get(curImagePosition);
                } else {
                    curImagePosition = -1;
                    this.curImageInfo = null;
                }

                paintView.setRecording(false);
                paintView.setPathDataList(getCurImagePathList());
                // The first bitmap is loaded after a 200 ms delay, and playback starts only once
                // that bitmap has arrived.
                paintView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // paintView is nulled in onDestroy; a destroyed screen starts no load.
                        if (paintView == null) {
                            return;
                        }
                        Glide.with(AudioReviewPlayActivity.this).asBitmap().load(curImageInfo == null ? "" : curImageInfo.getUrl()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (paintView != null) {
                                    paintView.clearImageView();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                paintView.setBitmap(resource);
                                // Goes through the handler so startPlay runs as a main-thread
                                // message.
                                playHandler.sendEmptyMessage(START_PLAY);
                            }
                        });
                    }
                }, 200);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            isPlaying = false;
            player.stop();
            player.release();
            player = null;
        }

        if (executors != null) {
            executors.shutdown();
        }
        playHandler.removeCallbacksAndMessages(null);

        if (paintView != null) {
            paintView.destoryView();
        }
        paintView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.getPlayWhenReady()) {
            pausePlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_review_play;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_play;
    }

    @Override
    protected void initView() {
        // Requires a positive comment id, then sets up the seek bar, player and executor before
        // requesting the review detail.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("comment_id")) {
            commentId = bundle.getInt("comment_id");
        }
        if (commentId <= 0) {
            ToastUtil.show("该点评已删除");
            finish();
            return;
        }
        initSeekBar();

        initPlayer();

        // One worker thread with an unbounded queue, so at most one position loop runs at a time.
        executors = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
        reviewPresenter = new ReviewPresenterImpl(this, this);
        reviewPresenter.getAudioPlayDetail(commentId);
    }
}
