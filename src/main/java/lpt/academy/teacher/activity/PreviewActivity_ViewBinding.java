/*
 * Binds PreviewActivity's views. The constructor looks up nine required views by id into the
 * activity's fields. It wires three of them, the play button, tv_all and tv_last, to
 * onViewClicked, which must tell them apart by the view passed in. unbind undoes both and may run
 * only once per binding.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;
import lpt.academy.teacher.view.PaintView;

/**
 * Binds the preview screen's views and sends its play taps to onViewClicked.
 */
public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses it to detect a second call.
   */
  private PreviewActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after it has
   * nulled those fields.
   */
  private View ivPlayBtnView;
  private View tvAllView;
  private View tvLastView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Searches the whole window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.ivPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.paintView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'paintView'", PaintView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_teacher_portrait, "field 'ivPortrait'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.clPlay = Utils.findRequiredViewAsType(source, R.id.cl_play, "field 'clPlay'", ConstraintLayout.class);
    // The play button is looked up again as a plain View only to attach its listener; tv_all and
    // tv_last get the same treatment.
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "method 'onViewClicked'");
    ivPlayBtnView = view;
    // The debouncing listener drops taps that come before the main thread resets it, so a fast
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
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
    PreviewActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayBtn = null;
    target.tvAll = null;
    target.tvLast = null;
    target.tvTime = null;
    target.paintView = null;
    target.tvName = null;
    target.ivPortrait = null;
    target.seekBar = null;
    target.clPlay = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    ivPlayBtnView.setOnClickListener(null);
    ivPlayBtnView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}
