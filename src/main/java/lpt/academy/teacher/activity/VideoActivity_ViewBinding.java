/*
 * Binds VideoActivity's player, empty view, back view and title view by id, and sends clicks on
 * the back and title views to onViewClicked. The one-argument constructor searches the window's
 * decor view.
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

import lpt.academy.teacher.R;
import lpt.academy.teacher.utils.MyJzvdStd;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept so unbind can remove the click listeners; the player and empty view need no such field
   * because they get no listener.
   */
  private View backView;

  private View titleView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw at bind time, naming the field.
    target.moviePlayer = Utils.findRequiredViewAsType(source, R.id.video_drag_view, "field 'moviePlayer'", MyJzvdStd.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_back, "field 'videoBack' and method 'onViewClicked'");
    target.videoBack = Utils.castView(view, R.id.video_back, "field 'videoBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_title, "field 'videoTitle' and method 'onViewClicked'");
    target.videoTitle = Utils.castView(view, R.id.video_title, "field 'videoTitle'", TextView.class);
    titleView = view;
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
    // Nulling target first makes any later unbind call throw instead of clearing the bindings
    // twice.
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviePlayer = null;
    target.emptyView = null;
    target.videoBack = null;
    target.videoTitle = null;

    // Listeners are removed because each one holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
