/*
 * Binds the views of WelcomeActivity's layout to its fields and sends clicks on four of them to
 * onViewClicked. The constructor looks up each id under the source view, casts it to the field's
 * type and stores it on the target. The four clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the fields and listeners and may run only once.
 */
package lpt.academy.teacher.activity;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;

import lpt.academy.teacher.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View webBackView;

  private View welcomeIgView;

  private View welcomeJumpView;

  private View welcomeJoinView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, and the quoted field name appears in the
    // message.
    target.svStart = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'svStart'", SurfaceView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.web_back, "field 'webBack' and method 'onViewClicked'");
    target.webBack = Utils.castView(view, R.id.web_back, "field 'webBack'", ImageButton.class);
    webBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.launchWeb = Utils.findRequiredViewAsType(source, R.id.launch_web, "field 'launchWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.welcome_ig, "field 'welcomeIg' and method 'onViewClicked'");
    target.welcomeIg = Utils.castView(view, R.id.welcome_ig, "field 'welcomeIg'", ImageView.class);
    welcomeIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_jump, "field 'welcomeJump' and method 'onViewClicked'");
    target.welcomeJump = Utils.castView(view, R.id.welcome_jump, "field 'welcomeJump'", SuperTextView.class);
    welcomeJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_join, "field 'welcomeJoin' and method 'onViewClicked'");
    target.welcomeJoin = Utils.castView(view, R.id.welcome_join, "field 'welcomeJoin'", SuperTextView.class);
    welcomeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svStart = null;
    target.webLayout = null;
    target.webBack = null;
    target.launchWeb = null;
    target.welcomeIg = null;
    target.welcomeJump = null;
    target.welcomeJoin = null;

    // Removing each listener drops its reference to the activity.
    webBackView.setOnClickListener(null);
    webBackView = null;
    welcomeIgView.setOnClickListener(null);
    welcomeIgView = null;
    welcomeJumpView.setOnClickListener(null);
    welcomeJumpView = null;
    welcomeJoinView.setOnClickListener(null);
    welcomeJoinView = null;
  }
}
