/*
 * Wires OpenNofityDialog's three text views from a source view and sends clicks on the cancel and
 * confirm views to its onViewClick. The one-argument constructor uses the dialog window's decor
 * view as that source. The two clickable views are kept so unbind can detach their listeners and
 * clear the dialog's fields, and a second unbind throws.
 */
package lpt.academy.teacher.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class OpenNofityDialog_ViewBinding implements Unbinder {
  private OpenNofityDialog target;

  private View view7f080335;

  private View view7f08033b;

  @UiThread
  public OpenNofityDialog_ViewBinding(OpenNofityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNofityDialog_ViewBinding(final OpenNofityDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the source, naming the field in the
    // message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f080335 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it has been re-enabled on
    // the main thread, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenNofityDialog target = this.target;
    // Clearing target first makes a repeat unbind fail loudly instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    view7f080335.setOnClickListener(null);
    view7f080335 = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
  }
}
