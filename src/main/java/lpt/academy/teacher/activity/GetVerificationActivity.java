/*
 * Collects an SMS verification code and submits it with the key from the "sms_key" extra. With
 * intent_type 1 it logs in; with any other value, such as the 2 sent by ForgetActivity, it starts
 * a password reset. initView styles the screen for that type, starts a TimeCountUtil on the send
 * button and wires two input paths. The first path is four single-digit EditTexts whose watchers
 * track fill flags and move focus; the second is a VerificationCodeView whose inputComplete
 * callback submits its content. refreshUI handles the reply, either saving login data and opening
 * MainActivity or passing a reset token to ResetPasswordActivity, and finishes this screen on
 * either success.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.ForgetPassBean;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.common.BaseView;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.SmsLoginPresenterImpl;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.TimeCountUtil;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.utils.UpdateUiMessage;
import lpt.academy.teacher.utils.VerificationCodeView;

/**
 * 获取验证码
 * 登录 设置密码
 */
public class GetVerificationActivity extends UIActivity implements BaseView, VerificationCodeView.InputCompleteListener {
    @BindView(R.id.verification_title)
    TextView verificationTitle;
    @BindView(R.id.verification_ig)
    ImageView verificationIg;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.verification_tip)
    TextView verificationTip;
    @BindView(R.id.aa)
    View tabLine0;
    @BindView(R.id.tab0)
    EditText tab0;
    @BindView(R.id.bb)
    View tabLine1;
    @BindView(R.id.tab1)
    EditText tab1;
    @BindView(R.id.cc)
    View tabLine2;
    @BindView(R.id.tab2)
    EditText tab2;
    @BindView(R.id.dd)
    View tabLine3;
    @BindView(R.id.tab3)
    EditText tab3;
    @BindView(R.id.ee)
    View tabLine4;
    @BindView(R.id.verification_num)
    ConstraintLayout verificationNum;
    @BindView(R.id.verification_send)
    SuperTextView verificationSend;
    @BindView(R.id.verification_lay)
    VerificationCodeView verificationLay;

    SmsLoginPresenterImpl smsLoginPresenter;

    private String key;
    /**
     * A value of 1 selects login. The default 0, used when the extra is absent, and every other
     * value select the reset flow.
     */
    private int type = 0;
    /**
     * Created only while null, and cleared in onDestroy.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * Fill flags for tab0, tab1 and tab2; tab3's watcher submits only when all three are true.
     * Later boxes also set the earlier flags, so filling tab2 alone marks all three as filled.
     */
    Boolean firstFilled = false, secondFilled = false, thirdFilled = false;

    /**
     * Gives the send button a solid fill and white text in the current type's color and makes it
     * clickable again, undoing the outlined look that onViewClicked sets. Each step tolerates a
     * null button. Nothing in this class calls it, though initView hands the activity to
     * TimeCountUtil.
     */
    public void countDown() {
        if (type == 1) {
            if (verificationSend!=null){
                verificationSend.setSolid(Color.parseColor("#2962FF"));
                verificationSend.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            if (verificationSend!=null){
                verificationSend.setSolid(Color.parseColor("#FFC76A"));
                verificationSend.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        if(verificationSend!=null){
            verificationSend.setClickable(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_verification;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.verification_title;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        verificationTip.setText("验证码已通过短信形式发送至" + getIntent().getStringExtra("login_account"));
        smsLoginPresenter = new SmsLoginPresenterImpl(this);
        key = getIntent().getStringExtra("sms_key");
        type = getIntent().getIntExtra("intent_type", 0);

        // Type 1 gets the login colors. Every other type gets the reset styling, which also
        // restyles the four digit boxes.
        if (type == 1) {
            ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
            verificationIg.setBackgroundResource(R.drawable.bg_account_setting_title);
            verificationSend.setStrokeColor(Color.parseColor("#2962FF"));
            verificationSend.setTextColor(Color.parseColor("#2962FF"));
            verificationLay.setTextColor("#2962FF");
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.titleBar_forget).init();
            verificationIg.setBackgroundResource(R.drawable.yellow_bg);
            tab0.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab1.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab2.setBackgroundResource(R.drawable.edit_bg_yellow);
            tab3.setBackgroundResource(R.drawable.edit_bg_yellow);
            verificationSend.setStrokeColor(Color.parseColor("#FFC76A"));
            verificationSend.setTextColor(Color.parseColor("#FFC76A"));
            verificationLay.setTextColor("#FFC76A");
        }

        // The countdown starts as soon as the screen opens, and it is given the send button and
        // this activity.
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(30, verificationSend, 1, this);
        }
        timeCountUtil.start();


        tab0.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab1.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab2.setInputType(InputType.TYPE_CLASS_NUMBER);
        tab3.setInputType(InputType.TYPE_CLASS_NUMBER);

        if (type == 1) {
            verificationLay.setEditBackground(R.drawable.edit_bg_red_more);
        } else {
            verificationLay.setEditBackground(R.drawable.edit_bg_yellow_more);
        }

        // Second input path: when the code view reports complete input, inputComplete submits its
        // content with the same key.
        verificationLay.setInputCompleteListener(this);

        tab0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // tab0 only updates its own flag and, unlike the next two boxes, does not move
                // focus.
                if (editable.toString().length() > 0) {
                    if (type == 1) {

                    }
                    firstFilled = true;
                } else {
                    firstFilled = false;
                }

            }
        });

        tab1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filling tab1 also marks tab0 as filled. It then hands focus to tab2 and makes
                // tab1 unfocusable, so typing moves forward. Clearing tab1 resets only its own
                // flag.
                if (editable.toString().length() > 0) {
                    secondFilled = true;
                    firstFilled = true;
                    tab1.clearFocus();
                    tab1.setFocusable(false);
                    tab1.setFocusableInTouchMode(false);
                    tab2.requestFocus();
                    tab2.setFocusable(true);
                    tab2.setFocusableInTouchMode(true);
                } else {
                    secondFilled = false;
                }
            }
        });

        tab2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern one box further on: it marks all three flags and moves focus to
                // tab3.
                if (editable.toString().length() > 0) {
                    thirdFilled = true;
                    secondFilled = true;
                    firstFilled = true;
                    tab2.clearFocus();
                    tab2.setFocusable(false);
                    tab2.setFocusableInTouchMode(false);
                    tab3.requestFocus();
                    tab3.setFocusable(true);
                    tab3.setFocusableInTouchMode(true);
                } else {
                    thirdFilled = false;
                }
            }
        });

        tab3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits only when tab3 has text and all three earlier flags are set. Example:
                // digits 4, 7, 0 and 2 typed in order give "4702", which goes to smsLogin for type
                // 1 and to forgetPass otherwise; tab3 is then left without focus.
                if (editable.toString().length() > 0) {
                    if (firstFilled && secondFilled && thirdFilled) {
                        String code = tab0.getText().toString() + tab1.getText().toString() + tab2.getText().toString() + tab3.getText().toString();
                        Log.e("afterTextChanged", "afterTextChanged: code entered");
                        if (type == 1) {
                            smsLoginPresenter.smsLogin(code, key);
                        } else {
                            smsLoginPresenter.forgetPass(code, key);
                        }
                        tab3.clearFocus();
                        tab3.setFocusable(false);
                        tab3.setFocusableInTouchMode(false);
                    }
                }
            }
        });

    }
    
    @Override
    public void inputComplete() {
        // Uses the same type split as the tab3 watcher but reads the code from verificationLay
        // instead of the four boxes.
        if (type == 1) {
            smsLoginPresenter.smsLogin(verificationLay.getEditContent(), key);
        } else {
            smsLoginPresenter.forgetPass(verificationLay.getEditContent(), key);
        }
    }
    
    @Override
    public void deleteContent(boolean isDelete) {
    
    }
    
    @Override
    public void onNetError(int errCode) {
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeCountUtil = null;
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {
        switch (message.getCode()) {
            //登录成功
            case UiCode.SMS_LOGIN: {
                LoginBean loginBean = (LoginBean) message.getData();
                // Status 0 is success. The teacher id is saved under "student_id" along with the
                // code and the token, and is_logined is set before MainActivity opens.
                if (loginBean.getStatus() == 0) {
                    Intent intent = new Intent(GetVerificationActivity.this, MainActivity.class);
                    DataStoreUtils.put("student_id", loginBean.getData().getTeacher_id());
                    DataStoreUtils.put("student_code", loginBean.getData().getCode());
                    DataStoreUtils.put("user_token", loginBean.getData().getToken());
                    DataStoreUtils.put("is_logined", true);

                    // Reads the id back as an int with 0 as the default, so the push alias is
                    // bound only when a positive id was stored. The callback only logs the
                    // message.
                    int uid = DataStoreUtils.getInt("student_id", 0);
                    if (uid > 0) {
                        //绑定推送别名
                        PushAgent.getInstance(MyApplication.getInstance()).addAlias(String.valueOf(uid), "UserId",
                                (isSuccess, msg) -> LogUtils.e("青松学堂老师端：", msg));
                    }


                    startActivity(intent);

                    // Finishing removes this screen, so pressing back does not return to code
                    // entry.
                    finish();
                } else {
                    ToastUtil.show(loginBean.getMsg());
                }
            }
            break;
            //重置密码
            case UiCode.FORGET_PASS: {
                ForgetPassBean forgetPassBean = (ForgetPassBean) message.getData();
                // The reset token is the only extra that ResetPasswordActivity receives. On
                // failure the server message is shown and this screen stays open.
                if (forgetPassBean.getStatus() == 0) {
                    Intent intent = new Intent(GetVerificationActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("reset_pass_token", forgetPassBean.getData().getToken());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(forgetPassBean.getMsg());
                }
            }
            break;
        }
    }

    @OnClick(R.id.verification_send)
    public void onViewClicked() {
        // On a resend tap the button becomes an outline with a fully transparent fill (alpha 00)
        // in the type's color, and the countdown's start is called again. The null branch builds a
        // TimeCountUtil without the activity argument; otherwise the one made in initView is
        // reused.
        if (type == 1) {
            verificationSend.setStrokeColor(Color.parseColor("#2962FF"));
            verificationSend.setSolid(Color.parseColor("#00ffffff"));
            verificationSend.setTextColor(Color.parseColor("#2962FF"));
        } else {
            verificationSend.setStrokeColor(Color.parseColor("#FFC76A"));
            verificationSend.setSolid(Color.parseColor("#00ffffff"));
            verificationSend.setTextColor(Color.parseColor("#FFC76A"));
        }

        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(30, verificationSend, 1);
        }
        timeCountUtil.start();

    }
}
