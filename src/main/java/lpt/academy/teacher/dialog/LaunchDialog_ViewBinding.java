/*
 * Binds the three LaunchDialog views by id and routes clicks on the agree and exit views to its
 * onViewClicked, which switches on the view id. A missing view makes the lookup throw an exception
 * that names the field. unbind clears the fields and listeners and may run only once.
 */
package lpt.academy.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;

public class LaunchDialog_ViewBinding implements Unbinder {
  private LaunchDialog target;

  private View dialogAgreeView;

  private View dialogExitView;

  @UiThread
  public LaunchDialog_ViewBinding(LaunchDialog target) {
    // Without a source view, lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchDialog_ViewBinding(final LaunchDialog target, View source) {
    this.target = target;

    View view;
    target.dialogTip = Utils.findRequiredViewAsType(source, R.id.dialog_tip, "field 'dialogTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_agree, "field 'dialogAgree' and method 'onViewClicked'");
    target.dialogAgree = Utils.castView(view, R.id.dialog_agree, "field 'dialogAgree'", SuperTextView.class);
    dialogAgreeView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_exit, "field 'dialogExit' and method 'onViewClicked'");
    target.dialogExit = Utils.castView(view, R.id.dialog_exit, "field 'dialogExit'", TextView.class);
    dialogExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchDialog target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTip = null;
    target.dialogAgree = null;
    target.dialogExit = null;

    // The views are kept only so their listeners can be removed here.
    dialogAgreeView.setOnClickListener(null);
    dialogAgreeView = null;
    dialogExitView.setOnClickListener(null);
    dialogExitView = null;
  }
}
