/*
 * Butter Knife binding for ResetSuccessActivity, which fills its annotated view fields and
 * connects the reset_to_login click to onViewClicked. The constructor looks up every view under
 * the source by id and assigns it to the matching field, and it wraps the button's click in a
 * debouncing listener. unbind clears every field and removes that listener, and a second unbind
 * throws.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;

public class ResetSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to reject a repeated call.
   */
  private ResetSuccessActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View resetToLoginView;

  @UiThread
  public ResetSuccessActivity_ViewBinding(ResetSuccessActivity target) {
    // The decor view is the root of the activity window, so the lookup covers every view in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetSuccessActivity_ViewBinding(final ResetSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted string names the field in the error.
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.reset_title, "field 'resetTitle'", TitleBar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.resetTop = Utils.findRequiredViewAsType(source, R.id.reset_top, "field 'resetTop'", RelativeLayout.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    target.tip3 = Utils.findRequiredViewAsType(source, R.id.tip3, "field 'tip3'", TextView.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayout'", LinearLayout.class);
    // Fetched as a plain View first because the same view serves as the resetToLogin field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.reset_to_login, "field 'resetToLogin' and method 'onViewClicked'");
    target.resetToLogin = Utils.castView(view, R.id.reset_to_login, "field 'resetToLogin'", SuperTextView.class);
    resetToLoginView = view;
    // The debouncing listener filters rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.successAccount = Utils.findRequiredViewAsType(source, R.id.success_account, "field 'successAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetSuccessActivity target = this.target;
    // Guards against a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTitle = null;
    target.txt1 = null;
    target.resetTop = null;
    target.tip1 = null;
    target.tip2 = null;
    target.tip3 = null;
    target.secondLayout = null;
    target.resetToLogin = null;
    target.successAccount = null;

    // Detaching the listener stops the button from holding the activity through the anonymous
    // listener.
    resetToLoginView.setOnClickListener(null);
    resetToLoginView = null;
  }
}
