/*
 * Connects TeachCatalogActivity's grid and title to their views and routes taps on the exit view
 * to onViewClick. unbind nulls the fields and detaches that click listener.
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

public class TeachCatalogActivity_ViewBinding implements Unbinder {
  private TeachCatalogActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvExitView;

  @UiThread
  public TeachCatalogActivity_ViewBinding(TeachCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachCatalogActivity_ViewBinding(final TeachCatalogActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted text names the handler method if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    tvExitView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachCatalogActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tvTitle = null;

    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
