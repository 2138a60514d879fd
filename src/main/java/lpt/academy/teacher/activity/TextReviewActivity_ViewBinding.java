/*
 * Binds the views of a text review screen to fields of TextReviewActivity and wires their events,
 * as a ButterKnife Unbinder. The two-argument constructor looks up each view by id under a source
 * view, so the layout must already be inflated; the one-argument form searches the activity's
 * window decor view. Clicks on the feedback, quick review and submit views all go to the single
 * onViewClick method, which must tell them apart by view id. Edits of the review box go to
 * afterTextChanged. The views and the text watcher kept in fields here are what unbind needs to
 * detach those listeners, and unbind can run only once.
 */
package lpt.academy.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class TextReviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the binding as already
   * cleared.
   */
  private TextReviewActivity target;

  private View feedBackView;

  private View reviewEditView;

  /**
   * Kept because removeTextChangedListener must be given the same watcher instance that was added.
   */
  private TextWatcher reviewTextWatcher;

  private View quickReviewView;

  private View submitView;

  @UiThread
  public TextReviewActivity_ViewBinding(TextReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextReviewActivity_ViewBinding(final TextReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than later.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", ConstraintLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tvFeedBack' and method 'onViewClick'");
    target.tvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    feedBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one quick double tap cannot run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'imageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_review, "field 'edtReview' and method 'afterTextChanged'");
    target.edtReview = Utils.castView(view, R.id.edt_review, "field 'edtReview'", EditText.class);
    reviewEditView = view;
    // Only afterTextChanged is forwarded and the other two callbacks are empty, so the activity
    // sees each edit once, after the text has been updated.
    reviewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(reviewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_quick_review, "field 'tvQuickReview' and method 'onViewClick'");
    target.tvQuickReview = Utils.castView(view, R.id.tv_quick_review, "field 'tvQuickReview'", TextView.class);
    quickReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clImage = Utils.findRequiredViewAsType(source, R.id.cl_image, "field 'clImage'", ConstraintLayout.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.viewPagerImage = Utils.findRequiredViewAsType(source, R.id.view_pager_image, "field 'viewPagerImage'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextReviewActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.parentView = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvFeedBack = null;
    target.imageRecyclerView = null;
    target.edtReview = null;
    target.tvQuickReview = null;
    target.tvSubmit = null;
    target.clImage = null;
    target.tvPageNum = null;
    target.viewPagerImage = null;

    // Listeners are removed as well, because each anonymous listener holds the activity, and the
    // views would otherwise keep it reachable.
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    ((TextView) reviewEditView).removeTextChangedListener(reviewTextWatcher);
    reviewTextWatcher = null;
    reviewEditView = null;
    quickReviewView.setOnClickListener(null);
    quickReviewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
