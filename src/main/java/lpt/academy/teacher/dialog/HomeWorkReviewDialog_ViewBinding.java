/*
 * Binds HomeWorkReviewDialog's view fields and click handling. The constructor looks up each
 * required view in the dialog window, assigns it to the target's field, and routes clicks on next,
 * audio, text, back and sure to onViewClick through debouncing listeners. unbind() reverses this
 * by nulling the fields and removing the listeners, and it may run only once. The viewXxx fields
 * keep the clickable views so their listeners can still be removed after the target's fields are
 * nulled.
 */
package lpt.academy.teacher.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class HomeWorkReviewDialog_ViewBinding implements Unbinder {
    private HomeWorkReviewDialog target;

    private View viewTvNext;
    private View viewClAudio;
    private View viewClText;
    private View viewTvPre;
    private View viewTvSure;

    @UiThread
    public HomeWorkReviewDialog_ViewBinding(HomeWorkReviewDialog target) {
        // The search starts from the window's decor view, so the dialog's content must already be
        // set, as BaseDialog.onCreate does before calling initView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkReviewDialog_ViewBinding(final HomeWorkReviewDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description text, when
        // the id is missing or the view is of another type.
        target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clFirst = Utils.findRequiredViewAsType(source, R.id.cl_first, "field 'clFirst'", ConstraintLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        // A view that is both a field and a click target is found once and then cast, so the same
        // instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not advance
        // twice or call onSure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.clSecond = Utils.findRequiredViewAsType(source, R.id.cl_second, "field 'clSecond'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_audio, "field 'clAudio' and method 'onViewClick'");
        target.clAudio = Utils.castView(view, R.id.cl_audio, "field 'clAudio'", ConstraintLayout.class);
        viewClAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_text, "field 'clText' and method 'onViewClick'");
        target.clText = Utils.castView(view, R.id.cl_text, "field 'clText'", ConstraintLayout.class);
        viewClText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClick'");
        target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
        viewTvPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_sure has no field in the dialog; only its listener is wired, and viewTvSure is the
        // only reference kept for unbinding it.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
        viewTvSure = view;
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
        HomeWorkReviewDialog target = this.target;
        // target is cleared first, so a second unbind() fails here instead of writing to an
        // already released dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStep = null;
        target.tvTitle = null;
        target.clFirst = null;
        target.ratingBar = null;
        target.tvNext = null;
        target.clSecond = null;
        target.clAudio = null;
        target.tvAudio = null;
        target.clText = null;
        target.tvText = null;
        target.tvPre = null;

        // Listeners are removed through the kept views, because target.tvNext and the other fields
        // were nulled above.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewClAudio.setOnClickListener(null);
        viewClAudio = null;
        viewClText.setOnClickListener(null);
        viewClText = null;
        viewTvPre.setOnClickListener(null);
        viewTvPre = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
