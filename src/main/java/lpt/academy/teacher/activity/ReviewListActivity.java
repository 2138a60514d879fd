/*
 * Shows one student's homework submissions for a class hour and lets the teacher review them, mark
 * them as featured, withdraw reviews and view their images. initView reads the classroom, class
 * hour, student and type ids from the intent extras, builds the list, and then asks
 * ReviewPresenterImpl for the submissions. The presenter answers through updateUi, updateUiPos and
 * updateUiNestPos, and each of these switches on a UiCode sign. workInfoList is the one source for
 * positions: click handlers bounds-check against it before reading rows, and the callbacks edit
 * its rows in place and refresh only the touched item. A ReviewEvent triggers a reload with type
 * 2.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.ImageShowAdapter;
import lpt.academy.teacher.adapter.ReviewListAdapter;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.ImageBean;
import lpt.academy.teacher.bean.ReturnEmptyBean;
import lpt.academy.teacher.bean.StudentHomeWorkListInfoBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.dialog.HomeWorkReviewDialog;
import lpt.academy.teacher.event.ReviewEvent;
import lpt.academy.teacher.http.prenster.ReviewPresenterImpl;
import lpt.academy.teacher.interfaces.DialogListener;
import lpt.academy.teacher.utils.ScreenUtil;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.CommonDialog;
import lpt.academy.teacher.view.ReviewListItemDecoration;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BasePresenter so that ReviewPresenterImpl, which receives this activity in both
 * constructor arguments, can deliver its results back through the updateUi callbacks.
 */
public class ReviewListActivity extends UIActivity implements BasePresenter {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ReviewListAdapter reviewListAdapter;
    /**
     * Holds the rows currently shown. It starts empty so bounds checks work before the first
     * reply, and each successful load replaces it. It is handed to the adapter, so in-place edits
     * appear once notifyItemChanged runs.
     */
    private List<StudentHomeWorkListInfoBean.DataBean.WorkInfo> workInfoList = new ArrayList<>();
    private int classroomId;
    private int classHourId;
    private int studentId;
    /**
     * Request type sent with the list query. It is read from the extras (0 if absent) and becomes
     * 2 once a ReviewEvent arrives.
     */
    private int type;
    private ReviewPresenterImpl reviewPresenter;
    @BindView(R.id.cl_image)
    ConstraintLayout clImage;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.view_pager_image)
    ViewPager2 viewPagerImage;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_review;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_list;
    }

    @Override
    protected void initView() {
        // Assumes the launching intent carries extras. Every id defaults to 0 when the key is
        // absent.
        Bundle bundle = getIntent().getExtras();
        classroomId = bundle.getInt("classroom_id", 0);
        classHourId = bundle.getInt("class_hour_id", 0);
        studentId = bundle.getInt("student_id", 0);
        type = bundle.getInt("type", 0);
        initRecyclerView();
        reviewPresenter = new ReviewPresenterImpl(this, this);
        // The load is requested only after the adapter exists, because updateUi hands the reply
        // straight to reviewListAdapter.
        reviewPresenter.getStudentHomeWorkList(classroomId, classHourId, studentId, type);
    }
    @Subscribe
    public void onReviewEvent(ReviewEvent event) {
        // Stored so the field matches the type this reload sends.
        type = 2;
        //重新请求作业列表
        reviewPresenter.getStudentHomeWorkList(classroomId, classHourId, studentId, 2);
    }
    @SuppressWarnings("unchecked")
    @Override
    public void updateUi(Object data, int sign) {

        // Only GET_STUDENT_HOMEWORK_LIST is handled here. A response without a data block leaves the
        // current list and title untouched.
        if (sign == UiCode.GET_STUDENT_HOMEWORK_LIST) {
            StudentHomeWorkListInfoBean studentHomeWorkListInfoBean = (StudentHomeWorkListInfoBean) data;
            StudentHomeWorkListInfoBean.DataBean dataBean = studentHomeWorkListInfoBean.getData();
            if (dataBean == null) {
                return;
            }
            setTitle(dataBean.getTitle());
            // After this assignment, the activity's list and the adapter's data refer to the same
            // list, which the position-based handlers below rely on.
            workInfoList = dataBean.getData();

            reviewListAdapter.setNewInstance(workInfoList);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateUiPos(Object data, int sign, int position) {
        if (sign == UiCode.SETTING_FEATURE) {//精选
            // A reload since the request may have left fewer rows.
            if (position >= workInfoList.size()) {
                return;
            }
            StudentHomeWorkListInfoBean.DataBean.WorkInfo workInfo = workInfoList.get(position);
            // Flips the local flag instead of reloading, based on the row's current value: is_top
            // 0 becomes 1 with the first toast, and any other value becomes 0 with the second.
            if (workInfo.getIs_top() == 0) {
                workInfo.setIs_top(1);
                ToastUtil.show("\u6210\u529f\u8bbe\u4e3a\u7cbe\u9009");
            } else {
                workInfo.setIs_top(0);
                ToastUtil.show("\u53d6\u6d88\u8bbe\u4e3a\u7cbe\u9009");
            }
            // Only this row is rebound. Change animations are off, so it does not cross-fade.
            reviewListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updateUiNestPos(Object data, int sign, int parentPos, int childPos) {
        if (sign == UiCode.BACKOUT_REVIEW) {
            //点评撤销的结果，成功后要刷新
            ReturnEmptyBean bean = (ReturnEmptyBean) data;
            // Status 0 means the withdrawal succeeded, and the review is removed from the row's
            // nested list. Bounds are checked again because the list may have been reloaded while
            // the request was pending.
            if (bean.getStatus() == 0) {
                if (parentPos >= 0 && parentPos < workInfoList.size()) {
                    List<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean> dianPinBeanList = workInfoList.get(parentPos).getDianpin();
                    if (dianPinBeanList != null && childPos >= 0 && childPos < dianPinBeanList.size()) {
                        dianPinBeanList.remove(childPos);
                        reviewListAdapter.notifyItemChanged(parentPos);
                    }
                }

            } else if (bean.getStatus() == 1001) {
                // Status 1001 shows the server message and sets is_can to 0 on that review,
                // leaving it in the list. Any other status only shows the message.
                ToastUtil.show(bean.getMsg());
                if (parentPos >= 0 && parentPos < workInfoList.size()) {
                    List<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean> dianPinBeanList = workInfoList.get(parentPos).getDianpin();
                    if (dianPinBeanList != null && childPos >= 0 && childPos < dianPinBeanList.size()) {
                        dianPinBeanList.get(childPos).setIs_can(0);
                        reviewListAdapter.notifyItemChanged(parentPos);
                    }
                }

            } else {
                ToastUtil.show(bean.getMsg());
            }

        }
    }

    /**
     * Wires the adapter's callbacks to this activity's dialogs and screens before the adapter is
     * attached. The list and the adapter start out sharing the same empty list.
     */
    private void initRecyclerView() {
        reviewListAdapter = new ReviewListAdapter(workInfoList);
        // Child clicks are delivered only for the views registered here, so the listener below
        // needs to tell just these two apart.
        reviewListAdapter.addChildClickViewIds(R.id.tv_review, R.id.tv_featured);
        reviewListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_review) {//点评
                showHomeWorkReviewDialog(position);

            } else if (view.getId() == R.id.tv_featured) {
                //精选
                showFeaturedDialog(position);
            }
        });
        reviewListAdapter.setImageItemClickListener((parentPos, imageItemPos) -> showImage(parentPos, imageItemPos));
        reviewListAdapter.setBackoutClickListener((parentPos, childPos) -> showBackOutDialog(parentPos, childPos));
        reviewListAdapter.setReviewItemClickListener(commentId -> goToAudioPlayActivity(commentId));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing of 12dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new ReviewListItemDecoration(ScreenUtil.dip2px(this, 12.0F)));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(reviewListAdapter);
    }


    /**
     * 跳转到音频播放界面
     *
     * @param commentId
     */
    private void goToAudioPlayActivity(int commentId) {
        // The id comes from the adapter's review-item click and is passed on under the extra key
        // comment_id.
        Intent intent = new Intent(this, AudioReviewPlayActivity.class);
        intent.putExtra("comment_id", commentId);
        startActivity(intent);
    }

    /**
     * 展示点评撤销的弹窗
     *
     * @param parentPos
     * @param childPos
     */
    private void showBackOutDialog(int parentPos, int childPos) {
        // Nothing is sent until the user confirms, and cancel does nothing.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogListener(new DialogListener() {
            @Override
            public void sure() {
                backoutReview(parentPos, childPos);
            }

            @Override
            public void cancel() {

            }
        });
        commonDialog.show();
        commonDialog.setTvContentString("\u662f\u5426\u64a4\u9500\u672c\u6761\u8bc4\u8bba\uff1f");
    }

    /**
     * Looks up the review id from the row's nested list. Both positions are passed along so that
     * updateUiNestPos can find the same entry when the reply arrives.
     */
    private void backoutReview(int parentPos, int childPos) {
        if (parentPos >= 0 && parentPos < workInfoList.size()) {
            List<StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean> dianPinBeanList = workInfoList.get(parentPos).getDianpin();
            if (dianPinBeanList != null && childPos >= 0 && childPos < dianPinBeanList.size()) {
                StudentHomeWorkListInfoBean.DataBean.WorkInfo.DianpingBean dianPinBean = dianPinBeanList.get(childPos);
                reviewPresenter.backOutReview(dianPinBean.getId(), parentPos, childPos);
            }
        }
    }

    /**
     * 显示精选的弹窗
     *
     * @param position
     */
    private void showFeaturedDialog(int position) {
        if (position >= 0 && position < workInfoList.size()) {
            StudentHomeWorkListInfoBean.DataBean.WorkInfo workInfo = workInfoList.get(position);
            // is_top is captured when the dialog opens, and confirming sends its opposite: 1 sends
            // 0, and any other value sends 1. The position goes along so updateUiPos can flip that
            // same row.
            int isTop = workInfo.getIs_top();
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setDialogListener(new DialogListener() {
                @Override
                public void sure() {
                    if (isTop == 1) {
                        reviewPresenter.settingFeature(workInfo.getId(), 0, position);
                    } else {
                        reviewPresenter.settingFeature(workInfo.getId(), 1, position);
                    }
                }

                @Override
                public void cancel() {

                }
            });
            commonDialog.show();
            // The dialog text is chosen from the same captured value, so it always matches the
            // request that sure() will send.
            if (isTop == 1) {
                //已是精选，提示取消
                commonDialog.setTvContentString("\u5c06\u4f5c\u4e1a\u53d6\u6d88\u7cbe\u9009");
            } else {
                commonDialog.setTvContentString("\u5c06\u4f5c\u4e1a\u8bbe\u4e3a\u7cbe\u9009");
            }
        }
    }

    /**
     * Builds a new adapter over the given images, and tapping any image hides the whole overlay.
     * The page callback shows the page index plus one over the total, for example page index 2 of
     * 5 images shows 3 / 5.
     */
    private void initImageViewPager(List<ImageBean> dataList) {
        ImageShowAdapter imageShowAdapter = new ImageShowAdapter(dataList);
        imageShowAdapter.setItemClickListener(() -> clImage.setVisibility(View.GONE));

        viewPagerImage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvPageNum.setText((position + 1) + " / " + dataList.size());
            }
        });
        viewPagerImage.setAdapter(imageShowAdapter);
    }

    //显示 作业内容的弹窗
    private void showImage(int parentPos, int imageItemPos) {
        // Does nothing unless both the row and the image index are in range and the row has an
        // image list.
        if (parentPos >= 0 && parentPos < workInfoList.size()) {
            List<ImageBean> imgList = workInfoList.get(parentPos).getImage();
            if (imgList != null && imageItemPos >= 0 && imageItemPos < imgList.size()) {
                initImageViewPager(imgList);
                // Sets the counter for the starting image directly, for example index 0 of 4
                // images gives 1 / 4. It then jumps there without animation and only afterwards
                // shows the overlay.
                tvPageNum.setText((imageItemPos + 1) + " / " + imgList.size());
                viewPagerImage.setCurrentItem(imageItemPos, false);
                clImage.setVisibility(View.VISIBLE);
            }
        }
    }

    //显示点评作业的Dialog
    private void showHomeWorkReviewDialog(int position) {
        if (position >= 0 && position < workInfoList.size()) {
            StudentHomeWorkListInfoBean.DataBean.WorkInfo workInfo = workInfoList.get(position);
            // The row's saved score becomes the dialog's starting score, and it is set after
            // show().
            int score = workInfo.getScore();
            HomeWorkReviewDialog homeWorkReviewDialog = new HomeWorkReviewDialog(this);
            homeWorkReviewDialog.setSureListener(new HomeWorkReviewDialog.SureListener() {
                @Override
                public void onSure(int score, int type) {//type = 0 --  语音，type = 1是文字
                    goReview(workInfo.getId(), score, type);
                }
            });
            homeWorkReviewDialog.show();
            homeWorkReviewDialog.setScore(score);
        }
    }

    //跳转点评页面
    private void goReview(int workId, int score, int type) {
        // Type 0 opens RecordActivity and any other type opens TextReviewActivity. Both receive
        // the submission id as submit_id, plus the chosen score.
        Intent intent = new Intent();
        if (type == 0) {//语音
            //跳转语音点评
            intent.setClass(this, RecordActivity.class);

        } else {
            intent.setClass(this, TextReviewActivity.class);
        }
        intent.putExtra("submit_id", workId);
        intent.putExtra("score", score);
        startActivity(intent);

    }

}
