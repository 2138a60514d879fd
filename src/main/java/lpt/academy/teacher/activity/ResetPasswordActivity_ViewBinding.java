/*
 * Butter Knife binding for ResetPasswordActivity, which assigns each annotated field from the view
 * tree and connects the reset_yzm click to onViewClicked. The constructor looks up every view by
 * id under the source view and stores it in the activity's fields. unbind clears those fields and
 * the click listener, and it may run only once per binding.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import lpt.academy.teacher.utils.FilterBlankEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to detect a second call.
   */
  private ResetPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View resetYzmView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.reset_title, "field 'resetTitle'", TitleBar.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.resetTop = Utils.findRequiredViewAsType(source, R.id.reset_top, "field 'resetTop'", RelativeLayout.class);
    target.resetNew = Utils.findRequiredViewAsType(source, R.id.reset_new_et, "field 'resetNew'", FilterBlankEditText.class);
    target.resetNewAgain = Utils.findRequiredViewAsType(source, R.id.reset_new_again, "field 'resetNewAgain'", FilterBlankEditText.class);
    target.resetAccount = Utils.findRequiredViewAsType(source, R.id.reset_account, "field 'resetAccount'", RelativeLayout.class);
    target.loginCk = Utils.findRequiredViewAsType(source, R.id.login_ck, "field 'loginCk'", CheckBox.class);
    target.loginShowPass = Utils.findRequiredViewAsType(source, R.id.login_show_pass, "field 'loginShowPass'", TextView.class);
    // Fetched first as a plain View because it serves as both a field and the click target.
    view = Utils.findRequiredView(source, R.id.reset_yzm, "field 'resetYzm' and method 'onViewClicked'");
    target.resetYzm = Utils.castView(view, R.id.reset_yzm, "field 'resetYzm'", SuperTextView.class);
    resetYzmView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // would otherwise send several reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.restAccount = Utils.findRequiredViewAsType(source, R.id.rest_account, "field 'restAccount'", TextView.class);
    target.resetAccountAgain = Utils.findRequiredViewAsType(source, R.id.reset_account_again, "field 'resetAccountAgain'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.aa, "field 'contentLayout'", RelativeLayout.class);
    target.newig = Utils.findRequiredViewAsType(source, R.id.new_pass_ig, "field 'newig'", ImageView.class);
    target.oldig = Utils.findRequiredViewAsType(source, R.id.old_pass_ig, "field 'oldig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTitle = null;
    target.txt1 = null;
    target.resetTop = null;
    target.resetNew = null;
    target.resetNewAgain = null;
    target.resetAccount = null;
    target.loginCk = null;
    target.loginShowPass = null;
    target.resetYzm = null;
    target.restAccount = null;
    target.resetAccountAgain = null;
    target.contentLayout = null;
    target.newig = null;
    target.oldig = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    resetYzmView.setOnClickListener(null);
    resetYzmView = null;
  }
}
