/*
 * Binds VerificationActivity's four views by id and routes clicks on the send and switch views to
 * its onViewClicked, which tells them apart by view id. The one-argument constructor searches the
 * window's decor view. unbind undoes this work once and throws if it is called again.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;
import lpt.academy.teacher.utils.FilterPhoneEditText;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View yzmView;

  private View changeView;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.verificationAccountEt = Utils.findRequiredViewAsType(source, R.id.verification_account_et, "field 'verificationAccountEt'", FilterPhoneEditText.class);
    target.verificationAccount = Utils.findRequiredViewAsType(source, R.id.verification_account, "field 'verificationAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.verification_yzm, "field 'verificationYzm' and method 'onViewClicked'");
    target.verificationYzm = Utils.castView(view, R.id.verification_yzm, "field 'verificationYzm'", SuperTextView.class);
    yzmView = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so a
    // double tap cannot send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_change, "field 'verificationChange' and method 'onViewClicked'");
    target.verificationChange = Utils.castView(view, R.id.verification_change, "field 'verificationChange'", TextView.class);
    changeView = view;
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
    VerificationActivity target = this.target;
    // Because target becomes null on the first call, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners detached so that neither the views nor the listeners keep
    // the activity reachable.
    target.verificationAccountEt = null;
    target.verificationAccount = null;
    target.verificationYzm = null;
    target.verificationChange = null;

    yzmView.setOnClickListener(null);
    yzmView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
