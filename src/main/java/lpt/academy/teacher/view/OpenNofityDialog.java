/*
 * Centred, full-width confirmation dialog built on BaseDialog from the dialog_open_notify layout.
 * initView binds the content, cancel and confirm text views through ButterKnife, and the text
 * setters do nothing while those fields are still null. Either button dismisses the dialog and
 * then reports cancel or sure to the optional DialogListener.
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

public class OpenNofityDialog extends BaseDialog {

	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;

	public OpenNofityDialog(@NonNull BaseActivity context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_open_notify;
	}

	@Override
	protected void initView() {
		setGravity(Gravity.CENTER);
		// Binding fills tvContent, tvCancel and tvConfirm and routes both button clicks to
		// onViewClick; the text setters below depend on it having run.
		ButterKnife.bind(this, this);
	}

	@Override
	protected void setWindowSize() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);
	}

	@OnClick({R.id.tv_cancel, R.id.tv_confirm})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				dismiss();
				if (null != dialogListener) {
					dialogListener.cancel();
				}
				break;
			case R.id.tv_confirm:

				// The dialog closes before the listener is called, and a missing listener only
				// skips the callback.
				dismiss();
				if (null != dialogListener) {
					dialogListener.sure();
				}
				break;
		}
	}

	public void setDialogCancelText(String text) {
		if (tvCancel == null)
			return;
		tvCancel.setText(text);
	}

	public void setDialogConfirmText(String text) {
		if (tvConfirm == null)
			return;
		tvConfirm.setText(text);
	}

	public void setDialogListener(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * Optional; when null, either button just closes the dialog.
	 */
	private DialogListener dialogListener;

	public void setTvContentCharSequence(CharSequence charSequence) {
		if (tvContent != null)
			tvContent.setText(charSequence);
	}

	public void setTvContentString(String content) {
		if (tvContent != null)
			tvContent.setText(content);
	}
}
