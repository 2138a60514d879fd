/*
 * Binds RecordActivity's views. The constructor fills sixteen required fields by id, failing if a
 * view is absent or of another type. It wires seven of them to onViewClick: the record button, the
 * two pens, and the backout, preview, confirm and feedback texts. onViewClick must tell them apart
 * by the view it gets. unbind clears the fields and then the listeners, and throws if called
 * again.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;
import lpt.academy.teacher.view.CustomCircleIndicator;
import lpt.academy.teacher.view.LineView;
import lpt.academy.teacher.view.TriangleView;

/**
 * Binds the recording screen's views and sends its taps to onViewClick.
 */
public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and null afterwards, which is how unbind spots a repeat call.
   */
  private RecordActivity target;

  /**
   * One reference per clickable view, separate from the activity's fields, so unbind can detach
   * the listeners after those fields are nulled.
   */
  private View ivRecordView;
  private View tvBackoutView;
  private View tvPreviewView;
  private View tvConfirmView;
  private View ivRedPenView;
  private View ivGreenPenView;
  private View tvFeedBackView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws through Utils, quoting the field name, if the id is missing or the view
    // is not of the given class.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivRedPen = Utils.findRequiredViewAsType(source, R.id.iv_red_pen, "field 'ivRedPen'", ImageView.class);
    target.ivGreenPen = Utils.findRequiredViewAsType(source, R.id.iv_green_pen, "field 'ivGreenPen'", ImageView.class);
    target.tvBackout = Utils.findRequiredViewAsType(source, R.id.tv_backout, "field 'tvBackout'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // tv_feed_back is bound here as a field and again below as a click target.
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tvFeedback'", TextView.class);
    // The views from here down to lineView are display-only and get no listener.
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.triangleView = Utils.findRequiredViewAsType(source, R.id.triangle_view, "field 'triangleView'", TriangleView.class);
    target.ivStudentPortrait = Utils.findRequiredViewAsType(source, R.id.iv_student_portrait, "field 'ivStudentPortrait'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", CustomCircleIndicator.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LineView.class);
    // A second lookup of the same id as a plain View, used only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClick'");
    ivRecordView = view;
    // Debouncing drops a tap that comes before the main thread has reset the previous one, so a
    // fast double tap on record gives one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backout, "method 'onViewClick'");
    tvBackoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClick'");
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_pen, "method 'onViewClick'");
    ivRedPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green_pen, "method 'onViewClick'");
    ivGreenPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClick'");
    tvFeedBackView = view;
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
    // Copies the target to a local before clearing the field, so the field reads null as soon as
    // unbinding starts.
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first; the listeners are removed after.
    target.ivRecord = null;
    target.ivRedPen = null;
    target.ivGreenPen = null;
    target.tvBackout = null;
    target.tvPreview = null;
    target.tvConfirm = null;
    target.tvFeedback = null;
    target.tvFeedbackContent = null;
    target.triangleView = null;
    target.ivStudentPortrait = null;
    target.tvStudentName = null;
    target.viewPager = null;
    target.indicatorView = null;
    target.tvPageNum = null;
    target.tvAllTime = null;
    target.lineView = null;

    // Removing each listener breaks the link from the view back to the activity captured as
    // target; then the stored view is dropped.
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    tvBackoutView.setOnClickListener(null);
    tvBackoutView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivRedPenView.setOnClickListener(null);
    ivRedPenView = null;
    ivGreenPenView.setOnClickListener(null);
    ivGreenPenView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;
  }
}
