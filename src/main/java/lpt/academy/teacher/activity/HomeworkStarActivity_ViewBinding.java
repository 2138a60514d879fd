/*
 * Connects HomeworkStarActivity to its layout. The constructor finds the list and exit views in
 * the given root, stores the list in the activity and routes exit clicks to onViewClick. unbind
 * reverses this and may run only once.
 */
package lpt.academy.teacher.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class HomeworkStarActivity_ViewBinding implements Unbinder {
  private HomeworkStarActivity target;

  private View exitView;

  @UiThread
  public HomeworkStarActivity_ViewBinding(HomeworkStarActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkStarActivity_ViewBinding(final HomeworkStarActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_homework_star, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    exitView = view;
    // The debouncing listener filters repeated rapid clicks before forwarding one to the activity.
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
    HomeworkStarActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    // The listener is removed as well as the reference, so the view no longer holds the activity.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
