/*
 * Connects GetVerificationActivity's annotated fields to the views of its layout, including the
 * four digit boxes, their separator views and the code view. It sends send-button taps to
 * onViewClicked, and unbind reverses all of this.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;
import lpt.academy.teacher.utils.VerificationCodeView;

public class GetVerificationActivity_ViewBinding implements Unbinder {
  private GetVerificationActivity target;

  private View verificationSendView;

  @UiThread
  public GetVerificationActivity_ViewBinding(GetVerificationActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVerificationActivity_ViewBinding(final GetVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.verificationTitle = Utils.findRequiredViewAsType(source, R.id.verification_title, "field 'verificationTitle'", TextView.class);
    target.verificationIg = Utils.findRequiredViewAsType(source, R.id.verification_ig, "field 'verificationIg'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.verificationTip = Utils.findRequiredViewAsType(source, R.id.verification_tip, "field 'verificationTip'", TextView.class);
    // The tabLine fields are bound as plain Views from the ids aa to ee. The description string
    // names the id rather than the field and is used only in the message when a view is missing.
    target.tabLine0 = Utils.findRequiredView(source, R.id.aa, "field 'aa'");
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", EditText.class);
    target.tabLine1 = Utils.findRequiredView(source, R.id.bb, "field 'bb'");
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", EditText.class);
    target.tabLine2 = Utils.findRequiredView(source, R.id.cc, "field 'cc'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", EditText.class);
    target.tabLine3 = Utils.findRequiredView(source, R.id.dd, "field 'dd'");
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", EditText.class);
    target.tabLine4 = Utils.findRequiredView(source, R.id.ee, "field 'ee'");
    target.verificationNum = Utils.findRequiredViewAsType(source, R.id.verification_num, "field 'verificationNum'", ConstraintLayout.class);
    // The send button is kept in verificationSendView so that unbind can detach its listener. The
    // debouncing listener filters rapid repeated taps before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.verification_send, "field 'verificationSend' and method 'onViewClicked'");
    target.verificationSend = Utils.castView(view, R.id.verification_send, "field 'verificationSend'", SuperTextView.class);
    verificationSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // verificationLay is bound after the listener is attached; nothing reads it during binding, so
    // the order has no effect.
    target.verificationLay = Utils.findRequiredViewAsType(source, R.id.verification_lay, "field 'verificationLay'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVerificationActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so that the activity no longer holds the views. The send
    // button's listener is removed last, because it captures the activity.
    target.verificationTitle = null;
    target.verificationIg = null;
    target.txt1 = null;
    target.verificationTip = null;
    target.tabLine0 = null;
    target.tab0 = null;
    target.tabLine1 = null;
    target.tab1 = null;
    target.tabLine2 = null;
    target.tab2 = null;
    target.tabLine3 = null;
    target.tab3 = null;
    target.tabLine4 = null;
    target.verificationNum = null;
    target.verificationSend = null;
    target.verificationLay = null;

    verificationSendView.setOnClickListener(null);
    verificationSendView = null;
  }
}
