/*
 * Confirm/cancel dialog built on BaseDialog. Text setters fill the title, content and button
 * labels. A click on either button calls the matching DialogListener method and then closes the
 * dialog. The window is always 70% of the screen width, whatever value setScreen was given.
 */
package lpt.academy.teacher.dialog;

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
import lpt.academy.teacher.utils.ScreenUtil;

/**
 * 确认/取消弹窗
 */
public class IOSDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;
    @BindView(R.id.dialog_line)
    View dialogLine;
    /*回调*/
    private DialogListener listener;

    public IOSDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ios;
    }

    @Override
    protected void initView() {
        // This runs before BaseDialog.onCreate applies gravity, so the dialog always opens centred
        // and overrides any earlier setGravity call.
        setGravity(Gravity.CENTER);
        ButterKnife.bind(this, this);
    }

    @Override
    protected void setWindowSize() {
        // The base sizing runs first and its width is then replaced; for example 1080 px × 0.7
        // gives 756 px.
        super.setWindowSize();
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = (int) (ScreenUtil.getWidth(mContext) * 0.7);

        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogParams);
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelBtn() {
        // The divider line is hidden together with the cancel button. Like the text setters, this
        // needs the bound views, so call it after show().
        dialogLine.setVisibility(View.GONE);
        dialogCancel.setVisibility(View.GONE);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                // The dialog closes whether or not a listener is set, after the callback has run.
                this.dismiss();
                break;
            case R.id.dialog_sure:
                if (listener != null) {
                    listener.sure();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * These setters write to bound views, which exist only once the dialog has been created;
     * before show() the fields are still null.
     */
    public void setDialogCancel(String string) {
        this.dialogCancel.setText(string);
    }

    public void setDialogContent(String string) {
        this.dialogContent.setText(string);
    }

    public void setDialogSure(String string) {
        this.dialogSure.setText(string);
    }

    public void setDialogTitle(String string) {
        this.dialogTitle.setText(string);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        /**
         * 确定
         */
        void sure();

        /**
         * 取消
         */
        void cancel();
    }

}
