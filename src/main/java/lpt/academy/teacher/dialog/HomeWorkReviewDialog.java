/*
 * Two-step homework review dialog. The first step collects a star score; the second lets the
 * teacher pick audio (0) or text (1) review. The sure button reports both values to a SureListener
 * and then closes the dialog. Steps switch by toggling the visibility of the two panels and
 * swapping the step image and title. The fields score and reviewType are the shared state: rating
 * changes, option clicks and setScore write them, and onSure reads them.
 */
package lpt.academy.teacher.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseActivity;

public class HomeWorkReviewDialog extends BaseDialog {


    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_first)
    ConstraintLayout clFirst;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.cl_second)
    ConstraintLayout clSecond;
    @BindView(R.id.cl_audio)
    ConstraintLayout clAudio;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.cl_text)
    ConstraintLayout clText;
    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.tv_pre)
    TextView tvPre;

    private int score;

    /**
     * Starts at 0 (audio) before any choice is made; goNextStep resets it to audio each time step
     * two is entered.
     */
    private int reviewType;//0语音点评 1文本点评

    private SureListener sureListener;

    public HomeWorkReviewDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_review;
    }


    @Override
    protected void initView() {
        // ButterKnife.bind resolves the companion _ViewBinding class, which fills the @BindView
        // fields and wires clicks to onViewClick. Every later line here relies on those fields.
        ButterKnife.bind(HomeWorkReviewDialog.this, HomeWorkReviewDialog.this);
        // Overrides the base class default, so tapping outside closes this dialog.
        this.setCanceledOnTouchOutside(true);


        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The rating is truncated, so 3.5 stars becomes score 3. Next is enabled only for a
            // nonzero rating.
            score = (int) rating;
            if (rating > 0) {
                tvNext.setEnabled(true);
            } else {
                tvNext.setEnabled(false);
            }
        });
        ivStep.setImageResource(R.drawable.icon_step_first);
        tvTitle.setText("作业打分");
        clFirst.setVisibility(View.VISIBLE);
        clSecond.setVisibility(View.GONE);
    }


    @OnClick({R.id.cl_audio, R.id.cl_text, R.id.tv_pre, R.id.tv_next, R.id.tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cl_audio:
                // Clicking the option that is already selected does nothing.
                if (reviewType == 0) {
                    return;
                }
                selectAudio();
                break;
            case R.id.cl_text:
                if (reviewType == 1) {
                    return;
                }
                selectText();
                break;
            case R.id.tv_pre:
                goPreStep();
                break;
            case R.id.tv_next:
                goNextStep();

                break;
            case R.id.tv_sure:
                if (sureListener != null) {
                    // The listener gets the score and type before dismiss(); with no listener the
                    // dialog simply closes.
                    sureListener.onSure(score, reviewType);
                }
                dismiss();

                break;
        }
    }

    private void goPreStep() {
        ivStep.setImageResource(R.drawable.icon_step_first);
        tvTitle.setText("作业打分");
        clSecond.setVisibility(View.GONE);
        clFirst.setVisibility(View.VISIBLE);
    }

    private void goNextStep() {
        ivStep.setImageResource(R.drawable.icon_step_second);
        tvTitle.setText("点评方式");

        // Entering step two always selects audio and discards an earlier text choice.
        selectAudio();
        clSecond.setVisibility(View.VISIBLE);
        clFirst.setVisibility(View.GONE);
    }

    private void selectAudio() {
        reviewType = 0;
        clAudio.setSelected(true);
        tvAudio.setSelected(true);
        clText.setSelected(false);
        tvText.setSelected(false);
    }

    private void selectText() {
        reviewType = 1;
        clAudio.setSelected(false);
        tvAudio.setSelected(false);
        clText.setSelected(true);
        tvText.setSelected(true);
    }

    /**
     * This touches bound views, so call it only after the dialog has been created by show(). A
     * positive score hides the back button and jumps to step two; for example, setScore(4) opens
     * on the review-type step. Zero or less stays on step one with back visible. The rating bar is
     * not moved.
     */
    public void setScore(int score) {
        this.score = score;
        if (score > 0) {
            tvPre.setVisibility(View.GONE);
            goNextStep();
        } else {
            tvPre.setVisibility(View.VISIBLE);
        }
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public interface SureListener {
        void onSure(int score, int reviewType);
    }
}
