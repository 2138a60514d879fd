/*
 * Binds AccountSettingActivity's views with ButterKnife. It fills tvLoginNum and attaches a
 * debouncing click listener to each of the seven setting views, all forwarding to onViewClick. It
 * keeps each clicked view in a field so unbind can detach those listeners and drop the references.
 * unbind must run once at most, after construction.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View viewRestPassword;

  private View viewNotify;

  private View viewClearCache;

  private View viewVersionUpdate;

  private View viewAboutUs;

  private View viewExit;

  private View viewSettingQuestion;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Uses the window's decor view as the root to search, so the views must be inflated before
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view fails here; the quoted string names the field in that error.
    target.tvLoginNum = Utils.findRequiredViewAsType(source, R.id.tv_login_num, "field 'tvLoginNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rest_password, "method 'onViewClick'");
    viewRestPassword = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being posted, which prevents double launches of the same screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify, "method 'onViewClick'");
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "method 'onViewClick'");
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_question, "method 'onViewClick'");
    viewSettingQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound field keeps the activity from holding the view after unbinding.
    target.tvLoginNum = null;

    // Detaching each listener releases the anonymous listener that captures the activity, and
    // nulling the field drops the view reference.
    viewRestPassword.setOnClickListener(null);
    viewRestPassword = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSettingQuestion.setOnClickListener(null);
    viewSettingQuestion = null;
  }
}
