/*
 * Connects LoginActivity to its layout. Each required view is looked up under a root view, cast to
 * its field type and stored in the activity. The login, forget and change views are all wired to
 * the activity's single onViewClicked handler. The binder keeps those three views so unbind can
 * detach their listeners and clear the activity's fields. unbind works once only; a second call
 * throws.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;
import lpt.academy.teacher.utils.FilterPhoneEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only for unbind. The click listener on each view captures the activity, so detaching it
   * is what releases that reference.
   */
  private View loginTvView;

  private View forgetView;

  private View changeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With only the activity given, the window's decor view is the lookup root, so every id may
    // sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginIg = Utils.findRequiredViewAsType(source, R.id.login_ig, "field 'loginIg'", ImageView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", RelativeLayout.class);
    target.loginCk = Utils.findRequiredViewAsType(source, R.id.login_ck, "field 'loginCk'", CheckBox.class);
    // The untyped lookup is used because this view both fills a field and gets a click listener;
    // castView then checks that it is a SuperTextView.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", SuperTextView.class);
    loginTvView = view;
    // Debounced so rapid repeat taps do not each run the handler. Login, forget and change all
    // call the same method, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'loginAccountEt'", FilterPhoneEditText.class);
    target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
    // The forget view gets only a listener and fills no activity field.
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change, "method 'onViewClicked'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled on the first call, any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIg = null;
    target.loginAccount = null;
    target.loginCk = null;
    target.loginTv = null;
    target.loginAccountEt = null;
    target.loginPasswordEt = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
