/*
 * Binds ShowRichTextActivity's title bar and WebView fields to their layout views, and nulls them
 * on unbind. A missing view or a wrong type throws at bind time.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;

public class ShowRichTextActivity_ViewBinding implements Unbinder {
  private ShowRichTextActivity target;

  @UiThread
  public ShowRichTextActivity_ViewBinding(ShowRichTextActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRichTextActivity_ViewBinding(ShowRichTextActivity target, View source) {
    this.target = target;

    target.richTitle = Utils.findRequiredViewAsType(source, R.id.rich_title, "field 'richTitle'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rich_txt, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRichTextActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richTitle = null;
    target.mWebView = null;
  }
}
