/*
 * Finds the lesson list's RecyclerView in the given root and stores it in LessonListActivity's
 * mRv; unbind clears that field and throws if run twice.
 */
package lpt.academy.teacher.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class LessonListActivity_ViewBinding implements Unbinder {
  private LessonListActivity target;

  @UiThread
  public LessonListActivity_ViewBinding(LessonListActivity target) {
    // Uses the activity's decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonListActivity_ViewBinding(LessonListActivity target, View source) {
    this.target = target;

    // Throws with the field name in its message if the id is missing or the view is not a
    // RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_lesson_lesson_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
