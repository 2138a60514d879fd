/*
 * Connects the activity's annotated fields and its click handler to the views in its layout, in
 * the ButterKnife binding style. The constructors look up each required view by id and assign it
 * into the activity. They also attach a debounced click listener that forwards the play button to
 * onViewClicked. unbind clears those fields and the listener, and a second call throws.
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

public class AudioReviewPlayActivity_ViewBinding implements Unbinder {
  private AudioReviewPlayActivity target;

  private View viewPlayBtn;

  @UiThread
  public AudioReviewPlayActivity_ViewBinding(AudioReviewPlayActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioReviewPlayActivity_ViewBinding(final AudioReviewPlayActivity target, View source) {
    this.target = target;

    View view;
    target.paintView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'paintView'", PaintView.class);
    // The play button is looked up once and kept, so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_play_btn, "field 'ivPlayBtn' and method 'onViewClicked'");
    target.ivPlayBtn = Utils.castView(view, R.id.iv_play_btn, "field 'ivPlayBtn'", ImageView.class);
    viewPlayBtn = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clPlay = Utils.findRequiredViewAsType(source, R.id.cl_play, "field 'clPlay'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_teacher_portrait, "field 'ivPortrait'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioReviewPlayActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintView = null;
    target.ivPlayBtn = null;
    target.clPlay = null;
    target.tvName = null;
    target.ivPortrait = null;
    target.seekBar = null;
    target.tvTime = null;

    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
  }
}
