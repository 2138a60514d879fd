/*
 * Connects ForgetActivity's annotated fields to the views of its layout and sends taps on the send
 * button to onViewClicked; unbind undoes both.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.utils.FilterPhoneEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View forgetYzmView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.forgetTitle = Utils.findRequiredViewAsType(source, R.id.forget_title, "field 'forgetTitle'", TitleBar.class);
    target.forgetTop = Utils.findRequiredViewAsType(source, R.id.forget_top, "field 'forgetTop'", RelativeLayout.class);
    target.forgetAccountEt = Utils.findRequiredViewAsType(source, R.id.forget_account_et, "field 'forgetAccountEt'", FilterPhoneEditText.class);
    target.forgetAccount = Utils.findRequiredViewAsType(source, R.id.forget_account, "field 'forgetAccount'", RelativeLayout.class);
    // The send button is looked up once and kept in forgetYzmView so that unbind can detach its
    // listener. The debouncing listener filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.forget_yzm, "field 'forgetYzm' and method 'onViewClicked'");
    target.forgetYzm = Utils.castView(view, R.id.forget_yzm, "field 'forgetYzm'", SuperTextView.class);
    forgetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetTitle = null;
    target.forgetTop = null;
    target.forgetAccountEt = null;
    target.forgetAccount = null;
    target.forgetYzm = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captures.
    forgetYzmView.setOnClickListener(null);
    forgetYzmView = null;
  }
}
