/*
 * Lets the user change a password, with the stored phone number shown at the top. Typing in any of
 * the three fields recomputes whether the confirm button is enabled and refreshes the match icons.
 * A click checks the new password's length and passes the old and new passwords to
 * SettingPresenterImpl. Results come back through updateUi, which on success opens
 * ResetSuccessActivity, clears stored data and finishes activities.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import lpt.academy.teacher.R;
import lpt.academy.teacher.base.BasePresenter;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.SettingPresenterImpl;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.ToastUtil;

public class ModifyPasswordActivity extends UIActivity implements BasePresenter {
  @BindView(R.id.tv_login_num)
  TextView tvLoginNum;
  @BindView(R.id.edt_old_pwd)
  EditText edtOldPwd;
  @BindView(R.id.edt_new_pwd)
  EditText edtNewPwd;
  @BindView(R.id.iv_new_hint)
  ImageView ivNewHint;
  @BindView(R.id.edt_confirm_pwd)
  EditText edtConfirmPwd;
  @BindView(R.id.iv_confirm_hint)
  ImageView ivConfirmHint;
  @BindView(R.id.tv_sure)
  TextView tvSure;

  private SettingPresenterImpl settingPresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_password;
  }

  @Override
  protected int getTitleBarId() {
    return R.id.title_bar_modify_password;
  }

  @Override
  protected void initView() {
    tvLoginNum.setText("修改密码的账号 " + DataStoreUtils.getString("user_phone"));
    // The activity is passed as both arguments; as a BasePresenter it is what receives updateUi
    // results.
    settingPresenter = new SettingPresenterImpl(this, this);
  }

  @OnTextChanged(R.id.edt_confirm_pwd)
  public void onConfirmPwdTextChange(CharSequence s) {
    // The icon compares the confirm text s with the new password and shows right or error; it
    // hides when confirm is empty.
    handlerBtnEnable();
    if (!TextUtils.isEmpty(s.toString())) {
      ivConfirmHint.setVisibility(View.VISIBLE);
      if (s.toString().equals(edtNewPwd.getText().toString())) {
        ivConfirmHint.setImageResource(R.drawable.icon_pwd_right);
      } else {
        ivConfirmHint.setImageResource(R.drawable.icon_pwd_error);
      }
    } else {
      ivConfirmHint.setVisibility(View.GONE);
    }
  }

  @OnTextChanged(R.id.edt_new_pwd)
  public void onNewPwdTextChange(CharSequence s) {
    handlerBtnEnable();
    if (!TextUtils.isEmpty(s.toString())) {
      ivNewHint.setVisibility(View.VISIBLE);
      // Editing the new password can turn a match into a mismatch, so the confirm icon is
      // recomputed here too. For example, 123456 against 123456 shows right, and new 1234567
      // switches it to error.
      if (TextUtils.isEmpty(edtConfirmPwd.getText().toString())) {
        ivConfirmHint.setVisibility(View.GONE);
      } else {
        ivConfirmHint.setVisibility(View.VISIBLE);
        if (edtNewPwd.getText().toString().equals(edtConfirmPwd.getText().toString())) {
          ivConfirmHint.setImageResource(R.drawable.icon_pwd_right);
        } else {
          ivConfirmHint.setImageResource(R.drawable.icon_pwd_error);
        }
      }
    } else {
      ivNewHint.setVisibility(View.GONE);
    }
  }

  @OnTextChanged(R.id.edt_old_pwd)
  public void onOldPwdTextChange(CharSequence s) {
    handlerBtnEnable();
  }

  private void handlerBtnEnable() {
    // Example: old 111111, new 123456, confirm 12345 leaves the button disabled. Typing 6 into
    // confirm makes all three non-empty and equal, which enables it. Length is not checked here.
    if (!TextUtils.isEmpty(edtOldPwd.getText().toString()) && !TextUtils.isEmpty(edtNewPwd.getText().toString()) && !TextUtils.isEmpty(edtConfirmPwd.getText().toString())
            && edtNewPwd.getText().toString().equals(edtConfirmPwd.getText().toString())) {
      tvSure.setEnabled(true);
    } else {
      tvSure.setEnabled(false);
    }
  }

  @OnClick(R.id.tv_sure)
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:
        // Only the new password's length is checked. New 12345 (5 chars) shows the at-least-6
        // toast and sends nothing, while 123456 goes on to the presenter.
        if (edtNewPwd.getText().toString().length() < 6) {
          ToastUtil.show("密码要大于等于6位");
        } else {
          String oldPwd = edtOldPwd.getText().toString();
          String newPwd = edtNewPwd.getText().toString();
          settingPresenter.modifyPassword(oldPwd, newPwd);
        }
        break;
    }
  }

  @OnCheckedChanged(R.id.cb_show_password)
  public void onViewOnCheckedChange(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.cb_show_password:
        // Checked shows the digits as plain numbers; unchecked adds the number password variation
        // so they are masked. Both keep the numeric class.
        if (isChecked) {
          edtOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
          edtNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
          edtConfirmPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
          edtOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
          edtNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
          edtConfirmPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        // Each cursor is put at the end of its text, so typing continues after what is already
        // entered.
        edtOldPwd.setSelection(edtOldPwd.getText().length());
        edtNewPwd.setSelection(edtNewPwd.getText().length());
        edtConfirmPwd.setSelection(edtConfirmPwd.getText().length());
        break;
    }
  }

  @Override
  public void updateUi(Object data, int pos) {
    // Other codes are ignored. The phone number is copied into the intent before clearData runs,
    // and all activities are then finished.
    if (UiCode.MODIFY_PWD == pos) {
      Intent modifySuccessIntent = new Intent(this, ResetSuccessActivity.class);
      modifySuccessIntent.putExtra("user_phone", DataStoreUtils.getString("user_phone"));
      startActivity(modifySuccessIntent);
      DataStoreUtils.clearData();
      ActivityManagerUtil.getInstance().finishAllActivity();
    }
  }
}
