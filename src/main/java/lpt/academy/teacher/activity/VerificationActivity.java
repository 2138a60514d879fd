/*
 * Lets the user enter a phone number and request an SMS verification code, then opens
 * GetVerificationActivity with the key the server returns. initView fills the number from the
 * login_account extra. It keeps the send button's clickable state and colour in line with the text
 * length, both at start and after every edit through a TextWatcher. onViewClicked handles the send
 * view and the switch view, and either sends the request or returns to the login screen. Before
 * the request, the number is also saved in DataStoreUtils under user_phone.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.SmsBean;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.ApiConfig;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.ResponseObserver;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.FilterPhoneEditText;
import lpt.academy.teacher.utils.ToastUtil;

public class VerificationActivity extends UIActivity {

    @BindView(R.id.verification_account_et)
    FilterPhoneEditText verificationAccountEt;
    @BindView(R.id.verification_account)
    RelativeLayout verificationAccount;
    @BindView(R.id.verification_yzm)
    SuperTextView verificationYzm;
    @BindView(R.id.verification_change)
    TextView verificationChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.verification_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        verificationAccountEt.setText(getIntent().getStringExtra("login_account"));
        // The numeric input type limits the keyboard to digits.
        verificationAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The button is enabled only at exactly 11 characters: 11 digits make it clickable with
        // the first colour, while 10 or 12 make it not clickable with the second colour.
        if (verificationAccountEt.getText().toString().length() == 11) {
            verificationYzm.setSolid(Color.parseColor("#2962FF"));
            verificationYzm.setClickable(true);
        } else {
            verificationYzm.setClickable(false);
            verificationYzm.setSolid(Color.parseColor("#5381FE"));
        }
        verificationAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same rule as at start, checked again after every edit, so deleting
                // one digit from an 11-digit number disables the button again.
                if (s.toString().length() == 11) {
                    verificationYzm.setSolid(Color.parseColor("#2962FF"));
                    verificationYzm.setClickable(true);
                } else {
                    verificationYzm.setClickable(false);
                    verificationYzm.setSolid(Color.parseColor("#5381FE"));
                }
            }
        });
    }

    @OnClick({R.id.verification_yzm, R.id.verification_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_yzm:
                // Only empty text is rejected here; any other text is sent exactly as entered.
                if (verificationAccountEt.getText().toString().length() == 0) {
                    ToastUtil.show("请输入账号或者手机号");
                } else {
                    DataStoreUtils.put("user_phone", verificationAccountEt.getText().toString());
                    HttpManager.submitRequest(HttpManager.getApiService(ApiConfig.class).sendSms(verificationAccountEt.getText().toString()), this, false, new ResponseObserver<SmsBean>(UiCode.REGISTER) {
                        @Override
                        public void onSuccess(SmsBean bean, int requestCode) {
                            // Status 0 counts as success: the next screen gets the number,
                            // intent_type 1 and the key from the response data. In both cases the
                            // server's message is shown as a toast.
                            if (bean.getStatus() == 0) {
                                Intent intent = new Intent(VerificationActivity.this, GetVerificationActivity.class);
                                intent.putExtra("login_account", verificationAccountEt.getText().toString());
                                intent.putExtra("intent_type", 1);
                                intent.putExtra("sms_key", bean.getData().getKey());
                                startActivity(intent);
                                ToastUtil.show(bean.getMsg());
                            } else ToastUtil.show(bean.getMsg());
                        }
                    });
                }
                break;
            // Opens the login screen and finishes this one, so going back does not return here.
            case R.id.verification_change:
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}
