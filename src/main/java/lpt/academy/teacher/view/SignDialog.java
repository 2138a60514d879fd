/*
 * Shows the shared common dialog layout centred, with a fixed question about signing in a student,
 * and routes both buttons through one click handler to a DialogListener.
 */
package lpt.academy.teacher.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.dialog.BaseDialog;

/**
 * Asks before a student is signed in. Confirm closes the dialog and tells the listener; cancel
 * only tells the listener, which closes it.
 */
public class SignDialog extends BaseDialog {

    public interface DialogListener {
        void cancel();

        void sure();
    }

    /**
     * Assigned in initView, so the text setters below work only after the view has been set up.
     */
    private TextView tvCancel;
    private TextView tvConfirm;

    private DialogListener dialogListener;

    public SignDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_content)).setText("确认该学员签到吗？");
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this::onViewClick);
        tvConfirm.setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View view) {
        // With no listener set, neither button does anything and the dialog stays open.
        if (dialogListener == null) {
            return;
        }
        if (view.getId() == R.id.tv_confirm) {
            // Dismissed before sure() runs, so the listener can already act with the dialog gone.
            dismiss();
            dialogListener.sure();
        } else {
            dialogListener.cancel();
        }
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setDialogCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setDialogConfirmText(String text) {
        tvConfirm.setText(text);
    }
}
