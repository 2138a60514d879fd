/*
 * Connects AlbumConfirmDialog's views to its fields and its click handler. The constructor finds
 * the content text, the two buttons and the close icon under a source view and stores them. It
 * also attaches debouncing listeners that forward each click to onViewClick. unbind reverses this
 * by clearing the dialog's fields and detaching every listener, and it may run only once.
 */
package lpt.academy.teacher.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class AlbumConfirmDialog_ViewBinding implements Unbinder {
    private AlbumConfirmDialog target;

    private View viewIvClose;
    private View viewTvCancel;
    private View viewTvConfirm;

    @UiThread
    public AlbumConfirmDialog_ViewBinding(AlbumConfirmDialog target) {
        // Searches the dialog's window decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumConfirmDialog_ViewBinding(final AlbumConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or has the wrong type, and the quoted
        // text names the field or method in the message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener ignores a repeat click that comes too soon, so a double tap does
        // not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The close icon is kept only for its listener, because the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        viewIvClose = view;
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
        AlbumConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails at the check above.
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
