/*
 * Confirms a successful password reset, shows the account, and moves to LoginActivity. Two paths
 * lead there: a tap on the button, or a COUNT_DOWN_SUCCESS event after the countdown that
 * TimeCountUtil starts on tip2. The isClick flag, set by the button, stops the event path from
 * navigating a second time. The back key is swallowed, so leaving happens only through these two
 * paths.
 */
package lpt.academy.teacher.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.DataStoreUtils;
import lpt.academy.teacher.utils.EventCode;
import lpt.academy.teacher.utils.EventMessage;
import lpt.academy.teacher.utils.TimeCountUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetSuccessActivity extends UIActivity {
    @BindView(R.id.reset_title)
    TitleBar resetTitle;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.reset_top)
    RelativeLayout resetTop;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tip3)
    TextView tip3;
    @BindView(R.id.second_layout)
    LinearLayout secondLayout;
    @BindView(R.id.reset_to_login)
    SuperTextView resetToLogin;
    @BindView(R.id.success_account)
    TextView successAccount;

    private TimeCountUtil timeCountUtil;
    /**
     * Set only by the button handler and read by the event handler.
     */
    private boolean isClick = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_success;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.reset_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleBar_green)
                .init();
        // The null check keeps one TimeCountUtil if initView runs again.
        if (timeCountUtil == null) {
            timeCountUtil = new TimeCountUtil(5, tip2, 2);
        }
        timeCountUtil.start();
        // Starts from the stored user_phone and replaces it with the intent extra of the same name
        // when that extra is non-empty.
        String phone = "设置密码的账号" + DataStoreUtils.getString("user_phone");
        if (getIntent() != null) {
            String intentPhone = getIntent().getStringExtra("user_phone");
            if (!TextUtils.isEmpty(intentPhone)) {
                phone = "设置密码的账号" + intentPhone;
            }
        }
        successAccount.setText(phone);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so startActivity and finish run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage message) {
        // Only COUNT_DOWN_SUCCESS triggers navigation, and only if the button has not already done
        // so.
        if (message.getCode() == EventCode.COUNT_DOWN_SUCCESS && !isClick) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key before the default handling can close the
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.reset_to_login)
    public void onViewClicked() {
        isClick = true;
        startActivity(LoginActivity.class);
        finish();
    }
}
