/*
 * Connects StudentPhotoActivity's title bar, empty-state text and photo list to their views by
 * looking each one up by id under a root view. unbind clears those fields again.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;

public class StudentPhotoActivity_ViewBinding implements Unbinder {
  private StudentPhotoActivity target;

  @UiThread
  public StudentPhotoActivity_ViewBinding(StudentPhotoActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPhotoActivity_ViewBinding(StudentPhotoActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not of the given class. The quoted text
    // names the field in that error.
    target.titleStudentPhoto = Utils.findRequiredViewAsType(source, R.id.title_student_photo, "field 'titleStudentPhoto'", TitleBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.rvStudentPhoto = Utils.findRequiredViewAsType(source, R.id.rv_student_photo, "field 'rvStudentPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPhotoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStudentPhoto = null;
    target.emptyView = null;
    target.rvStudentPhoto = null;
  }
}
