/*
 * Binds SignActivity's three view fields, routes clicks on sign_out to onViewClicked, and undoes
 * both on unbind.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View signOutClickView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onViewClicked'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", SuperTextView.class);
    signOutClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.signTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'signTitle'", RelativeLayout.class);
    target.signRv = Utils.findRequiredViewAsType(source, R.id.sign_rv, "field 'signRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signOut = null;
    target.signTitle = null;
    target.signRv = null;

    // Removing the listener drops its reference to the activity along with the view fields.
    signOutClickView.setOnClickListener(null);
    signOutClickView = null;
  }
}
