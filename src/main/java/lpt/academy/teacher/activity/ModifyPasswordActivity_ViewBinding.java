/*
 * Connects ModifyPasswordActivity to its layout. Required views are looked up under a root view
 * and stored in the activity. Each password field gets a TextWatcher that forwards its text to the
 * matching activity handler. The confirm view gets a debounced click listener and the
 * show-password box a checked-change listener. Views and watchers are kept in fields so unbind can
 * remove exactly those listeners after nulling the activity's fields. A second unbind throws
 * because target is cleared on the first.
 */
package lpt.academy.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View oldPwdView;

  /**
   * The watcher instance is kept because removeTextChangedListener removes only the same object
   * that was added.
   */
  private TextWatcher oldPwdWatcher;

  private View newPwdView;

  private TextWatcher newPwdWatcher;

  private View confirmPwdView;

  private TextWatcher confirmPwdWatcher;

  private View sureView;

  private View showPwdView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Lookups are rooted at the decor view, so the ids may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvLoginNum = Utils.findRequiredViewAsType(source, R.id.tv_login_num, "field 'tvLoginNum'", TextView.class);
    // The untyped lookup is used because this view both fills a field and gets a watcher; castView
    // then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd' and method 'onOldPwdTextChange'");
    target.edtOldPwd = Utils.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'", EditText.class);
    oldPwdView = view;
    // The watcher captures target, so it keeps the activity reachable until unbind removes it.
    oldPwdWatcher = new TextWatcher() {
      // Only onTextChanged forwards. s is the field's whole current text, which the handler
      // compares with the other fields; before and after do nothing.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOldPwdTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPwdWatcher);
    // The new-password field gets the same field-plus-watcher treatment, forwarding to
    // onNewPwdTextChange.
    view = Utils.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd' and method 'onNewPwdTextChange'");
    target.edtNewPwd = Utils.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    newPwdView = view;
    newPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPwdTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdWatcher);
    target.ivNewHint = Utils.findRequiredViewAsType(source, R.id.iv_new_hint, "field 'ivNewHint'", ImageView.class);
    // The confirm field's watcher forwards to onConfirmPwdTextChange, which compares it with the
    // new password.
    view = Utils.findRequiredView(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd' and method 'onConfirmPwdTextChange'");
    target.edtConfirmPwd = Utils.castView(view, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'", EditText.class);
    confirmPwdView = view;
    confirmPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPwdTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPwdWatcher);
    target.ivConfirmHint = Utils.findRequiredViewAsType(source, R.id.iv_confirm_hint, "field 'ivConfirmHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    // Debounced so rapid repeat taps are ignored rather than each calling onViewClick and sending
    // another request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The checkbox is needed only for its listener, so it fills no activity field. The cast to
    // CompoundButton fails if the id names another kind of view.
    view = Utils.findRequiredView(source, R.id.cb_show_password, "method 'onViewOnCheckedChange'");
    showPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onViewOnCheckedChange(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    // The activity's view fields are cleared first. The watchers and listeners, which all capture
    // the activity, are then detached from the views they were added to.
    target.tvLoginNum = null;
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.ivNewHint = null;
    target.edtConfirmPwd = null;
    target.ivConfirmHint = null;
    target.tvSure = null;

    ((TextView) oldPwdView).removeTextChangedListener(oldPwdWatcher);
    oldPwdWatcher = null;
    oldPwdView = null;
    ((TextView) newPwdView).removeTextChangedListener(newPwdWatcher);
    newPwdWatcher = null;
    newPwdView = null;
    ((TextView) confirmPwdView).removeTextChangedListener(confirmPwdWatcher);
    confirmPwdWatcher = null;
    confirmPwdView = null;

    // Click and checked-change listeners are detached as well, since both anonymous listeners hold
    // the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    ((CompoundButton) showPwdView).setOnCheckedChangeListener(null);
    showPwdView = null;
  }
}
