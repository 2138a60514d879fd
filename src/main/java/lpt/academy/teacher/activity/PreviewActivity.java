/*
 * Replays a recorded review by playing its audio file with ExoPlayer while redrawing the recorded
 * strokes on a PaintView over a sequence of background images. Two recordings can be chosen, the
 * last one and the full one, and each switch releases the player and builds a new one. While
 * playing, a loop on a single-thread executor reads the player position every 100 ms and posts
 * messages to a main-thread handler, which moves the seek bar and advances the drawing. The
 * position picks the image whose time window contains it, and only strokes whose time falls inside
 * that image's window are handed to the PaintView. Seek bar progress counts in 10 ms steps, so
 * positions are divided by 10 going to the bar and multiplied by 10 coming back.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.PathData;
import lpt.academy.teacher.bean.RecordInfoBean;
import lpt.academy.teacher.bean.WorkImageInfo;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.PaintView;

public class PreviewActivity extends UIActivity {
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.paint_view)
    PaintView paintView;
    @BindView(R.id.tv_teacher_name)
    TextView tvName;
    @BindView(R.id.iv_teacher_portrait)
    ImageView ivPortrait;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.cl_play)
    ConstraintLayout clPlay;
    /**
     * Message codes for PlayHandler: START_PLAY comes from the bitmap-load callbacks, and the
     * other two come from the polling loop.
     */
    private static final int START_PLAY = 0;
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPDATE_PAINT_VIEW = 2;

    //0代表播放最后一次，1代表播放全部
    private int playType = 0;
    /**
     * Volatile because the polling thread reads it while the main thread writes it; clearing it
     * ends the loop at its next check, at most about one 100 ms cycle later.
     */
    private volatile boolean isPlaying = false;
    /**
     * Set when the player reaches the end; the next press of the play button then rewinds the
     * image and drawing to the start before playing.
     */
    private boolean isFinish = false;
    /**
     * True while the user drags the seek bar, so the loop and updateProgress stop moving the thumb
     * under the finger.
     */
    private boolean seekBarTouchState = false;
    private RecordInfoBean allReviewInfo;
    private RecordInfoBean lastReviewInfo;
    /**
     * Every stroke of the selected recording; getCurImagePathList filters it down to the strokes
     * of the current image.
     */
    private List<PathData> allPathDataList;
    private List<WorkImageInfo> workImageInfoList;
    private WorkImageInfo curImageInfo;
    /**
     * Index into workImageInfoList, or -1 when the recording has no images; curImageInfo is null
     * in the same case.
     */
    private int curImagePosition;
    private String filePath;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory dataSourceFactory;
    /**
     * Built during field initialisation on the main thread, so its handleMessage runs there and
     * may touch views.
     */
    private final PlayHandler playHandler = new PlayHandler(this);
    /**
     * Created in initView as a one-thread pool, so only one polling loop runs at a time and later
     * submissions wait in its unbounded queue.
     */
    private ExecutorService executors;

    /**
     * Each cycle posts UPDATE_PROGRESS (or drops pending ones while dragging), then posts
     * UPDATE_PAINT_VIEW with the position in ms in arg1. For example, a position of 12345 ms gives
     * arg1 = 12345.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (isPlaying) {
                if (seekBarTouchState) {
                    playHandler.removeMessages(UPDATE_PROGRESS);
                } else {
                    playHandler.sendEmptyMessage(UPDATE_PROGRESS);
                }
                // The player is read once: the main thread nulls it when it stops playback.
                SimpleExoPlayer current = player;
                if (current == null) {
                    break;
                }
                long currentPosition = current.getCurrentPosition();
                Message message = Message.obtain();
                message.what = UPDATE_PAINT_VIEW;
                message.arg1 = (int) currentPosition;
                playHandler.sendMessage(message);
                try {
                    // The 100 ms pause gives about ten progress and drawing updates per second.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a destroyed
     * activity in memory; messages are dropped once it has been collected.
     */
    private static class PlayHandler extends Handler {
        private final WeakReference<PreviewActivity> mActivity;

        private PlayHandler(PreviewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            PreviewActivity activity = mActivity.get();
            switch (msg.what) {
                case START_PLAY:
                    activity.startPlay();
                    break;
                case UPDATE_PROGRESS:
                    activity.updateProgress();
                    break;
                case UPDATE_PAINT_VIEW:
                    activity.updatePaintView(msg.arg1);
                    break;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSeekBar() {
        // Touches within 50 px above or below the seek bar's hit rect are forwarded to the bar as
        // a new event at its vertical centre. X is made relative to the bar's left edge and
        // clamped to its width: with left = 100 and width = 600, a touch at x = 40 gives -60,
        // clamped to 0, and x = 800 gives 700, clamped to 600.
        clPlay.setOnTouchListener((v, event) -> {
            Rect seekRect = new Rect();
            seekBar.getHitRect(seekRect);
            if (event.getY() >= (seekRect.top - 50) && event.getY() <= (seekRect.bottom + 50)) {
                float y = seekRect.top + seekRect.height() / 2;
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                MotionEvent newEvent = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(), x,
                        y,
                        event.getMetaState());
                return seekBar.onTouchEvent(newEvent);
            }
            // Returning false outside the band leaves the touch to other handlers.
            return false;
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTouchState = true;
                // Dropping every pending message discards queued progress and drawing updates,
                // plus any START_PLAY still waiting, so nothing fights the drag.
                playHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTouchState = false;
                // Releasing the bar while paused also resumes playback.
                if (!player.getPlayWhenReady()) {
                    startPlay();
                }
                // Progress times 10 turns bar units back into ms: progress 1234 becomes 12340 ms.
                // The drawing is moved before the seek so it matches the new position right away,
                // without waiting for the loop.
                onSlideUpdateView(seekBar.getProgress() * 10);
                player.seekTo(seekBar.getProgress() * 10);
            }
        });
    }

    /**
     * Redraws the canvas for a position picked by dragging. When the position falls under a
     * different image, the old strokes are cleared and that image's strokes are loaded first;
     * resetCircleView is called with the position in both cases.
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
     * Of all the listener callbacks, only playback state changes are acted on.
     */
    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtils.i("onTimelineChanged: " + playbackState);
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_READY:
                        // Sets the bar's maximum in 10 ms steps: a 95000 ms track gives a maximum
                        // of 9500.
                        seekBar.setMax((int) (player.getDuration() / 10));
                        break;
                    // At the end the player pauses, pending messages are dropped so no late update
                    // moves the bar, the thumb stays at the end, and the player is rewound to 0 so
                    // that pressing play starts from the beginning.
                    case Player.STATE_ENDED:
                        isFinish = true;
                        pausePlay();
                        playHandler.removeCallbacksAndMessages(null);
                        seekBar.setProgress(seekBar.getMax());
                        player.seekTo(0);
                        break;
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * Builds a new player if stopPlay released the old one, resets the bar and prepares a
     * progressive source for the audio path. Playback does not begin until startPlay sets
     * playWhenReady.
     */
    private void initAudioData(String path) {
        if (player == null) {
            initPlayer();
        }
        seekBar.setProgress(0);
        dataSourceFactory = new DefaultDataSourceFactory(this, "MyApplication");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path));
        player.prepare(mediaSource);
    }

    /**
     * The play button toggles pause and play. After a finished run it first resets the image,
     * strokes and drawing to the first image at position 0. A tab that is already selected ignores
     * its own click.
     */
    @OnClick({R.id.iv_play_btn, R.id.tv_all, R.id.tv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_btn:
                if (isPlaying) {
                    pausePlay();
                } else {
                    if (isFinish) {
                        if (workImageInfoList != null && workImageInfoList.size() > 0) {
                            curImagePosition = 0;
                            curImageInfo = workImageInfoList.get(curImagePosition);
                        } else {
                            curImagePosition = -1;
                            curImageInfo = null;
                        }
                        paintView.setPathDataList(getCurImagePathList());
                        updateBitmap(curImageInfo == null ? "" : curImageInfo.getUrl());
                        paintView.resetCircleView(0);
                        isFinish = false;
                    }
                    startPlay();
                }
                break;
            case R.id.tv_last:
                if (tvLast.isSelected()) {
                    return;
                }
                playLast();
                break;
            case R.id.tv_all:
                if (tvAll.isSelected()) {
                    return;
                }
                playAll();
                break;
        }
    }

    /**
     * Skipped while dragging; both the maximum and the position are set in 10 ms units each time.
     */
    private void updateProgress() {
        if (seekBarTouchState) {
            return;
        }
        seekBar.setMax((int) (player.getDuration() / 10));
        seekBar.setProgress((int) (player.getCurrentPosition() / 10));
    }

    /**
     * isPlaying is set before the loop is submitted, so the loop's condition holds when it starts.
     */
    private void startPlay() {
        player.setPlayWhenReady(true);
        isPlaying = true;
        ivPlayBtn.setImageResource(R.drawable.icon_pause);
        executors.execute(runnable);
    }

    /**
     * Clearing isPlaying ends the polling loop; the player is kept, so playing again continues
     * from the same position.
     */
    private void pausePlay() {
        player.setPlayWhenReady(false);
        isPlaying = false;
        ivPlayBtn.setImageResource(R.drawable.icon_play);
    }

    /**
     * Switches to the full recording: releases the current player, loads that recording's strokes,
     * audio and images, sets PaintView type 1 and prepares a new player. Playback starts only when
     * the first image's bitmap has loaded, through START_PLAY.
     */
    private void playAll() {
        stopPlay();
        playType = 1;
        tvLast.setSelected(false);
        tvAll.setSelected(true);
        allPathDataList = allReviewInfo.getPathList();
        filePath = allReviewInfo.getWavPath();
        workImageInfoList = allReviewInfo.getImageInfoList();
        if (workImageInfoList != null && workImageInfoList.size() > 0) {
            curImagePosition = 0;
            curImageInfo = workImageInfoList.get(curImagePosition);
        } else {
            curImagePosition = -1;
            curImageInfo = null;
        }
        paintView.setPathDataList(getCurImagePathList());
        paintView.setRecording(false);
        paintView.setType(1);
        paintView.resetCircleView(0);
        tvTime.setText(AppCommonUtils.long2String(allReviewInfo.getNowTime()));
        initAudioData(filePath);
        Glide.with(PreviewActivity.this)
                .asBitmap()
                .load(curImageInfo == null ? "" : curImageInfo.getUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (paintView != null) {
                            paintView.clearImageView();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Sent through the handler, so startPlay runs in a later main-thread
                        // message rather than inside this Glide callback.
                        playHandler.sendEmptyMessage(START_PLAY);
                        paintView.setBitmap(resource);
                    }
                });
    }

    /**
     * Same steps as playAll, but for the last recording and with PaintView type 0.
     */
    private void playLast() {
        stopPlay();
        playType = 0;
        tvLast.setSelected(true);
        tvAll.setSelected(false);
        allPathDataList = lastReviewInfo.getPathList();
        filePath = lastReviewInfo.getWavPath();
        workImageInfoList = lastReviewInfo.getImageInfoList();
        if (workImageInfoList != null && workImageInfoList.size() > 0) {
            curImagePosition = 0;
            curImageInfo = workImageInfoList.get(curImagePosition);
        } else {
            curImagePosition = -1;
            curImageInfo = null;
        }
        paintView.setPathDataList(getCurImagePathList());
        paintView.setRecording(false);
        paintView.setType(0);
        paintView.resetCircleView(0);
        tvTime.setText(AppCommonUtils.long2String(lastReviewInfo.getNowTime()));
        initAudioData(filePath);
        Glide.with(PreviewActivity.this)
                .asBitmap()
                .load(curImageInfo == null ? "" : curImageInfo.getUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (paintView != null) {
                            paintView.clearImageView();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        playHandler.sendEmptyMessage(START_PLAY);
                        paintView.setBitmap(resource);
                    }
                });
    }

    /**
     * Releases and nulls the player; the polling loop stops on either the cleared flag or the null
     * player it reads next.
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
     * Loads the bitmap asynchronously, so the new image can appear after the stroke list has
     * already switched.
     */
    private void updateBitmap(String url) {
        Glide.with(PreviewActivity.this)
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
     * Runs on the main thread for each polling tick. If the position crossed into another image,
     * the strokes are swapped and the drawing is rebuilt at that position; otherwise the existing
     * strokes are advanced with updatePath.
     */
    private void updatePaintView(int progress) {
        if (paintView == null) {
            return;
        }
        if (updateImage(progress)) {
            paintView.clearPrePath();
            paintView.setPathDataList(getCurImagePathList());
            paintView.resetCircleView(progress);
        } else {
            paintView.updatePath(progress);
        }
    }

    /**
     * 根据currentTime更新图片
     *
     * @param currentTime 当前播放时间
     */
    private boolean updateImage(int currentTime) {
        boolean isImageChange = false;
        if (workImageInfoList == null || workImageInfoList.size() == 0) {
            return false;
        }
        for (int i = 0; i < workImageInfoList.size(); i++) {
            WorkImageInfo imageInfo = workImageInfoList.get(i);
            long startTime = imageInfo.getStartTime();
            long endTime = imageInfo.getEndTime();
            if (currentTime >= startTime && currentTime < endTime) {
                if (curImagePosition == i) {
                    isImageChange = false;
                } else {
                    isImageChange = true;
                    // Relies on curImageInfo being set whenever the list is non-empty, as every
                    // place that assigns workImageInfoList does.
                    if (!imageInfo.getUrl().equals(curImageInfo.getUrl())) {
                        updateBitmap(imageInfo.getUrl());
                    }
                    curImagePosition = i;
                    curImageInfo = imageInfo;
                }
                break;
            }
        }
        return isImageChange;
    }

    /**
     * Returns an empty list when there are no strokes, no images or no valid current index;
     * otherwise it keeps stroke order.
     */
    private List<PathData> getCurImagePathList() {
        List<PathData> resultList = new ArrayList<>();
        if (allPathDataList == null || allPathDataList.size() == 0 || workImageInfoList == null || curImagePosition < 0 || curImagePosition >= workImageInfoList.size()) {
            return resultList;
        }
        //获取到开始时间和结束时间
        long startTime = curImageInfo.getStartTime();
        long endTime = curImageInfo.getEndTime();
        //向前、向后合并相邻的同一图片的时间范围
        int nextIndex = curImagePosition + 1;
        int preIndex = curImagePosition - 1;
        while (preIndex >= 0 && workImageInfoList.get(preIndex).getUrl().equals(curImageInfo.getUrl())) {
            startTime = workImageInfoList.get(preIndex).getStartTime();
            preIndex--;
        }
        while (nextIndex < workImageInfoList.size() && workImageInfoList.get(nextIndex).getUrl().equals(curImageInfo.getUrl())) {
            endTime = workImageInfoList.get(nextIndex).getEndTime();
            nextIndex++;
        }

        for (int i = 0; i < allPathDataList.size(); i++) {
            PathData pathData = allPathDataList.get(i);
            long pathTime = pathData.getAllShowtime();
            // Same half-open rule as updateImage: a stroke exactly at endTime belongs to the next
            // image.
            if (pathTime >= startTime && pathTime < endTime) {
                resultList.add(pathData);
            }
        }

        return resultList;
    }

    /**
     * Starts on the last recording, which is required; without it the screen closes. The full
     * recording is only read here and is used when its tab is chosen.
     */
    @Override
    protected void initView() {
        allReviewInfo = getIntent().getParcelableExtra("all_review_info");
        lastReviewInfo = getIntent().getParcelableExtra("last_review_info");
        String teacherName = getIntent().getStringExtra("teacher_name");
        String teacherPortrait = getIntent().getStringExtra("teacher_portrait");
        if (lastReviewInfo == null) {
            ToastUtil.show("预览信息错误，请退出重试");
            finish();
            return;
        }
        tvName.setText(teacherName);
        ImageViewUtils.displayRoundedImage(this, teacherPortrait, ivPortrait, R.drawable.head_deflaut);
        allPathDataList = lastReviewInfo.getPathList();
        filePath = lastReviewInfo.getWavPath();
        workImageInfoList = lastReviewInfo.getImageInfoList();
        if (workImageInfoList != null && workImageInfoList.size() > 0) {
            curImagePosition = 0;
            curImageInfo = workImageInfoList.get(curImagePosition);
        } else {
            curImagePosition = -1;
            curImageInfo = null;
        }
        playType = 0;
        tvLast.setSelected(true);
        tvAll.setSelected(false);
        // One core and one maximum thread with an unbounded queue give the one-loop-at-a-time
        // behaviour described for executors.
        executors = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
        initSeekBar();
        initPlayer();
        // The player exists at this point, so initAudioData only resets the bar and prepares the
        // source.
        initAudioData(filePath);
        tvTime.setText(AppCommonUtils.long2String(lastReviewInfo.getNowTime()));
        paintView.setRecording(false);
        paintView.setPathDataList(getCurImagePathList());
        // The first bitmap is loaded 200 ms later, and playback starts only once it is ready. The
        // null check covers a screen destroyed during the delay.
        paintView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // paintView is nulled in onDestroy; a destroyed screen starts no load.
                if (paintView == null) {
                    return;
                }
                Glide.with(PreviewActivity.this)
                        .asBitmap()
                        .load(curImageInfo == null ? "" : curImageInfo.getUrl())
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
                                playHandler.sendEmptyMessage(START_PLAY);
                            }
                        });
            }
        }, 200);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_preview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }


    /**
     * Pauses only when playback was requested; nothing resumes it when the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.getPlayWhenReady()) {
            pausePlay();
        }
    }

    /**
     * Clears the flag and shuts the executor down so no new loop starts, then releases the player.
     * Pending handler messages are dropped so none reach the released player. paintView is nulled
     * last, which the delayed loader and the clear callbacks check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            isPlaying = false;
            executors.shutdown();
            player.stop();
            player.release();
            player = null;
        }
        playHandler.removeCallbacksAndMessages(null);
        if (paintView != null) {
            paintView.destoryView();
        }
        paintView = null;
    }
}
