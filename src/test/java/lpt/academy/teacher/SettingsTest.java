/*
 * Checks the account settings screen opened through the portal's bridge: the update check and
 * download, changing the password, clearing the cache, the about page, feedback with a picture,
 * and logging out. The server's version map, feedback list and teacher data are changed or read
 * directly to steer and verify each case.
 */
package lpt.academy.teacher;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import lpt.academy.teacher.activity.LoginActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.ResetSuccessActivity;
import lpt.academy.teacher.activity.ShowRichTextActivity;
import lpt.academy.teacher.utils.DataStoreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppCase {

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    /**
     * Settings is reached the way the web page reaches it, through goToNativeView with pageName
     * setting.
     */
    private void openSettings() {
        signIn();
        host.waitFor(() -> host.top() instanceof MainActivity);
        ((MainActivity) host.top()).goToNativeView("{\"pageName\":\"setting\"}");
        host.settle();
    }

    @Test
    public void updateCheckSaysLatestOrDownloadsAndInstalls() {
        openSettings();
        // Version code 1 matches the installed version the about page shows, so the check reports
        // it is already latest; code 2 is newer.
        host.server.version.put("code", 1);
        host.tap("tv_version_update");
        host.waitFor(() -> "当前已是最新版本".equals(host.toast()));
        host.server.version.put("code", 2);
        host.server.version.put("app_update", 0);
        host.tap("tv_version_update");
        host.waitFor(() -> !host.findAll("dialog_sure").isEmpty());
        assertEquals("发现最新版本", text("dialog_content"));
        assertTrue(host.findAll("dialog_cancel").isEmpty());
        host.tap("dialog_sure");
        host.waitFor(() -> host.deviceIntents.stream().anyMatch(i -> "application/vnd.android.package-archive".equals(i.getType())));
        Intent install = host.deviceIntents.get(host.deviceIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent points at a content URI for the downloaded package, not a file
        // path.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void failedDownloadSaysSo() {
        openSettings();
        // Pointing the download at a path the server lacks makes it fail with the error toast.
        host.server.version.put("url", host.server.getBase() + "/download/missing.apk");
        host.tap("tv_version_update");
        host.waitFor(() -> !host.findAll("dialog_sure").isEmpty());
        host.tap("dialog_sure");
        host.waitFor(() -> "更新出错".equals(host.toast()));
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheNewOneSignsIn() {
        openSettings();
        host.tap("tv_rest_password");
        host.type("edt_old_pwd", "123456");
        host.type("edt_new_pwd", "777");
        // Sure stays disabled until all three fields are filled.
        assertFalse(host.find("tv_sure", 0).isEnabled());
        host.type("edt_confirm_pwd", "777");
        host.tap("tv_sure");
        // A three-character new password is refused even though it matches its confirmation.
        assertEquals("密码要大于等于6位", host.toast());
        host.type("edt_old_pwd", "000000");
        host.type("edt_new_pwd", "777777");
        host.type("edt_confirm_pwd", "777777");
        host.tap("tv_sure");
        // A wrong old password is rejected by the server; only the old field is corrected before
        // the next try.
        host.waitFor(() -> "原密码错误".equals(host.toast()));
        host.type("edt_old_pwd", "123456");
        host.tap("tv_sure");
        host.waitFor(() -> host.top() instanceof ResetSuccessActivity);
        // A successful change clears the stored token, so the teacher must sign in again with the
        // new password.
        assertEquals("", DataStoreUtils.getString("user_token"));
        host.tap("reset_to_login");
        host.type("login_account_et", "13800000001");
        host.type("login_password_et", "777777");
        host.tap("login_tv");
        host.waitFor(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // A 300 KB file in the cache directory gives the size label an amount in K to show.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        openSettings();
        host.tap("tv_clear_cache");
        assertTrue(host.find("tv_data_total", 0).isEnabled());
        assertTrue(text("tv_data_total").endsWith("K"));
        host.tap("tv_data_clear");
        assertEquals("0K", text("tv_data_total"));
        assertFalse(cached.exists());
        host.back();
        host.tap("tv_clear_cache");
        // With the cache emptied, the size label is disabled when the page is opened again.
        assertFalse(host.find("tv_data_total", 0).isEnabled());
    }

    @Test
    public void aboutShowsTheVersionAndTheAgreement() {
        openSettings();
        host.tap("tv_about_us");
        assertEquals("当前版本 1", text("tv_about_version"));
        host.tap("tv_about_agreement");
        assertEquals(ShowRichTextActivity.class, host.top().getClass());
        assertEquals(0, host.top().getIntent().getIntExtra("rich_type", -1));
    }

    @Test
    public void feedbackWithAPictureIsStored() {
        openSettings();
        host.tap("setting_question");
        host.tap("tv_question_submit");
        assertEquals("请输入反馈内容", host.toast());
        host.type("edt_question_title", "上传慢");
        host.type("edt_question_content", "相册上传有时很慢");
        // Tapping the first picture slot adds a picture and a new empty slot, making two.
        host.tap("item_feedback_img", 0);
        assertEquals(2, host.findAll("item_feedback_img").size());
        host.tap("tv_question_submit");
        host.waitFor(() -> "提交成功".equals(host.toast()));
        assertEquals(1, host.server.feedback.size());
        assertEquals("相册上传有时很慢", host.server.feedback.get(0).get("content"));
        // The stored images field begins with an upload path, so the picture was uploaded before
        // the feedback was sent.
        assertTrue(((String) host.server.feedback.get(0).get("images")).startsWith("/upload/"));
    }

    @Test
    public void logoutKeepsConsentAndOpensLoginAlone() {
        DataStoreUtils.put("is_agree", true);
        openSettings();
        host.tap("tv_exit");
        assertEquals(LoginActivity.class, host.top().getClass());
        // Logout leaves only the login screen on the stack, keeps the consent flag and clears the
        // signed-in flag.
        assertEquals(1, host.stack.size());
        assertTrue(DataStoreUtils.getBoolean("is_agree", false));
        assertFalse(DataStoreUtils.getBoolean("is_logined", false));
    }
}
