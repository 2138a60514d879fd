/*
 * Connects HomeworkStarPreviewActivity to its layout. The constructor finds six views by id in the
 * given root and assigns them to the activity's fields. It also makes the close icon's clicks call
 * onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class HomeworkStarPreviewActivity_ViewBinding implements Unbinder {
  private HomeworkStarPreviewActivity target;

  private View closeView;

  @UiThread
  public HomeworkStarPreviewActivity_ViewBinding(HomeworkStarPreviewActivity target) {
    // Searches the activity's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkStarPreviewActivity_ViewBinding(final HomeworkStarPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.clPhotoPreview = Utils.findRequiredViewAsType(source, R.id.cl_photo_preview_hsp, "field 'clPhotoPreview'", ConstraintLayout.class);
    target.viewPagerPreview = Utils.findRequiredViewAsType(source, R.id.view_pager_preview_hsp, "field 'viewPagerPreview'", ViewPager.class);
    target.tvPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_preview_name_hsp, "field 'tvPreviewName'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_num_hsp, "field 'tvPhotoNum'", TextView.class);
    target.ivStudentPortrait = Utils.findRequiredViewAsType(source, R.id.iv_preview_portrait_hsp, "field 'ivStudentPortrait'", ImageView.class);
    // The close icon is found once and serves both as the ivClose field and as the click source,
    // so its description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_preview_close_hsp, "field 'ivClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored in the field.
    target.ivClose = Utils.castView(view, R.id.iv_preview_close_hsp, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkStarPreviewActivity target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPhotoPreview = null;
    target.viewPagerPreview = null;
    target.tvPreviewName = null;
    target.tvPhotoNum = null;
    target.ivStudentPortrait = null;
    target.ivClose = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
