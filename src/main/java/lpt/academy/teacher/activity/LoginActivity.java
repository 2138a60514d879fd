/*
 * Login screen. Two text watchers share accountFilled and passwordFilled to switch the login
 * button's fill color once both fields hold text, and a checkbox toggles whether the password is
 * shown. Tapping login with both fields filled calls the presenter, whose result returns through
 * refreshUI. A status-0 result stores the teacher id, code, phone, token and a logged-in flag,
 * registers a push alias for a positive id, then opens MainActivity and closes this screen. The
 * other two links save the typed phone and open the verification or forgot-password screen, and
 * Back must be pressed twice to leave the app.
 */
package lpt.academy.teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.PushAgent;

import lpt.academy.teacher.MyApplication;
import lpt.academy.teacher.R;
import lpt.academy.teacher.bean.LoginBean;
import lpt.academy.teacher.common.BaseView;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.constant.UiCode;
import lpt.academy.teacher.http.prenster.LoginPresenterImpl;
import lpt.academy.teacher.utils.ActivityManagerUtil;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.FilterPhoneEditText;
import lpt.academy.teacher.utils.LogUtils;
import lpt.academy.teacher.utils.ToastUtil;
import lpt.academy.teacher.utils.UpdateUiMessage;

public class LoginActivity extends UIActivity implements BaseView {
    @BindView(R.id.login_ig)
    ImageView loginIg;
    @BindView(R.id.login_account)
    RelativeLayout loginAccount;
    @BindView(R.id.login_account_et)
    FilterPhoneEditText loginAccountEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    @BindView(R.id.login_ck)
    CheckBox loginCk;
    @BindView(R.id.login_tv)
    SuperTextView loginTv;
    /**
     * Built in initView with this activity as its view, so login results come back through
     * refreshUI.
     */
    LoginPresenterImpl presenter;
    /**
     * Set by the account watcher and read by the password watcher; together with passwordFilled it
     * decides when the button takes the filled color.
     */
    Boolean accountFilled = false;
    Boolean passwordFilled = false;
    /**
     * Guards the double-Back exit; a delayed task posted on the first press resets it.
     */
    private boolean mIsExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        presenter = new LoginPresenterImpl(this);
        loginAccountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    loginPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                loginPasswordEt.setSelection(loginPasswordEt.getText().length());
            }
        });
        loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button takes the filled color only while the other field is also non-empty,
                // and emptying either field reverts it at once. For example, typing the account
                // first leaves the color unchanged; the first password character then switches it.
                if (s.toString().length() > 0) {
                    passwordFilled = true;
                    if (accountFilled) {
                        loginTv.setSolid(Color.parseColor("#2962FF"));
                    }
                } else {
                    passwordFilled = false;
                    loginTv.setSolid(Color.parseColor("#5381FE"));
                }

            }
        });
        loginAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher, with the roles of the two flags swapped.
                if (s.toString().length() > 0) {
                    accountFilled = true;
                    if (passwordFilled) {
                        loginTv.setSolid(Color.parseColor("#2962FF"));
                    }
                } else {
                    accountFilled = false;
                    loginTv.setSolid(Color.parseColor("#5381FE"));
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 连续按两次返回键 退出应用程序
            if (!mIsExit) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                // The flag stays set for 2000 ms, and a second Back inside that window finishes
                // all activities.
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            } else {
                // Finishes every activity the manager tracks, then this one.
                ActivityManagerUtil.getInstance().finishAllActivity();
                finish();
            }
            // Consuming the key keeps the default Back handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.login_forget, R.id.login_tv, R.id.login_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_change:
                Intent intent = new Intent(this, VerificationActivity.class);
                // The typed account goes along as an extra and is also saved as user_phone, even
                // when empty.
                intent.putExtra("login_account", loginAccountEt.getText().toString());
                DataStoreUtils.put("user_phone",loginAccountEt.getText().toString());
                startActivity(intent);
                break;
            case R.id.login_forget:
                Intent forgetIntent = new Intent(this, ForgetActivity.class);
                DataStoreUtils.put("user_phone",loginAccountEt.getText().toString());
                forgetIntent.putExtra("login_account", loginAccountEt.getText().toString());
                startActivity(forgetIntent);
                break;
            case R.id.login_tv:
                // An empty field stops the request here, since the button color does not block the
                // tap.
                if (loginAccountEt.getText().toString().length() == 0 || loginPasswordEt.getText().toString().length() == 0) {
                    ToastUtil.show("请输入密码或者账号");
                } else {
                    presenter.login(loginAccountEt.getText().toString(), loginPasswordEt.getText().toString());
                }
                break;
        }
    }

    @Override
    public void refreshUI(UpdateUiMessage data) {
        // Only POST_LOGIN is handled, and any other code is ignored here.
        if (data.getCode() == UiCode.POST_LOGIN) {
            LoginBean loginBean = (LoginBean) data.getData();
            if (loginBean.getStatus() == 0) {
                // The teacher id is saved under the student_id key, and the alias step below reads
                // it back from that key.
                DataStoreUtils.put("student_id", loginBean.getData().getTeacher_id());
                DataStoreUtils.put("student_code", loginBean.getData().getCode());
                DataStoreUtils.put("user_phone", loginAccountEt.getText().toString());
                DataStoreUtils.put("user_token", loginBean.getData().getToken());
                DataStoreUtils.put("is_logined", true);

                Log.e("studentId", "refreshUI: studentId" + loginBean.getData().getTeacher_id());
                // 仅在 ID 有效时设置推送别名
                int studentId = DataStoreUtils.getInt("student_id", 0);
                // The read-back default is 0, so a missing or non-positive id skips alias
                // registration.
                if (studentId > 0) {
                    PushAgent.getInstance(MyApplication.getInstance()).addAlias(String.valueOf(studentId), "UserId", (isSuccess, message) -> {
                        // The callback only logs the message; success or failure does not change
                        // the login flow.
                        LogUtils.e("示例学堂老师端：", message);
                    });
                }
                // Finishing after starting MainActivity keeps Back from returning to the login
                // screen.
                startActivity(MainActivity.class);
                finish();

            } else {
                // A non-zero status keeps the user on this screen and toasts the server message.
                ToastUtil.show(loginBean.getMsg());
            }
        }
    }

    @Override
    public void onNetError(int code) {

    }

}
