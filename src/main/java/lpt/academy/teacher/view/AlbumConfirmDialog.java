/*
 * Shows a centred, full-width confirmation dialog with a content text, cancel and confirm buttons
 * and a close icon, built on BaseDialog through the layout, size and view hooks it overrides.
 * ButterKnife attaches the views in initView. Every click lands in onViewClick, which dismisses
 * the dialog and, for cancel or confirm, then notifies an optional DialogListener. Setters change
 * the texts, but only once the views are bound.
 */
package lpt.academy.teacher.view;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.dialog.BaseDialog;
import lpt.academy.teacher.interfaces.DialogListener;

public class AlbumConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * May stay null; cancel and confirm then only dismiss.
     */
    private DialogListener dialogListener;

    public AlbumConfirmDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER);
        // Views are looked up under the dialog's window, and the three TextView fields stay null
        // until this runs.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void setWindowSize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_album_confirm;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm,R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.cancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (dialogListener != null) {
                    dialogListener.sure();
                }
                break;
            case R.id.iv_close:
                // The close icon only dismisses and calls no listener method.
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogCancelText(String left) {
        // While the views are unbound the text is dropped, not kept for later, and the other
        // setters behave the same way.
        if (null == tvCancel) {
            return;
        }
        tvCancel.setText(left);
    }

    public void setDialogConfirmText(String right) {
        if (null == tvConfirm) {
            return;
        }
        tvConfirm.setText(right);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setTvContentCharSequence(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setTvContentString(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }
}
