/*
 * Lets the user request a password-reset SMS for an account that is typed in or pre-filled from
 * the "login_account" extra. The send button is enabled only while the field holds exactly 11
 * characters; this is checked once in initView and again on every edit. A click stores the text
 * under "user_phone" and passes it to smsPresenter.register. refreshUI then reads the SmsBean
 * reply. On status 0 it opens GetVerificationActivity with the returned key, the account and
 * intent_type 2; on any other status it shows the server message.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.SmsBean;
import lpt.academy.teacher.common.BaseView;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.SmsPresenterImpl;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.FilterPhoneEditText;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * 忘记密码
 */
public class ForgetActivity extends UIActivity implements BaseView {
    @BindView(R.id.forget_title)
    TitleBar forgetTitle;
    @BindView(R.id.forget_top)
    RelativeLayout forgetTop;
    @BindView(R.id.forget_account_et)
    FilterPhoneEditText forgetAccountEt;
    @BindView(R.id.forget_account)
    RelativeLayout forgetAccount;
    @BindView(R.id.forget_yzm)
    SuperTextView forgetYzm;

    SmsPresenterImpl smsPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.forget_title;
    }

    @Override
    protected void initView() {
        // Created first in initView because onViewClicked depends on it.
        smsPresenter = new SmsPresenterImpl(this);

        ImmersionBar.with(this).statusBarColor(R.color.titleBar_forget).init();
        String login_account = getIntent().getStringExtra("login_account");
        forgetAccountEt.setText(login_account);
        forgetAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The watcher below is attached only after setText, so the pre-filled account never
        // reaches it, and this check sets the button's starting state instead. Example: an
        // 11-character extra starts enabled, while a 10-character one starts disabled.
        if (forgetAccountEt.getText().toString().length() == 11) {
            forgetYzm.setSolid(Color.parseColor("#EAC965"));
            forgetYzm.setClickable(true);
        } else {
            forgetYzm.setClickable(false);
            forgetYzm.setSolid(Color.parseColor("#E8D497"));
        }

        forgetAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same 11-character rule on every edit. Typing the 11th digit enables
                // the button, and deleting one back to 10 disables it again.
                if (editable.toString().length() == 11) {
                    forgetYzm.setSolid(Color.parseColor("#EAC965"));
                    forgetYzm.setClickable(true);
                } else {
                    forgetYzm.setSolid(Color.parseColor("#E8D497"));
                    forgetYzm.setClickable(false);
                }
            }
        });
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        // Only UiCode.REGISTER is handled, and any other code is ignored.
        switch (message.getCode()) {
            case UiCode.REGISTER:
                SmsBean smsBean = (SmsBean) message.getData();
                // Status 0 counts as success, and the reply's key is forwarded to the next screen,
                // which submits it with the code. Because intent_type 2 is not 1,
                // GetVerificationActivity takes its reset branch and calls forgetPass.
                if (smsBean.getStatus() == 0) {
                    Intent intent = new Intent(ForgetActivity.this, GetVerificationActivity.class);
                    intent.putExtra("sms_key", smsBean.getData().getKey());
                    intent.putExtra("login_account",forgetAccountEt.getText().toString());
                    intent.putExtra("intent_type",2);
                    startActivity(intent);
                } else {
                    ToastUtil.show(smsBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onNetError(int errCode) {

    }

    @OnClick(R.id.forget_yzm)
    public void onViewClicked() {
        // Only an empty field is rejected here. Any non-empty text is stored under "user_phone"
        // before the request is sent, whatever its result.
        if (forgetAccountEt.getText().toString().length() == 0){
            ToastUtil.show("请输入账号或者手机号");
        }else {
            DataStoreUtils.put("user_phone",forgetAccountEt.getText().toString());
            smsPresenter.register(forgetAccountEt.getText().toString());
        }

    }
}
