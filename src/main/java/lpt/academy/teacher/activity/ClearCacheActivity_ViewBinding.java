/*
 * Binds the two size labels of the cache screen to the activity's fields and sends clicks on both
 * clear buttons to one onViewClick method. The clear buttons have no fields on the activity, so
 * they are kept here only so unbind can remove their listeners. unbind clears the fields, removes
 * both listeners and fails if it is called a second time.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  private View tvDataClearView;

  private View tvVideoClearView;

  @UiThread
  public ClearCacheActivity_ViewBinding(ClearCacheActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvDataTotal = Utils.findRequiredViewAsType(source, R.id.tv_data_total, "field 'tvDataTotal'", TextView.class);
    target.tvVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoTotal'", TextView.class);
    // Both clear buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_data_clear, "method 'onViewClick'");
    tvDataClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_clear, "method 'onViewClick'");
    tvVideoClearView = view;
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
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataTotal = null;
    target.tvVideoTotal = null;

    // Removing each listener releases the activity, which the anonymous listeners capture through
    // target.
    tvDataClearView.setOnClickListener(null);
    tvDataClearView = null;
    tvVideoClearView.setOnClickListener(null);
    tvVideoClearView = null;
  }
}
