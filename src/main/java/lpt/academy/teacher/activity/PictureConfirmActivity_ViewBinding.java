/*
 * Connects PictureConfirmActivity to its layout: the constructor looks up tv_name and
 * recycler_view into the activity's fields and sends clicks on tv_confirm and tv_cancel to
 * onViewClick through debouncing listeners. unbind undoes this, clearing the fields and detaching
 * both listeners.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class PictureConfirmActivity_ViewBinding implements Unbinder {
  private PictureConfirmActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public PictureConfirmActivity_ViewBinding(PictureConfirmActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureConfirmActivity_ViewBinding(final PictureConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the description string names the field or method in the error
    // when the view is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureConfirmActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
