/*
 * Looks up six required views of MainActivity's layout, casts each to its field type and stores it
 * in the activity; unbind nulls those fields again. No listeners are attached, so unbinding only
 * drops the view references. A second unbind throws because the target is already cleared.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the lookup root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or its view has
    // another type, so layout and fields must stay in step.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    target.leftBt = Utils.findRequiredViewAsType(source, R.id.left_bt, "field 'leftBt'", ImageButton.class);
    target.leftMain = Utils.findRequiredViewAsType(source, R.id.left_main, "field 'leftMain'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.mainTitleLayout = Utils.findRequiredViewAsType(source, R.id.main_title_layout, "field 'mainTitleLayout'", RelativeLayout.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.mLinearLayout = null;
    target.leftBt = null;
    target.leftMain = null;
    target.scan = null;
    target.mainTitleLayout = null;
    target.mainTitle = null;
  }
}
