/*
 * Binds StartClassActivity's views in ButterKnife style: each view is found by id under a root
 * view and stored in the matching activity field. The five clickable ids get debounced listeners
 * that forward to onViewClicked. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;

public class StartClassActivity_ViewBinding implements Unbinder {
  private StartClassActivity target;

  /**
   * These references let unbind detach listeners after the activity fields are cleared;
   * question_dismiss has no activity field, so its view is held only here.
   */
  private View classSettingView;
  private View classStartView;
  private View questionLayoutView;
  private View smallQuestionView;
  private View questionDismissView;

  @UiThread
  public StartClassActivity_ViewBinding(StartClassActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartClassActivity_ViewBinding(final StartClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or has another type.
    target.classWeb = Utils.findRequiredViewAsType(source, R.id.class_web, "field 'classWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.class_setting, "field 'classSetting' and method 'onViewClicked'");
    target.classSetting = Utils.castView(view, R.id.class_setting, "field 'classSetting'", SuperTextView.class);
    classSettingView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current click's handling is
    // posted back, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_start_tv, "field 'classStartTv' and method 'onViewClicked'");
    target.classStartTv = Utils.castView(view, R.id.class_start_tv, "field 'classStartTv'", SuperTextView.class);
    classStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionReward = Utils.findRequiredViewAsType(source, R.id.question_reward, "field 'questionReward'", SuperTextView.class);
    target.startCover = Utils.findRequiredViewAsType(source, R.id.start_cover, "field 'startCover'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.small_question_layout, "field 'questionLayout' and method 'onViewClicked'");
    target.questionLayout = Utils.castView(view, R.id.small_question_layout, "field 'questionLayout'", FrameLayout.class);
    questionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionHead = Utils.findRequiredViewAsType(source, R.id.question_head, "field 'questionHead'", ImageView.class);
    target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.small_question, "field 'smallQuestion' and method 'onViewClicked'");
    target.smallQuestion = Utils.castView(view, R.id.small_question, "field 'smallQuestion'", LinearLayout.class);
    smallQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click method is bound to question_dismiss; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.question_dismiss, "method 'onViewClicked'");
    questionDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartClassActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws
    // NullPointerException.
    target.classWeb = null;
    target.classSetting = null;
    target.classStartTv = null;
    target.questionReward = null;
    target.startCover = null;
    target.questionLayout = null;
    target.questionHead = null;
    target.questionName = null;
    target.smallQuestion = null;

    classSettingView.setOnClickListener(null);
    classSettingView = null;
    classStartView.setOnClickListener(null);
    classStartView = null;
    questionLayoutView.setOnClickListener(null);
    questionLayoutView = null;
    smallQuestionView.setOnClickListener(null);
    smallQuestionView = null;
    questionDismissView.setOnClickListener(null);
    questionDismissView = null;
  }
}
