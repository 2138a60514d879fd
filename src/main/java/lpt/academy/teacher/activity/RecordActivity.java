/*
 * Runs a voice review of a homework submission: the teacher records audio segments while circling
 * marks on the submitted images, then previews or submits them. initView requests the homework
 * detail, and updateUi loads its images into the pager. RecordHelper callbacks turn each finished
 * recording into a RecordInfoBean holding its wav path, pen paths, page and time window.
 * recordInfoBeanList, timeLineList and allTime change together when a segment is stored or undone.
 * Preview and submit both merge every segment into one wav on an io thread; submit then gets an
 * upload token, uploads the file, posts the review form, and closes on SAVE_REVIEW.
 */
package lpt.academy.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.RecordViewPagerAdapter;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.AudioHomeWorkDetailBean;
import lpt.academy.teacher.bean.PathData;
import lpt.academy.teacher.bean.RecordInfoBean;
import lpt.academy.teacher.bean.UploadToken;
import lpt.academy.teacher.bean.WorkImageInfo;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.ReviewEvent;
import lpt.academy.teacher.fragment.RecordImageFragment;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.http.prenster.ReviewPresenterImpl;
import lpt.academy.teacher.interfaces.DialogListener;
import lpt.academy.teacher.recoder.RecordHelper;
import lpt.academy.teacher.recoder.listener.RecordHelperListener;
import lpt.academy.teacher.utils.AppCommonUtils;
import lpt.academy.teacher.utils.FileUtils;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.PermissionsUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.utils.WavMergeUtil;
import lpt.academy.teacher.view.CommonDialog;
import lpt.academy.teacher.view.CustomCircleIndicator;
import lpt.academy.teacher.view.LineView;
import lpt.academy.teacher.view.TriangleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class describe 作业语音点评界面
 */
public class RecordActivity extends UIActivity implements RecordHelperListener, BasePresenter {

    // 语音录制
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    // 画笔
    @BindView(R.id.iv_red_pen)
    ImageView ivRedPen;
    /**
     * Green pen toggle; its selected state matches penColor 1. It is only visible while recording.
     */
    @BindView(R.id.iv_green_pen)
    ImageView ivGreenPen;
    // 撤销
    @BindView(R.id.tv_backout)
    TextView tvBackout;
    // 预览
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    // 提交
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    // 反馈
    @BindView(R.id.tv_feed_back)
    TextView tvFeedback;
    /**
     * Shows the submission's text content. It is visible together with triangleView only while
     * tvFeedback is selected.
     */
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R.id.triangle_view)
    TriangleView triangleView;
    // 学生信息
    @BindView(R.id.iv_student_portrait)
    ImageView ivStudentPortrait;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    // 点评图片列表
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.indicator_view)
    CustomCircleIndicator indicatorView;
    /**
     * Page label in the form "current / total", with the current page counted from 1.
     */
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    /**
     * While recording this shows allTime plus the running segment; after a stop or undo it shows
     * allTime alone.
     */
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    /**
     * Draws timeLineList, which holds one whole-second length per stored segment.
     */
    @BindView(R.id.line_view)
    LineView lineView;

    private RecordViewPagerAdapter viewPagerAdapter;

    // 录音状态
    private boolean isRecording = false;
    /**
     * Created in initView with this activity as its callback and released in onDestroy.
     */
    private RecordHelper recordHelper;
    // 点评数据
    private List<RecordInfoBean> recordInfoBeanList;
    // 当前录音信息
    public long nowTime;
    // 总录音时长
    public long allTime;
    // 点评分数
    private int score;
    /**
     * Read from the launch extras and used to request the homework detail.
     */
    private int submitId;
    // 作业数据
    private AudioHomeWorkDetailBean.DataBean workDataBean;
    // 图片地址
    private List<String> imageList;
    /**
     * Loads the homework detail and saves the review. Its results come back through updateUi.
     */
    private ReviewPresenterImpl reviewPresenter;

    // 画笔颜色，0，红色，1，绿色
    private int penColor = 0;
    // 是否存在反馈
    private boolean isShowFeedBack = false;
    // 时间轴
    private List<Integer> timeLineList;

    /**
     * time is the running length of the current segment in ms. The cap of 360 * 1000 ms covers all
     * segments together: with allTime 300000 and time 60000 the sum reaches 360000 and recording
     * is stopped.
     */
    @Override
    public void notifyRecordInto(long time) {
        nowTime = time;
        tvAllTime.setText(AppCommonUtils.long2String(allTime + nowTime));
        if (allTime + nowTime >= 360 * 1000) {
            stopRecord();
            ToastUtil.show("已达到点评时长上限");
        }
    }

    /**
     * Passes through to the BasePresenter default; this screen does not use positional updates.
     */
    @Override
    public void updateUiPos(Object data, int type, int position) {
        BasePresenter.super.updateUiPos(data, type, position);
    }

    @Override
    public void updateUiNestPos(Object data, int type, int position,
                                int listNum) {
        BasePresenter.super.updateUiNestPos(data, type, position, listNum);
    }

    /**
     * Dispatches presenter results by UiCode. The detail result fills the screen; the save result
     * notifies EventBus subscribers with a ReviewEvent and closes the screen.
     */
    @Override
    public void updateUi(Object data, int type) {
        if (UiCode.GET_AUDIO_HOME_WORK_DETAIL == type) {
            // 获取布置图片信息
            updateView((AudioHomeWorkDetailBean) data);
        } else if (UiCode.SAVE_REVIEW == type) {
            // 提交成功
            EventBus.getDefault().post(new ReviewEvent());
            ToastUtil.show("点评成功");
            finish();
        }
    }

    @OnClick({R.id.iv_record, R.id.tv_backout, R.id.tv_preview, R.id.tv_confirm, R.id.iv_red_pen, R.id.iv_green_pen,
            R.id.tv_feed_back})
    public void onViewClick(View view) {
        // Pen clicks return early when that colour is already active. The colour is pushed only to
        // the current page's fragment; other pages get it from onPageSelected.
        switch (view.getId()) {
            case R.id.iv_red_pen:
                if (penColor == 0) {
                    return;
                }
                penColor = 0;
                ivRedPen.setSelected(true);
                ivGreenPen.setSelected(false);
                getCurFragment().setPenColor(penColor);
                break;
            case R.id.iv_green_pen:
                if (penColor == 1) {
                    return;
                }
                penColor = 1;
                ivGreenPen.setSelected(true);
                ivRedPen.setSelected(false);
                getCurFragment().setPenColor(penColor);
                break;
            case R.id.iv_record:
                // Recording needs storage and audio permissions. Once they are granted, the same
                // button stops an active recording or starts a new one.
                permissionsUtils.checkPermissions(RecordActivity.this, new String[]{Manifest.permission
                                .READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissions() {
                                if (isRecording) {
                                    // 录音中
                                    stopRecord();
                                } else {
                                    prepareStartRecord();
                                }
                            }

                            @Override
                            public void refusePermissions() {
                                ToastUtil.show("请授予相关权限");
                            }
                        });
                break;
            case R.id.tv_backout:
                // 回撤
                showBackOutDialog();
                break;
            case R.id.tv_preview:
                // 预览
                previewRecord();
                break;
            case R.id.tv_confirm:
                // 提交
                if (allTime < 30 * 1000) {
                    // 提交点评时长不可少于30s
                    ToastUtil.show("点评不足30s不可提交");
                    return;
                }
                showSubmitDialog();
                break;
            case R.id.tv_feed_back:
                // The selected state of tvFeedback is what records whether the feedback panel is
                // currently shown.
                if (!isShowFeedBack) {
                    ToastUtil.show("暂无反馈");
                    return;
                }
                if (tvFeedback.isSelected()) {
                    // 已显示，点击隐藏
                    hideFeedBackPopWindow();
                } else {
                    // 点击显示
                    showFeedBackPopWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转预览
     */
    private void previewRecord() {
        // A preview needs at least one stored segment. The merged file, drawn paths and image
        // windows are built from recordInfoBeanList.
        if (recordInfoBeanList == null || recordInfoBeanList.size() == 0) {
            ToastUtil.show("请录音");
            return;
        }
        // 必须获取数据，合并音频
        Observable.create((ObservableOnSubscribe<RecordInfoBean>) emitter -> emitter.onNext(getRecordInfo())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
            // The progress dialog appears on subscription. getRecordInfo merges wav files on an io
            // thread, and the result is handled on the main thread.
            @Override
            public void accept(Disposable disposable) throws Exception {
                showDialog();
            }
        }).subscribe(new io.reactivex.functions.Consumer<RecordInfoBean>() {
            @Override
            public void accept(RecordInfoBean recordInfoBean) throws Exception {
                dismissDialog();
                // Null means there were no segment files to merge, so nothing is opened.
                if (recordInfoBean == null) {
                    return;
                }
                goPreviewActivity(recordInfoBean);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any exception thrown while building or merging lands here, and the dialog is
                // closed.
                dismissDialog();
                ToastUtil.show("点评信息异常");
            }
        });
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when "score" or "submit_id" is absent. The record state and
        // pager are set up before the detail request, so updateView has an adapter to fill.
        Bundle bundle = getIntent().getExtras();
        score = bundle.getInt("score");
        submitId = bundle.getInt("submit_id");
        initRecordInfo();
        initViewPager();
        recordHelper = new RecordHelper(this);
        recordHelper.setCallback(this);
        reviewPresenter = new ReviewPresenterImpl(this, this);
        // 获取相关信息
        reviewPresenter.getAudioHoweWorkDetail(submitId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_record;
    }

    /**
     * 初始化点评信息，存放到内存中，未提交为止
     */
    private void initRecordInfo() {
        // Starts with no segments and red selected. The pens stay hidden until recording starts,
        // and undo, preview and submit stay hidden until a segment exists.
        isRecording = false;
        ivRecord.setSelected(false);
        ivRedPen.setSelected(true);
        ivGreenPen.setSelected(false);
        ivRedPen.setVisibility(View.GONE);
        ivGreenPen.setVisibility(View.GONE);
        tvBackout.setVisibility(View.GONE);
        tvPreview.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        recordInfoBeanList = new ArrayList<>();
        timeLineList = new ArrayList<>();
    }

    private void initViewPager() {
        viewPagerAdapter = new RecordViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps the indicator and page label in step with the pager, and applies the current pen
        // colour to the newly shown page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorView.setCurrentPosition(position);
                tvPageNum.setText((position + 1) + " / " + viewPagerAdapter.getItemCount());
                RecordImageFragment fragment = getCurFragment();
                if (fragment != null) {
                    fragment.setPenColor(penColor);
                }
            }
        });
    }

    private RecordImageFragment getCurFragment() {
        return getFragment(viewPager.getCurrentItem());
    }

    private RecordImageFragment getFragment(int curPos) {
        // Looks up the page fragment by the tag "f" plus the position. findFragmentByTag returns
        // null when no fragment with that tag is attached.
        return (RecordImageFragment) getSupportFragmentManager().findFragmentByTag("f" + curPos);
    }

    private void showFeedBackPopWindow() {
        triangleView.setVisibility(View.VISIBLE);
        tvFeedbackContent.setVisibility(View.VISIBLE);
        tvFeedback.setSelected(true);
    }

    private void hideFeedBackPopWindow() {
        triangleView.setVisibility(View.GONE);
        tvFeedbackContent.setVisibility(View.GONE);
        tvFeedback.setSelected(false);
    }

    /**
     * Refuses to start once the 360000 ms total is reached, the same limit notifyRecordInto
     * enforces while recording.
     */
    private void prepareStartRecord() {
        if (allTime >= 360 * 1000) {
            ToastUtil.show("已达到点评时长上限");
            return;
        }
        recordHelper.startRecorder();
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        recordHelper.stopRecorder();
    }

    /**
     * A recorder error stores no segment and only returns the controls to the idle state.
     */
    @Override
    public void onError(String err) {
        ToastUtil.show(err);
        handlerStopUI();
    }

    @Override
    public void onStartRecord() {
        // Paging is disabled for the whole segment, so its audio and pen strokes belong to one
        // page. Undo, preview and submit are hidden until the stop.
        isRecording = true;
        // A new segment starts at zero until its first progress callback.
        nowTime = 0;
        ivRecord.setSelected(true);
        ivRedPen.setVisibility(View.VISIBLE);
        ivGreenPen.setVisibility(View.VISIBLE);
        tvBackout.setVisibility(View.GONE);
        tvPreview.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        tvPageNum.setVisibility(View.GONE);
        viewPager.setUserInputEnabled(false);
        RecordImageFragment fragment = getCurFragment();
        if (fragment != null) {
            fragment.setRecordStatus(true);
        }
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * Segments shorter than 1000 ms are thrown away: the wav is deleted and the page's temporary
     * strokes are dropped. A kept segment covers the window [allTime, allTime + nowTime]: with
     * allTime 45000 and nowTime 12000 on page 2, it stores image 2 with 45000 to 57000, and
     * allTime becomes 57000.
     */
    @Override
    public void onStopRecord(String wavPath) {
        RecordImageFragment recordFragment = getCurFragment();
        if (nowTime < 1000) {
            // 点评时间过短不计入
            File storeFile = new File(wavPath);
            storeFile.delete();
            nowTime = 0;
            ToastUtil.show("语音时间过短");
            recordFragment.deleteTemp();
        } else {
            // 合法音频
            if (null != recordInfoBeanList && recordInfoBeanList.size() > 0) {
                // 如果最后一条画笔信息和当前位置不一致，应该清除最后一条画笔信息
                RecordInfoBean lastInfo = recordInfoBeanList.get(recordInfoBeanList.size() - 1);
                // The position >= 0 check skips clearing when the stored position is negative.
                int position = lastInfo.getPosition();
                if (position >= 0 && position != viewPager.getCurrentItem()) {
                    // 清空画笔轨迹
                    RecordImageFragment fragment = getFragment(position);
                    fragment.clearPathList();
                }
            }
            // 本次的音频
            RecordInfoBean recordInfoBean = new RecordInfoBean();
            recordInfoBean.setWavPath(wavPath);
            // The current strokes are stored with this segment before saveTempToAll moves them
            // into the page's permanent list.
            recordInfoBean.setPathList(recordFragment.getCurPathList());
            recordInfoBean.setNowTime(nowTime);
            int position = viewPager.getCurrentItem();
            List<WorkImageInfo> imageInfoList = new ArrayList<>();
            imageInfoList.add(new WorkImageInfo(imageList.get(position), allTime, allTime + nowTime));
            recordInfoBean.setImageInfoList(imageInfoList);
            recordInfoBean.setPosition(position);
            // 存在数据，添加
            recordInfoBeanList.add(recordInfoBean);
            // 音轨下一个
            recordFragment.saveTempToAll();
            allTime = allTime + nowTime;
            tvAllTime.setText(AppCommonUtils.long2String(allTime));
            // Seconds are truncated, so a 12500 ms segment adds 12 to the time line.
            timeLineList.add((int) (nowTime / 1000));
            lineView.updateView(timeLineList);
        }
        handlerStopUI();
    }

    /**
     * Fills the pager from the submission's image list and decides whether feedback exists from
     * its text content. Student name and avatar are shown only when the student object is present.
     */
    private void updateView(AudioHomeWorkDetailBean result) {
        workDataBean = result.getData();
        AudioHomeWorkDetailBean.DataBean.SubmitBean submitBean =
                workDataBean.getSubmit();
        imageList = submitBean.getImages();
        viewPagerAdapter.setUrlList(imageList);
        viewPagerAdapter.notifyDataSetChanged();
        // 设置初始页码
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so every page fragment stays created and
        // getFragment can find pages other than the current one.
        viewPager.setOffscreenPageLimit(viewPagerAdapter.getItemCount());
        initIndicator();

        if (!TextUtils.isEmpty(submitBean.getContent())) {
            tvFeedbackContent.setText(submitBean.getContent());
            isShowFeedBack = true;
        } else {
            isShowFeedBack = false;
        }

        AudioHomeWorkDetailBean.DataBean.StudentBean studentBean = workDataBean.getStudent();
        if (studentBean != null) {
            tvStudentName.setText(studentBean.getStudent_name());
            ImageViewUtils.displayRoundedImage(this, studentBean.getStudent_avatar(), ivStudentPortrait,
                    R.drawable.head_deflaut);
        }
    }

    /**
     * The dot indicator is shown only for more than one page; the page label is always shown.
     */
    private void initIndicator() {
        indicatorView.setIndicatorSize(viewPagerAdapter.getItemCount());
        if (viewPagerAdapter.getItemCount() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        tvPageNum.setText((viewPager.getCurrentItem() + 1) + " / " + viewPagerAdapter.getItemCount());
        tvPageNum.setVisibility(View.VISIBLE);
    }

    /**
     * Back is consumed to ask for confirmation while unsubmitted segments exist; otherwise default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出
            if (null != recordInfoBeanList && recordInfoBeanList.size() > 0) {
                showFinishDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 返回事件，存在未提交的点评时提示
     */
    @Override
    public void onLeftClick(View view) {
        // The title bar's back button follows the same rule as the hardware back key.
        if (null != recordInfoBeanList && recordInfoBeanList.size() > 0) {
            showFinishDialog();
        } else {
            super.onLeftClick(view);
        }
    }

    /**
     * Stops an active recording when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecord();
        }
    }

    /**
     * Releases the recorder, clears the segment lists, and deletes the app-specific "audio"
     * directory where getRecordInfo writes merged files.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordHelper != null) {
            recordHelper.clear();
        }
        timeLineList.clear();
        recordInfoBeanList.clear();
        FileUtils.deleteDir(getExternalFilesDir("audio").getAbsolutePath());
    }


    /**
     * 返回语音录制提醒
     */
    private void showFinishDialog() {
        // Confirming submits and closes later through SAVE_REVIEW, but only when allTime is at
        // least 30000 ms. Cancelling drops the recording and finishes right away.
        CommonDialog dialog = new CommonDialog(RecordActivity.this);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                if (allTime < 30 * 1000) {
                    // 提交点评时长不可少于30s
                    ToastUtil.show("点评不足30s不可提交");
                    return;
                }
                handlerSubmitRecordInfo();
            }

            @Override
            public void cancel() {
                finish();
            }
        });
        dialog.show();
        dialog.setTvContentString("录制未提交，坚持退出将丢失，是否继续退出？");
        dialog.setDialogCancelText("继续退出");
        dialog.setDialogConfirmText("提交并退出");
    }

    private void showBackOutDialog() {
        // Confirming removes only the most recent segment.
        CommonDialog dialog = new CommonDialog(RecordActivity.this);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                backOutPreRecord();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
        dialog.setTvContentString("是否撤销上一段点评？？");
    }

    /**
     * The 30-second minimum has already been checked by the caller before this dialog is shown.
     */
    private void showSubmitDialog() {
        CommonDialog dialog = new CommonDialog(RecordActivity.this);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                handlerSubmitRecordInfo();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
        dialog.setTvContentString("是否确认提交本次点评？");
    }

    /**
     * 提交信息给后台
     */
    private void handlerSubmitRecordInfo() {
        // Uses the same merge pipeline as preview. The merged bean then starts the chain
        // getUploadToken, upLoadFile, upLoadForm and saveAudioReview, which ends in updateUi with
        // SAVE_REVIEW.
        Observable.create((ObservableOnSubscribe<RecordInfoBean>) emitter -> emitter.onNext(getRecordInfo())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showDialog();
            }
        }).subscribe(new io.reactivex.functions.Consumer<RecordInfoBean>() {
            @Override
            public void accept(RecordInfoBean recordInfoBean) throws Exception {
                dismissDialog();
                if (recordInfoBean == null) {
                    return;
                }
                getUploadToken(recordInfoBean);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                ToastUtil.show("点评信息异常");
            }
        });
    }

    /**
     * Submission and student data are checked before any network call, because upLoadForm needs
     * their ids. The dialog shown here stays up until a failure closes it or the save completes.
     */
    private void getUploadToken(final RecordInfoBean recordInfoBean) {
        AudioHomeWorkDetailBean.DataBean.SubmitBean submitBean = workDataBean.getSubmit();
        AudioHomeWorkDetailBean.DataBean.StudentBean studentBean = workDataBean.getStudent();
        if (submitBean == null || studentBean == null) {
            dismissDialog();
            ToastUtil.show("作业信息有误，请退出重新点评");
            return;
        }
        showDialog();
        reviewPresenter.getToke(new ResponseObserver<UploadToken>(UiCode.GET_TOKEN) {
            @Override
            public void onSuccess(UploadToken result, int code) {
                // callBackInterceptor returning true is treated as a good response. A missing
                // token object still counts as a failed upload.
                if (HttpManager.callBackInterceptor(result)) {
                    UploadToken.DataBean token = result.getDataBean();
                    if (token == null) {
                        ToastUtil.show("上传失败");
                        dismissDialog();
                        return;
                    }
                    upLoadFile(recordInfoBean, token.getToken());
                } else {
                    ToastUtil.show("上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onNetError(int type) {
                super.onNetError(type);
                dismissDialog();
            }
        });
    }

    /**
     * The upload key is the merged file's local absolute path. The key returned in the server's
     * JSON response is what gets sent as the audio URL.
     */
    private void upLoadFile(final RecordInfoBean recordInfoBean, String token) {
        UploadManager uploadManager = new UploadManager();
        String wavPath = recordInfoBean.getWavPath();
        File wavFile = new File(wavPath);
        String key = wavFile.getAbsolutePath();
        uploadManager.put(recordInfoBean.getWavPath(), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            try {
                                upLoadForm(recordInfoBean, response.getString("key"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            dismissDialog();
                            ToastUtil.show("上传失败");
                        }
                    }
                }, null);
    }

    /**
     * Sends student, submission, classroom, course and class-hour ids with the score, the uploaded
     * key, the total length in ms and the two JSON strings.
     */
    private void upLoadForm(final RecordInfoBean recordInfoBean, String wavUrl) {
        AudioHomeWorkDetailBean.DataBean.SubmitBean submitBean = workDataBean.getSubmit();
        AudioHomeWorkDetailBean.DataBean.StudentBean studentBean = workDataBean.getStudent();
        if (submitBean == null || studentBean == null) {
            dismissDialog();
            ToastUtil.show("作业信息有误，请退出重新点评");
            return;
        }
        reviewPresenter.saveAudioReview(studentBean.getStudent_id(), submitBean.getId(), submitBean.getClassroom_id(),
                submitBean.getCourse_id(), submitBean.getClass_hour_id(), score, wavUrl, (int) allTime,
                getDrawInfo(recordInfoBean), getImageInfo(recordInfoBean));
    }

    /**
     * Builds a JSON array of {url, startTime, endTime}, one per segment. Two segments on page 0
     * give windows 0 to 12000 and 12000 to 40000. A null bean, an empty list or a JSON error
     * yields "".
     */
    private String getImageInfo(RecordInfoBean recordInfoBean) {
        if (recordInfoBean == null) {
            return "";
        }
        List<WorkImageInfo> dataList = recordInfoBean.getImageInfoList();
        if (dataList == null || dataList.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (int i = 0; i < dataList.size(); i++) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("url", dataList.get(i).getUrl());
                jsonObject.put("startTime", dataList.get(i).getStartTime());
                jsonObject.put("endTime", dataList.get(i).getEndTime());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return jsonArray.toString();
    }

    /**
     * Builds a JSON array of circle marks with their centre, radius, colour type and show time. A
     * null bean, an empty list or a JSON error yields "".
     */
    private String getDrawInfo(RecordInfoBean recordInfoBean) {
        if (recordInfoBean == null) {
            return "";
        }
        List<PathData> dataList = recordInfoBean.getPathList();
        if (dataList == null || dataList.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (int i = 0; i < dataList.size(); i++) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("ct_x", dataList.get(i).getCtX());
                jsonObject.put("ct_y", dataList.get(i).getCtY());
                jsonObject.put("radius", dataList.get(i).getRadius());
                jsonObject.put("color", dataList.get(i).getColorType());
                jsonObject.put("time", dataList.get(i).getAllShowtime());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return jsonArray.toString();
    }


    /**
     * Runs on an io thread. It concatenates segment files in recording order into record_tmp_ plus
     * the current time string, and gathers all strokes and image windows. The merged bean's length
     * is allTime.
     */
    private RecordInfoBean getRecordInfo() {
        RecordInfoBean recordInfo = new RecordInfoBean();
        List<File> files = new ArrayList<>();
        List<PathData> pathDataList = new ArrayList<>();
        List<WorkImageInfo> imageInfoList = new ArrayList<>();
        for (RecordInfoBean recordInfoBean : recordInfoBeanList) {
            files.add(new File(recordInfoBean.getWavPath()));
            pathDataList.addAll(recordInfoBean.getPathList());
            imageInfoList.addAll(recordInfoBean.getImageInfoList());
        }
        // With no segments it clears the list and returns null; both subscribers ignore a null
        // result.
        if (files.size() == 0) {
            pathDataList.clear();
            imageInfoList.clear();
            recordInfoBeanList.clear();
            return null;
        }
        String absPath = getExternalFilesDir("audio").getAbsolutePath();
        String nowDate = AppCommonUtils.getCurrentTime();
        String outPath = String.format(Locale.getDefault(), "record_tmp_%s", nowDate);
        File outFilePath = new File(absPath + File.separator + outPath + ".wav");
        //开始进行合并
        try {
            WavMergeUtil.mergeWav(files, outFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordInfo.setWavPath(outFilePath.getAbsolutePath());
        recordInfo.setPathList(pathDataList);
        recordInfo.setNowTime(allTime);
        recordInfo.setImageInfoList(imageInfoList);
        return recordInfo;
    }

    /**
     * 跳转预览页面
     */
    private void goPreviewActivity(RecordInfoBean recordInfoBean) {
        // Teacher name and avatar are added only when present. Both the merged review and the
        // newest single segment are passed as extras.
        Intent intent = new Intent(this, PreviewActivity.class);
        AudioHomeWorkDetailBean.DataBean.TeacherBean teacherBean = workDataBean.getTeacher();
        if (teacherBean != null) {
            intent.putExtra("teacher_portrait", teacherBean.getTeacher_avatar());
            intent.putExtra("teacher_name", teacherBean.getTeacher_name());
        }
        intent.putExtra("all_review_info", recordInfoBean);
        intent.putExtra("last_review_info", recordInfoBeanList.get(recordInfoBeanList.size() - 1));
        startActivity(intent);
    }


    /**
     * Removes the last segment, deletes its wav and removes its strokes from its page. It then
     * shows the page of the new last segment, rebuilds that page's strokes, and lowers allTime by
     * the removed length, for example from 57000 to 45000.
     */
    private void backOutPreRecord() {
        if (null != recordInfoBeanList && recordInfoBeanList.size() != 0) {
            int lastIndex = recordInfoBeanList.size() - 1;
            RecordInfoBean info = recordInfoBeanList.remove(lastIndex);
            if (info == null) {
                return;
            }
            String wavPath = info.getWavPath();
            File deleteFile = new File(wavPath);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
            // 删除画笔数据
            RecordImageFragment fragment = getFragment(info.getPosition());
            fragment.removePathData(info.getPathList());
            if (recordInfoBeanList.size() == 0) {
                viewPager.setCurrentItem(0);
            } else {
                RecordInfoBean recordInfoBean = recordInfoBeanList.get(recordInfoBeanList.size() - 1);
                // 切换到上一页
                viewPager.setCurrentItem(recordInfoBean.getPosition());
                // 设置画笔路径
                RecordImageFragment preFragment = getFragment(recordInfoBean.getPosition());
                preFragment.setPathList(getPreAllPathData(recordInfoBean.getPosition()));
            }
            // timeLineList has one entry per segment, so the same lastIndex removes the matching
            // time line entry.
            timeLineList.remove(lastIndex);
            lineView.updateView(timeLineList);
            allTime = allTime - info.getNowTime();
            tvAllTime.setText(AppCommonUtils.long2String(allTime));
            if (recordInfoBeanList.size() > 0) {
                tvBackout.setVisibility(View.VISIBLE);
                tvPreview.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                tvBackout.setVisibility(View.GONE);
                tvPreview.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks backwards and collects strokes only while the segments stay on page pos. With
     * positions [0, 1, 1] and pos 1 it returns the strokes of indices 2 and 1. This matches
     * onStopRecord clearing a page when recording moves to another page.
     */
    private List<PathData> getPreAllPathData(int pos) {
        List<PathData> dataList = new ArrayList<>();
        if (recordInfoBeanList != null && recordInfoBeanList.size() != 0) {
            for (int i = recordInfoBeanList.size() - 1; i >= 0; i--) {
                RecordInfoBean recordInfoBean = recordInfoBeanList.get(i);
                if (recordInfoBean.getPosition() != pos) {
                    break;
                } else {
                    dataList.addAll(recordInfoBean.getPathList());
                }
            }
        }
        return dataList;
    }

    /**
     * Returns to the idle state: pens hidden, paging re-enabled and the fragment told recording
     * ended. Undo, preview and submit appear only when at least one segment is stored.
     */
    private void handlerStopUI() {
        isRecording = false;
        ivRecord.setSelected(false);
        ivRedPen.setVisibility(View.GONE);
        ivGreenPen.setVisibility(View.GONE);
        if (recordInfoBeanList.size() > 0) {
            tvBackout.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvBackout.setVisibility(View.GONE);
            tvPreview.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
        }
        tvPageNum.setVisibility(View.VISIBLE);
        viewPager.setUserInputEnabled(true);
        RecordImageFragment fragment = getCurFragment();
        if (fragment != null) {
            fragment.setRecordStatus(false);
        }
        if (viewPagerAdapter.getItemCount() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

}
