/*
 * Binds IOSDialog's five view fields from the dialog window and routes clicks on the cancel and
 * sure buttons to onViewClicked through debouncing listeners. unbind() nulls the fields, detaches
 * both listeners, and can be called only once.
 */
package lpt.academy.teacher.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lpt.academy.teacher.R;

public class IOSDialog_ViewBinding implements Unbinder {
    private IOSDialog target;

    private View viewDialogCancel;
    private View viewDialogSure;

    @UiThread
    public IOSDialog_ViewBinding(IOSDialog target) {
        // Views are looked up under the decor view, so the dialog content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IOSDialog_ViewBinding(final IOSDialog target, View source) {
        this.target = target;

        View view;
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
        // The cancel view is found once and then cast, so the field and the click listener share
        // one instance; a missing id or wrong type throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
        target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
        viewDialogCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure, "field 'dialogSure' and method 'onViewClicked'");
        target.dialogSure = Utils.castView(view, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
        viewDialogSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dialogLine is typed as a plain View, so any view type with that id satisfies the lookup.
        target.dialogLine = Utils.findRequiredView(source, R.id.dialog_line, "field 'dialogLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IOSDialog target = this.target;
        // A second call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTitle = null;
        target.dialogContent = null;
        target.dialogCancel = null;
        target.dialogSure = null;
        target.dialogLine = null;

        // Listeners are detached through the kept views, since the target's button fields were
        // nulled just above.
        viewDialogCancel.setOnClickListener(null);
        viewDialogCancel = null;
        viewDialogSure.setOnClickListener(null);
        viewDialogSure = null;
    }
}
