/*
 * Lets the user type a new password twice, shows match icons beside the two fields, and sends the
 * reset through ResetPassPresenterImpl together with the stored phone and the token from the
 * intent. The two text watchers share the newFilled and confirmFilled flags, so each field's icons
 * depend on the other field's state; only the confirm watcher ever enables the submit button. The
 * server reply comes back through refreshUI, which moves on to ResetSuccessActivity. A
 * soft-keyboard listener moves the form while the keyboard is open.
 */
package lpt.academy.teacher.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseView;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.HttpManager;
import lpt.academy.teacher.http.IResponse;
import lpt.academy.teacher.http.prenster.ResetPassPresenterImpl;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.FilterBlankEditText;
import lpt.academy.teacher.utils.SoftKeyBoardListener;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.utils.UpdateUiMessage;

/**
 * Implements BaseView because the presenter is built with this activity, and replies reach it
 * through refreshUI and onNetError.
 */
public class ResetPasswordActivity extends UIActivity implements BaseView {
    @BindView(R.id.reset_new_et)
    FilterBlankEditText resetNew;
    @BindView(R.id.reset_new_again)
    FilterBlankEditText resetNewAgain;
    @BindView(R.id.reset_account)
    RelativeLayout resetAccount;
    @BindView(R.id.reset_yzm)
    SuperTextView resetYzm;
    @BindView(R.id.rest_account)
    TextView restAccount;
    @BindView(R.id.reset_account_again)
    RelativeLayout resetAccountAgain;
    @BindView(R.id.reset_title)
    TitleBar resetTitle;
    @BindView(R.id.login_ck)
    CheckBox loginCk;
    @BindView(R.id.login_show_pass)
    TextView loginShowPass;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.reset_top)
    RelativeLayout resetTop;
    @BindView(R.id.aa)
    RelativeLayout contentLayout;
    @BindView(R.id.new_pass_ig)
    ImageView newig;
    @BindView(R.id.old_pass_ig)
    ImageView oldig;

    /**
     * Created in initView and used by onViewClicked to send the reset request.
     */
    ResetPassPresenterImpl presenter;
    /**
     * Read from the reset_pass_token intent extra in initView and passed unchanged to
     * presenter.reset; it is null when the extra is missing.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_password;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.reset_title;
    }

    /**
     * confirmFilled is true while the confirm field has text, and newFilled is true while the
     * new-password field has text. Each watcher reads the other field's flag.
     */
    private boolean confirmFilled = false;
    private boolean newFilled = false;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleBar_forget)
                .init();
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {

                        // While the keyboard is open, the form is shifted up by half the keyboard
                        // height. A 600 px keyboard gives a topMargin of -300. The cast requires
                        // contentLayout's parent to be a FrameLayout.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        params.topMargin = -(height / 2);
                        contentLayout.requestLayout();
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Hiding the keyboard resets the margin to 0 and undoes the shift applied
                        // in keyBoardShow.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                        params.topMargin = 0;
                        contentLayout.requestLayout();
                    }
                });
        // The label shows the phone number stored under user_phone in DataStoreUtils, the same key
        // onViewClicked sends to the server.
        restAccount.setText("设置的密码账号" + DataStoreUtils.getString("user_phone"));
        presenter = new ResetPassPresenterImpl(this);
        token = getIntent().getStringExtra("reset_pass_token");
        // Both fields start masked, and the checkbox listener below switches them both between
        // masked and plain text.
        resetNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text as typed, using HideReturnsTransformationMethod.
                // Unchecked puts the password dots back.
                if (isChecked) {
                    loginShowPass.setText("显示密码");
                    resetNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    resetNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        resetNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps newFilled in step with whether this field is empty, for the confirm
                // watcher to read.
                if (editable.toString().length() > 0) {
                    newFilled = true;
                } else {
                    newFilled = false;
                }
                //重新编辑的时候
                if (confirmFilled) {
                    if (!resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    } else {
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        newig.setBackgroundResource(R.drawable.pass_right);
                    }
                } else {
                    // Without confirm text, oldig is visible only while this field has text.
                    if (editable.toString().length() > 0) {
                        oldig.setBackgroundResource(R.drawable.pass_right);
                        oldig.setVisibility(View.VISIBLE);
                    } else {
                        oldig.setBackgroundResource(R.drawable.pass_wrong);
                        oldig.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
        resetNewAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any confirm text makes newig visible. It shows pass_right only when the first
                // field is also non-empty and exactly equal.
                if (s.toString().length() > 0) {
                    newig.setVisibility(View.VISIBLE);
                    confirmFilled = true;
                    if (newFilled && resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {
                        // This is the only place the submit button is made clickable and given the
                        // darker fill.
                        resetYzm.setClickable(true);
                        resetYzm.setSolid(Color.parseColor("#FFC76A"));
                        newig.setBackgroundResource(R.drawable.pass_right);
                    } else {
                        newig.setBackgroundResource(R.drawable.pass_wrong);
                    }
                } else {
                    // Clearing the confirm field resets confirmFilled, so the first field's watcher
                    // falls back to its simpler check.
                    newig.setVisibility(View.INVISIBLE);
                    confirmFilled = false;
                    newig.setBackgroundResource(R.drawable.pass_wrong);
                    // Emptying the confirm field disables the submit button and restores the
                    // lighter fill.
                    resetYzm.setClickable(false);
                    resetYzm.setSolid(Color.parseColor("#FFE5BA"));
                }
            }
        });
    }

    @Override
    public void refreshUI(UpdateUiMessage message) {

        // Only RESET_PASS is acted on; other messages are ignored.
        if (message.getCode() == UiCode.RESET_PASS) {//密码重设成功
            // callBackInterceptor decides whether the response may go on. When it returns false
            // the user stays on this screen.
            if (!HttpManager.callBackInterceptor((IResponse) message.getData())) return;
            startActivity(ResetSuccessActivity.class);
            // Finishing here means pressing back on the success screen does not return to this
            // form.
            finish();
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    @Override
    public void onNetError(int errCode) {

    }

    @OnClick(R.id.reset_yzm)
    public void onViewClicked() {
        //密码重设
        if (resetNew.getText().toString().equals(resetNewAgain.getText().toString())) {
            if (resetNew.getText().toString().length() > 5) {
                presenter.reset(DataStoreUtils.getString("user_phone"),
                        resetNew.getText().toString(), resetNewAgain.getText().toString(), token);

            } else {
                ToastUtil.show("密码要大于等于6位");
            }
            Log.e("onViewClicked", "onViewClicked: " + resetNew.getText().toString().length());
        } else {
            ToastUtil.show("两次密码输入不一致");
        }
    }

}
