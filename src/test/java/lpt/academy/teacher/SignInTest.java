/*
 * Drives the sign-in screens end to end through the host inherited from AppCase: the double back
 * to exit, password login, the eye toggle, SMS code login and the forgotten-password reset. Each
 * test starts LoginActivity, types into and taps views addressed by their id names, then waits for
 * a toast or for a new top activity, because server replies do not arrive at once. The host's
 * server supplies the last SMS code sent to a phone and holds reset tokens a test can clear.
 * Stored session values are read back through DataStoreUtils.
 */
package lpt.academy.teacher;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import lpt.academy.teacher.activity.GetVerificationActivity;
import lpt.academy.teacher.activity.LoginActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.ResetPasswordActivity;
import lpt.academy.teacher.activity.ResetSuccessActivity;
import lpt.academy.teacher.utils.DataStoreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppCase {

    /**
     * The seeded account; the tests expect its original password to be 123456 and it to map to
     * student id 1 and code 1001.
     */
    private static final String PHONE = "13800000001";

    /**
     * Fills both fields and taps login without waiting, so each caller waits for its own outcome.
     */
    private void login(String phone, String password) {
        host.type("login_account_et", phone);
        host.type("login_password_et", password);
        host.tap("login_tv");
    }

    @Test
    public void backOnceOnSignInAsksAndTwiceExits() {
        host.start(LoginActivity.class);
        // The first back only warns ("press again to exit") and keeps the screen; the second
        // finishes it and leaves no top activity.
        host.back();
        assertEquals("再按一次退出", host.toast());
        assertTrue(host.top() instanceof LoginActivity);
        host.back();
        assertNull(host.top());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheportal() {
        signIn();
        // A wait rather than an assert, since the portal opens only after the server answers.
        host.waitFor(() -> host.top() instanceof MainActivity);
        assertEquals(1, DataStoreUtils.getInt("student_id", 0));
        assertEquals("1001", DataStoreUtils.getString("student_code"));
        assertEquals(PHONE, DataStoreUtils.getString("user_phone"));
        assertNotEquals("", DataStoreUtils.getString("user_token"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        host.start(LoginActivity.class);
        login(PHONE, "000000");
        host.waitFor(() -> "账号或密码错误".equals(host.toast()));
        assertEquals(LoginActivity.class, host.top().getClass());
        // A refused login must leave the logged-in flag unset, which reads as false by default.
        assertTrue(!DataStoreUtils.getBoolean("is_logined", false));
    }

    @Test
    public void emptyFieldAsksForBoth() {
        host.start(LoginActivity.class);
        login(PHONE, "");
        // Asserted with no wait, so the empty-field check is expected to toast before any request
        // goes out.
        assertEquals("请输入密码或者账号", host.toast());
    }

    @Test
    public void eyeTogglesPasswordMasking() {
        host.start(LoginActivity.class);
        EditText password = (EditText) host.find("login_password_et", 0);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap of the eye checkbox flips between masked and plain text.
        host.tap("login_ck");
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        host.tap("login_ck");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * via picks the flow (code login or forgotten password) and send is the button that asks for a
     * code for PHONE.
     */
    private void openCodeScreen(String via, String send) {
        host.start(LoginActivity.class);
        host.type("login_account_et", PHONE);
        host.tap(via);
        host.tap(send);
        host.waitFor(() -> host.top() instanceof GetVerificationActivity);
    }

    /**
     * One digit per box, tab0 to tab3; no tap follows, so a full code is expected to submit
     * itself, and code must have at least four characters.
     */
    private void typeCode(String code) {
        for (int i = 0; i < 4; i++) {
            host.type("tab" + i, code.substring(i, i + 1));
        }
    }

    @Test
    public void smsCodeLoginOpensThePortal() {
        openCodeScreen("login_change", "verification_yzm");
        TextView resend = (TextView) host.find("verification_send", 0);
        // After one simulated second the resend label is expected to read 29s.
        host.advance(1000);
        assertEquals("29s", resend.getText().toString());
        typeCode(host.server.lastSmsCode(PHONE));
        host.waitFor(() -> host.top() instanceof MainActivity);
        assertTrue(DataStoreUtils.getBoolean("is_logined", false));
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessage() {
        openCodeScreen("login_change", "verification_yzm");
        // A code sure to differ from the real one: 1111 when that is 0000, otherwise 0000.
        String wrong = host.server.lastSmsCode(PHONE).equals("0000") ? "1111" : "0000";
        host.type("verification_lay", wrong);
        host.waitFor(() -> "验证码错误".equals(host.toast()));
        assertEquals(GetVerificationActivity.class, host.top().getClass());
    }

    @Test
    public void emptiedBoxStopsAnIncompleteCode() {
        openCodeScreen("login_change", "verification_yzm");
        String code = host.server.lastSmsCode(PHONE);
        // Clears earlier toasts so the null check below sees only what this entry causes.
        ShadowToast.reset();
        host.type("tab0", code.substring(0, 1));
        host.type("tab1", code.substring(1, 2));
        host.type("tab2", code.substring(2, 3));
        // Emptying the second box leaves a gap, so filling the fourth must not submit.
        host.type("tab1", "");
        host.type("tab3", code.substring(3, 4));
        host.pause(1000);
        assertNull(host.toast());
        assertEquals(GetVerificationActivity.class, host.top().getClass());
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneSignsIn() {
        openCodeScreen("login_forget", "forget_yzm");
        typeCode(host.server.lastSmsCode(PHONE));
        host.waitFor(() -> host.top() instanceof ResetPasswordActivity);
        // abc is under six characters, so the length rule fires ("must be at least 6").
        host.type("reset_new_et", "abc");
        host.type("reset_new_again", "abc");
        host.tap("reset_yzm");
        assertEquals("密码要大于等于6位", host.toast());
        // The confirmation still holds abc, so the mismatch is reported rather than its length.
        host.type("reset_new_et", "abcdefg");
        host.tap("reset_yzm");
        assertEquals("两次密码输入不一致", host.toast());
        host.type("reset_new_et", "newpass1");
        host.type("reset_new_again", "newpass1");
        host.tap("reset_yzm");
        host.waitFor(() -> host.top() instanceof ResetSuccessActivity);
        // The success screen is expected to return to sign-in by itself within 5.5 seconds.
        host.advance(5500);
        assertEquals(LoginActivity.class, host.top().getClass());
        // The old password must now fail and only the new one sign in.
        login(PHONE, "123456");
        host.waitFor(() -> "账号或密码错误".equals(host.toast()));
        login(PHONE, "newpass1");
        host.waitFor(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void refusedResetStaysOnTheResetScreen() {
        openCodeScreen("login_forget", "forget_yzm");
        typeCode(host.server.lastSmsCode(PHONE));
        host.waitFor(() -> host.top() instanceof ResetPasswordActivity);
        // With no reset tokens on the server the reset is refused, with a message containing 失效
        // ("expired").
        host.server.resetTokens.clear();
        host.type("reset_new_et", "newpass1");
        host.type("reset_new_again", "newpass1");
        host.tap("reset_yzm");
        host.waitFor(() -> host.toast() != null && host.toast().contains("失效"));
        assertEquals(ResetPasswordActivity.class, host.top().getClass());
    }
}
