/*
 * Screen for writing a text review of one homework submission. initView reads the score and
 * submission id, sets up the horizontal image strip and asks the presenter for the detail. Every
 * result comes back through updateUi, chosen by flag. The detail fills the header, the feedback
 * button and the images. The quick-review list opens a popup of tabbed phrases that are appended
 * to the input. Saving shows a toast, closes the screen and posts a ReviewEvent. Tapping an image
 * opens a full-size pager over the same list.
 */
package lpt.academy.teacher.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.R;
import lpt.academy.teacher.adapter.ImageShowAdapter;
import lpt.academy.teacher.adapter.QuickReviewAdapter;
import lpt.academy.teacher.adapter.TextReviewImageAdapter;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.bean.ImageBean;
import lpt.academy.teacher.bean.QuickReviewBean;
import lpt.academy.teacher.bean.TextHomeWorkDetailBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.event.ReviewEvent;
import lpt.academy.teacher.http.prenster.ReviewPresenterImpl;
import lpt.academy.teacher.utils.ImageViewUtils;
import lpt.academy.teacher.utils.KeyboardUtils;
import lpt.academy.teacher.utils.ScreenUtil;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.view.TextReviewImageDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * 文字点评界面
 */
public class TextReviewActivity extends UIActivity implements BasePresenter {

    @BindView(R.id.parent_view)
    ConstraintLayout parentView;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.recycler_view_image)
    RecyclerView imageRecyclerView;
    @BindView(R.id.tv_quick_review)
    TextView tvQuickReview;
    @BindView(R.id.edt_review)
    EditText edtReview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    // popupwindow
    private PopupWindow feedBackPopupWindow;
    /**
     * Created once and reused. Its content view is rebuilt each time it opens.
     */
    private PopupWindow quickReviewPopupWindow;

    // entity
    private TextHomeWorkDetailBean.DataBean dataBean;
    /**
     * Replaced by the detail's list in updateUi. The strip click handler and the full-size pager
     * both read this field.
     */
    private List<ImageBean> imageBeanList = new ArrayList<>();
    private List<QuickReviewBean.DataBean.BodyBean> quickBeanList = new ArrayList<>();
    private TextReviewImageAdapter imageAdapter;

    private ReviewPresenterImpl reviewPresenter;
    /**
     * Tracks whether the feedback popup is open, so the button toggles it. hideFeedBack resets it,
     * and so does the popup's dismiss listener.
     */
    private boolean isShowFeedBack;
    private boolean isShowQuickReview;

    /**
     * Taken from the intent and passed unchanged to saveTextReview.
     */
    private int score;
    /**
     * The submission id used to fetch the detail.
     */
    private int id;


    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_review_text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_review;
    }

    @OnTextChanged(value = R.id.edt_review, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Submit is enabled only while the input holds text. A quick-review phrase appended to the
        // input also enables it.
        if (s.length() > 0) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 for a missing key.
        score = bundle.getInt("score");
        id = bundle.getInt("submit_id");

        initRecyclerView();
        tvQuickReview.setSelected(false);
        // The activity is passed as the presenter's callback, and results come back through
        // updateUi.
        reviewPresenter = new ReviewPresenterImpl(this, this);
        // The detail arrives in updateUi with GET_TEXT_HOME_WORK_DETAIL; dataBean stays null until
        // then.
        reviewPresenter.getTextHomeWorkDetail(id);
    }


    @OnClick({R.id.tv_feed_back, R.id.tv_quick_review, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_feed_back:
                // The same button closes the popup when it is open and opens it otherwise.
                if (isShowFeedBack) {
                    hideFeedBack();
                } else {
                    showFeedBack();
                }
                break;
            case R.id.tv_quick_review:
                if (isShowQuickReview) {
                    hideQuickReview();
                } else {
                    // The popup does not open here: the phrases are fetched first and
                    // showQuickReview runs from updateUi with GET_QUICK_REVIEW. Without the detail
                    // there is no lesson to ask for.
                    if (dataBean == null) {
                        return;
                    }
                    reviewPresenter.getQuickReview(dataBean.getClass_hour_id());
                }
                break;
            case R.id.tv_submit:
                submitTextReview();
                break;
            default:
                break;
        }
    }

    private void submitTextReview() {
        String content = edtReview.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // An empty input only shows a prompt toast and sends nothing.
            ToastUtil.show("请输入评论");
            return;
        }

        // Without the detail there is no work to review.
        if (dataBean == null) {
            return;
        }
        // Every id comes from the fetched detail. Only the score and the typed text come from this
        // screen.
        reviewPresenter.saveTextReview(dataBean.getStudent_id(), dataBean.getId(),
                dataBean.getClassroom_id(), dataBean.getCourse_id(), dataBean.getClass_hour_id(),
                score, content);
    }

    @Override
    public void updateUi(Object entity, int flag) {
        if (flag == UiCode.GET_TEXT_HOME_WORK_DETAIL) {
            TextHomeWorkDetailBean textHomeWorkDetailBean = (TextHomeWorkDetailBean) entity;
            dataBean = textHomeWorkDetailBean.getData();
            // If the data is null, only a toast shows. dataBean stays null, which keeps quick
            // review and submit from doing anything.
            if (dataBean == null) {
                ToastUtil.show("获取作业详情失败");
                return;
            }

            TextHomeWorkDetailBean.DataBean.LessonBean lesson = dataBean.getLesson();
            if (lesson != null) {
                setTitle(lesson.getTitle());
            }
            TextHomeWorkDetailBean.DataBean.StudentBean student = dataBean.getStudent();
            if (student != null) {
                ImageViewUtils.displayRoundedImage(this, student.getAvatar(), ivPortrait, R.drawable.head_deflaut);
                tvName.setText(student.getName());
            }
            // The feedback button only shows when the student wrote text. It is reset to its
            // closed state each time.
            if (TextUtils.isEmpty(dataBean.getContent())) {
                tvFeedBack.setVisibility(View.GONE);
            } else {
                tvFeedBack.setVisibility(View.VISIBLE);
                tvFeedBack.setSelected(false);
                isShowFeedBack = false;
            }

            imageBeanList = dataBean.getImage();
            // The strip shows the new list. The pager reads the same field when an image is
            // tapped.
            imageAdapter.setNewInstance(imageBeanList);

        } else if (flag == UiCode.GET_QUICK_REVIEW) {
            QuickReviewBean.DataBean data = ((QuickReviewBean) entity).getDataBean();
            // A response with no data is ignored, and no popup opens.
            if (data == null) {
                return;
            }
            quickBeanList = data.getBody();
            showQuickReview();
        } else if (flag == UiCode.SAVE_REVIEW) {
            ToastUtil.show("点评成功");
            // The screen closes first, then a ReviewEvent is posted so subscribers can react to
            // the saved review.
            finish();

            EventBus.getDefault().post(new ReviewEvent());
        }
    }


    private void initRecyclerView() {
        imageAdapter = new TextReviewImageAdapter(imageBeanList);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is checked against the current list before the pager opens.
            if (position >= 0 && position < imageBeanList.size()) {
                initImageViewPager();
                // The label is 1-based. For example, tapping the first of three images shows "1 /
                // 3".
                tvPageNum.setText((position + 1) + " / " + imageBeanList.size());
                // Jumps straight to the tapped image without a scroll animation.
                viewPagerImage.setCurrentItem(position, false);
                clImage.setVisibility(View.VISIBLE);
            }

        });
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(TextReviewActivity.this, RecyclerView.HORIZONTAL, false));
        // Adds a gap of 3 dp, converted to pixels, between the thumbnails.
        imageRecyclerView.addItemDecoration(new TextReviewImageDecoration(ScreenUtil.dip2px(this, 3)));
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @BindView(R.id.cl_image)
    ConstraintLayout clImage;
    @BindView(R.id.view_pager_image)
    ViewPager2 viewPagerImage;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;

    private void initImageViewPager() {
        ImageShowAdapter adapter = new ImageShowAdapter(imageBeanList);
        // Tapping a full-size image hides the overlay and returns to the review form.
        adapter.setItemClickListener(() -> clImage.setVisibility(View.GONE));
        viewPagerImage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the counter in step with swipes. Page 2 of 5 reads "3 / 5".
                tvPageNum.setText((position + 1) + " / " + imageBeanList.size());
            }
        });
        viewPagerImage.setAdapter(adapter);
    }

    private void showFeedBack() {
        isShowFeedBack = true;
        tvFeedBack.setSelected(true);

        if (feedBackPopupWindow == null) {
            feedBackPopupWindow = new PopupWindow();
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_feedback, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // Shows the student's submitted text inside the popup.
        tvContent.setText(dataBean.getContent());

        feedBackPopupWindow.setContentView(contentView);
        feedBackPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        feedBackPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        feedBackPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touch and focus on, a tap elsewhere dismisses the popup, and the dismiss
        // listener then resets the button state.
        feedBackPopupWindow.setOutsideTouchable(true);
        feedBackPopupWindow.setTouchable(true);
        feedBackPopupWindow.setFocusable(true);
        feedBackPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Keeps the flag and the button state in step however the popup closes. The popup
                // no longer reports showing here, so hideFeedBack does not call dismiss again.
                hideFeedBack();
            }
        });
        feedBackPopupWindow.showAsDropDown(tvFeedBack);
    }

    private void hideFeedBack() {
        isShowFeedBack = false;
        tvFeedBack.setSelected(false);

        if (feedBackPopupWindow != null && feedBackPopupWindow.isShowing()) {
            feedBackPopupWindow.dismiss();
        }
    }

    private void showQuickReview() {
        // A null or empty phrase list shows a toast and leaves the popup closed.
        if (quickBeanList == null || quickBeanList.size() == 0) {
            ToastUtil.show("暂无快捷点评");
            return;
        }
        // The keyboard is hidden and focus cleared first, so the bottom popup is not covered by
        // the keyboard.
        KeyboardUtils.hideSoftInput(this);
        edtReview.clearFocus();

        isShowQuickReview = true;
        tvQuickReview.setSelected(true);
        if (quickReviewPopupWindow == null) {
            quickReviewPopupWindow = new PopupWindow(this);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_quick_review, null);
        TabLayout tabLayout = contentView.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = contentView.findViewById(R.id.view_pager);
        QuickReviewAdapter viewPagerAdapter = new QuickReviewAdapter(quickBeanList);
        // A chosen phrase is appended after any text already typed.
        viewPagerAdapter.setItemClickListener(s -> edtReview.append(s));
        viewPager.setAdapter(viewPagerAdapter);

        // The tab strip is the TabLayout's first child. Its dividers appear only between tabs and
        // are padded 15 dp.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dip2px(this, 15));

        // There is one tab per phrase group, and each tab is titled with that group's tag.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(quickBeanList.get(position).getTag());

            }
        }).attach();


        // The space from the bottom of the input box to the bottom of parentView, of which the
        // popup takes 90%. With a 1600 px parent, the input's top 400 px into it and an input 200
        // px tall, this gives 1000, so the popup is 900 px high.
        double height = getQuickReviewViewHeight();
        quickReviewPopupWindow.setContentView(contentView);
        quickReviewPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        quickReviewPopupWindow.setHeight((int) (height * 0.9));
        quickReviewPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        quickReviewPopupWindow.setOutsideTouchable(true);
        quickReviewPopupWindow.setTouchable(true);
        // Not focusable, so the activity keeps input focus. Outside touches still dismiss the
        // popup because it is outside-touchable.
        quickReviewPopupWindow.setFocusable(false);
        quickReviewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideQuickReview();
                // The button is off for 100 ms so that a tap on it that dismissed the popup does
                // not also open it again.
                tvQuickReview.setEnabled(false);
                tvQuickReview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvQuickReview.setEnabled(true);
                    }
                }, 100);
            }
        });
        // Pinned to the bottom of the whole window, with no offset.
        quickReviewPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 计算快捷点评的高度
     */
    private int getQuickReviewViewHeight() {
        int[] inputViewLocation = new int[2];
        edtReview.getLocationOnScreen(inputViewLocation);
        // Both measured on screen, so the part above parentView is not counted.
        int[] parentViewLocation = new int[2];
        parentView.getLocationOnScreen(parentViewLocation);
        // The input's top edge measured from the top of parentView.
        int y = inputViewLocation[1] - parentViewLocation[1];
        int total = parentView.getHeight();

        return total - y - edtReview.getHeight();

    }

    private void hideQuickReview() {
        isShowQuickReview = false;
        tvQuickReview.setSelected(false);

        // Called from the dismiss listener as well, so dismiss is called only while the popup is
        // still showing.
        if (quickReviewPopupWindow != null && quickReviewPopupWindow.isShowing()) {
            quickReviewPopupWindow.dismiss();
        }
    }

}
