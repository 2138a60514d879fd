/*
 * Binds the reward screen's grid, its animation overlay and its Lottie view to the activity's
 * fields, and sends exit-button clicks to onViewClick. The exit view is kept only for unbind,
 * which clears the three fields, removes the listener and fails if it is called a second time.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import lpt.academy.teacher.R;

public class ClassRewardActivity_ViewBinding implements Unbinder {
  private ClassRewardActivity target;

  private View tvExitView;

  @UiThread
  public ClassRewardActivity_ViewBinding(ClassRewardActivity target) {
    // Searches the whole activity window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRewardActivity_ViewBinding(final ClassRewardActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerView.class);
    target.mLlAnim = Utils.findRequiredViewAsType(source, R.id.ll_anim_class_reward, "field 'mLlAnim'", LinearLayout.class);
    target.mLav = Utils.findRequiredViewAsType(source, R.id.lav_class_reward, "field 'mLav'", LottieAnimationView.class);
    // The exit button has no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    tvExitView = view;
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
    ClassRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlAnim = null;
    target.mLav = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
