/*
 * Connects the class photo album screen's views to the activity's fields and sends clicks on
 * eleven controls to the activity's single onViewClick method. The constructor looks up every view
 * by id under a root view and stores it in the matching field of the target activity. Views that
 * only need a click handler and no field are still kept here, so that unbind can detach their
 * listeners later. unbind reverses the work: it clears each field, removes each listener and drops
 * the target, and it may be called only once.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class ClassPhotoAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value here means the bindings
   * are already gone.
   */
  private ClassPhotoAlbumActivity target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener; the activity's own
   * field, where there is one, is cleared separately.
   */
  private View tvStudentExitView;

  private View tvEditAlbumView;

  private View tvTakePictureView;

  private View tvCancelEditView;

  private View llMovePhotoView;

  private View llDeletePhotoView;

  private View ivPreviewCloseView;

  private View ivPreviewDeleteView;

  private View llSelectConfirmView;

  private View llSelectCancelView;

  private View tvClassExitView;

  @UiThread
  public ClassPhotoAlbumActivity_ViewBinding(ClassPhotoAlbumActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassPhotoAlbumActivity_ViewBinding(final ClassPhotoAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.clClassAlbum = Utils.findRequiredViewAsType(source, R.id.cl_class_album, "field 'clClassAlbum'", ConstraintLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.recycler_view_class, "field 'rvClass'", RecyclerView.class);
    target.clStudentEmpty = Utils.findRequiredViewAsType(source, R.id.cl_student_empty, "field 'clStudentEmpty'", ConstraintLayout.class);
    target.clStudentAlbum = Utils.findRequiredViewAsType(source, R.id.cl_student_album, "field 'clStudentAlbum'", ConstraintLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    // This view needs both a field and a click handler, so it is found once as a plain View, cast
    // for the field, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_student_exit, "field 'tvStudentExit' and method 'onViewClick'");
    target.tvStudentExit = Utils.castView(view, R.id.tv_student_exit, "field 'tvStudentExit'", TextView.class);
    tvStudentExitView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished, so a quick double tap on a button does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound control calls the same method, so onViewClick must branch on v.getId() to
        // tell them apart.
        target.onViewClick(v);
      }
    });
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.recycler_view_student, "field 'rvStudent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_album, "field 'tvEditAlbum' and method 'onViewClick'");
    target.tvEditAlbum = Utils.castView(view, R.id.tv_edit_album, "field 'tvEditAlbum'", TextView.class);
    tvEditAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'tvTakePicture' and method 'onViewClick'");
    target.tvTakePicture = Utils.castView(view, R.id.tv_take_picture, "field 'tvTakePicture'", TextView.class);
    tvTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_edit, "field 'tvCancelEdit' and method 'onViewClick'");
    target.tvCancelEdit = Utils.castView(view, R.id.tv_cancel_edit, "field 'tvCancelEdit'", TextView.class);
    tvCancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move_photo, "field 'llMovePhoto' and method 'onViewClick'");
    target.llMovePhoto = Utils.castView(view, R.id.ll_move_photo, "field 'llMovePhoto'", LinearLayout.class);
    llMovePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "field 'llDeletePhoto' and method 'onViewClick'");
    target.llDeletePhoto = Utils.castView(view, R.id.ll_delete_photo, "field 'llDeletePhoto'", LinearLayout.class);
    llDeletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.clImageEmpty = Utils.findRequiredViewAsType(source, R.id.cl_image_empty, "field 'clImageEmpty'", ConstraintLayout.class);
    target.clSelectStudent = Utils.findRequiredViewAsType(source, R.id.cl_select_student, "field 'clSelectStudent'", ConstraintLayout.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.recycler_view_select, "field 'rvSelect'", RecyclerView.class);
    target.clPhotoPreview = Utils.findRequiredViewAsType(source, R.id.cl_photo_preview, "field 'clPhotoPreview'", ConstraintLayout.class);
    target.viewPagerPreview = Utils.findRequiredViewAsType(source, R.id.view_pager_preview, "field 'viewPagerPreview'", ViewPager.class);
    target.tvPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_preview_name, "field 'tvPreviewName'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_num, "field 'tvPhotoNum'", TextView.class);
    target.ivStudentPortrait = Utils.findRequiredViewAsType(source, R.id.iv_preview_portrait, "field 'ivStudentPortrait'", ImageView.class);
    // These five views have no field on the activity, only a click handler, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_preview_close, "method 'onViewClick'");
    ivPreviewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_delete, "method 'onViewClick'");
    ivPreviewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_confirm, "method 'onViewClick'");
    llSelectConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_cancel, "method 'onViewClick'");
    llSelectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_exit, "method 'onViewClick'");
    tvClassExitView = view;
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
    // The target is read into a local and then nulled before any other work, so a second call
    // fails on the check instead of clearing fields twice.
    ClassPhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clClassAlbum = null;
    target.tvClassName = null;
    target.rvClass = null;
    target.clStudentEmpty = null;
    target.clStudentAlbum = null;
    target.tvStudentName = null;
    target.tvStudentExit = null;
    target.rvStudent = null;
    target.tvEditAlbum = null;
    target.tvTakePicture = null;
    target.tvCancelEdit = null;
    target.llMovePhoto = null;
    target.llDeletePhoto = null;
    target.clImageEmpty = null;
    target.clSelectStudent = null;
    target.rvSelect = null;
    target.clPhotoPreview = null;
    target.viewPagerPreview = null;
    target.tvPreviewName = null;
    target.tvPhotoNum = null;
    target.ivStudentPortrait = null;

    // Each anonymous listener captures the final target, so it is removed before the reference is
    // dropped; otherwise the view would keep the finished activity reachable.
    tvStudentExitView.setOnClickListener(null);
    tvStudentExitView = null;
    tvEditAlbumView.setOnClickListener(null);
    tvEditAlbumView = null;
    tvTakePictureView.setOnClickListener(null);
    tvTakePictureView = null;
    tvCancelEditView.setOnClickListener(null);
    tvCancelEditView = null;
    llMovePhotoView.setOnClickListener(null);
    llMovePhotoView = null;
    llDeletePhotoView.setOnClickListener(null);
    llDeletePhotoView = null;
    ivPreviewCloseView.setOnClickListener(null);
    ivPreviewCloseView = null;
    ivPreviewDeleteView.setOnClickListener(null);
    ivPreviewDeleteView = null;
    llSelectConfirmView.setOnClickListener(null);
    llSelectConfirmView = null;
    llSelectCancelView.setOnClickListener(null);
    llSelectCancelView = null;
    tvClassExitView.setOnClickListener(null);
    tvClassExitView = null;
  }
}
