/*
 * Covers the portal, the web page a signed-in teacher lands on, and its link with native code: the
 * page URL, cookies, user agent and appBridge interface, bridge calls that open native screens,
 * back handling, the notification prompt, and photos picked for the page. portal() signs in and
 * waits for the portal, page() finds its web view, and photosHandedToPage() waits for the
 * JavaScript the app runs to pass results back.
 */
package lpt.academy.teacher;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lpt.academy.teacher.activity.AccountSettingActivity;
import lpt.academy.teacher.activity.LessonListActivity;
import lpt.academy.teacher.activity.LoginActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.PushNotifyActivity;
import lpt.academy.teacher.activity.ReviewListActivity;
import lpt.academy.teacher.activity.StudentPhotoActivity;
import lpt.academy.teacher.utils.DataStoreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PortalTest extends AppCase {

    private MainActivity portal() {
        signIn();
        host.waitFor(() -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    private WebView page() {
        // Collects the web views under the top screen's decor view and takes the first; a screen
        // with none makes get(0) throw.
        return host.webViews(host.top().getWindow().getDecorView(), new java.util.ArrayList<>()).get(0);
    }

    @Test
    public void notificationOpenedWhileSignedOutOpensItsPageAfterSignIn() {
        host.start(LoginActivity.class);
        UMessage message = new UMessage();
        message.extra.put("type", "1");
        message.extra.put("url", "/teaching/notice?id=7");
        // Opening a notification while signed out must not leave the login screen; its page is
        // loaded only after sign-in.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).openNotification(message);
        host.settle();
        assertEquals(LoginActivity.class, host.top().getClass());
        signIn();
        host.waitFor(() -> host.top() instanceof MainActivity);
        // After sign-in, and here 1100 ms of simulated time, the notice's relative URL is loaded
        // against the server base.
        host.advance(1100);
        assertEquals(host.server.getBase() + "/teaching/notice?id=7", page().getUrl());
    }

    @Test
    public void portalLoadsTheTeachingPageSignedInWithTheBridge() {
        MainActivity main = portal();
        WebView page = page();
        String base = host.server.getBase();
        assertEquals(base + "/teaching", shadowOf(page).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(base);
        // The session reaches the page through cookies: the stored token plus the code and uType
        // values.
        assertTrue(cookies.contains("oauth_token=" + DataStoreUtils.getString("user_token")));
        assertTrue(cookies.contains("code=1001") && cookies.contains("uType=1"));
        assertTrue(page.getSettings().getUserAgentString().endsWith("lpt"));
        // The activity itself is exposed to the page's JavaScript as appBridge.
        assertSame(main, shadowOf(page).getJavascriptInterface("appBridge"));
    }

    @Test
    public void bridgeOpensTheNativeScreensWithTheirExtras() {
        MainActivity main = portal();
        main.goToNativeView("{\"pageName\":\"lessonList\",\"params\":{\"classId\":\"1\"}}");
        host.settle();
        assertEquals(LessonListActivity.class, host.top().getClass());
        // String ids in the bridge params arrive as int extras, so classId "1" becomes class_id 1.
        assertEquals(1, host.top().getIntent().getIntExtra("class_id", 0));
        host.back();
        // taskAfter opens the review list with classHourId and type passed on as int extras.
        main.goToNativeView("{\"pageName\":\"taskAfter\",\"params\":{\"classId\":\"1\",\"classHourId\":\"11\",\"sId\":\"0\",\"type\":\"2\"}}");
        host.settle();
        Intent review = host.top().getIntent();
        assertEquals(ReviewListActivity.class, host.top().getClass());
        assertEquals(11, review.getIntExtra("class_hour_id", 0));
        assertEquals(2, review.getIntExtra("type", 0));
        host.back();
        main.goToNativeView("{\"pageName\":\"setting\"}");
        host.settle();
        assertEquals(AccountSettingActivity.class, host.top().getClass());
        host.back();
        main.goToNativeView("{\"pageName\":\"login\"}");
        host.settle();
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void backButtonGoesBackInThePageHistoryAndJumpUrlLoadsOnResume() {
        portal();
        WebView page = page();
        String base = host.server.getBase();
        page.loadUrl(base + "/teaching/wait?type=3");
        host.settle();
        // With a second page loaded, the title bar back button steps back in the page history
        // instead of closing.
        host.tap("left_main");
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump_url", "/teaching/study?type=1");
        // Starting the portal again with a relative jump_url loads it against the server base.
        host.start(MainActivity.class, jump);
        assertEquals(base + "/teaching/study?type=1", shadowOf(page()).getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackInThePageHistoryThenAsksBeforeExiting() {
        portal();
        WebView page = page();
        page.loadUrl(host.server.getBase() + "/teaching/notice?id=3");
        host.settle();
        host.back();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(MainActivity.class, host.top().getClass());
        // The second back press asks for another press to exit, and the portal stays open.
        host.back();
        assertEquals("再按一次退出", host.toast());
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void messageCenterOffersNotificationsOnceAndTheSwitchIsKept() {
        // Setting the teacher's notify entry 1 to 0 makes the message center offer notifications
        // in a dialog, seen as a second window.
        host.server.teachers.get(1).notify.put(1, 0);
        portal();
        page().loadUrl(host.server.getBase() + "/teaching/teacherNotice");
        host.waitFor(() -> host.windows().size() > 1);
        host.tap("tv_confirm");
        assertEquals(PushNotifyActivity.class, host.top().getClass());
        CheckBox comment = (CheckBox) host.find("cb_comment_notify", 0);
        host.waitFor(() -> !host.top().isFinishing());
        // The switch starts off, matching the server's 0, and tapping it writes 1 back to the
        // server.
        assertFalse(comment.isChecked());
        host.tap("cb_comment_notify");
        host.waitFor(() -> host.server.teachers.get(1).notify.get(1) == 1);
        host.back();
        // Opening the message center again raises no dialog, so the offer is made only once.
        page().loadUrl(host.server.getBase() + "/teaching/teacherNotice?page=2");
        host.pause(300);
        assertEquals(1, host.windows().size());
    }

    private String photosHandedToPage() {
        // Waits until the app has evaluated JavaScript in the page, then returns the last script
        // run.
        host.waitFor(() -> shadowOf(page()).getLastEvaluatedJavascript() != null);
        return shadowOf(page()).getLastEvaluatedJavascript();
    }

    @Test
    public void cameraPhotoIsUploadedAndHandedToThePage() {
        MainActivity main = portal();
        main.getPhotos("{\"type\":1,\"albumId\":0,\"limit\":1}");
        host.settle();
        host.tap("open_camera");
        String js = photosHandedToPage();
        assertTrue(js.startsWith("onPhotosDone("));
        // The result may reach the script with its quotes escaped or not, so either form of the
        // success message is accepted.
        assertTrue(js.contains("\\\"message\\\":\\\"success\\\"") || js.contains("\"message\":\"success\""));
        assertTrue(host.server.files.keySet().stream().anyMatch(path -> path.startsWith("/upload/") && js.contains(path)));
    }

    @Test
    public void galleryPhotoIsUploadedAndHandedToThePage() {
        MainActivity main = portal();
        main.getPhotos("{\"type\":1,\"albumId\":0,\"limit\":3}");
        host.settle();
        host.tap("open_album");
        String js = photosHandedToPage();
        // Seed uploads are excluded so the match must be the newly uploaded gallery photo.
        assertTrue(host.server.files.keySet().stream().anyMatch(path -> path.startsWith("/upload/") && !path.startsWith("/upload/seed") && js.contains(path)));
    }

    @Test
    public void classAlbumPicksUpToTheLimit() {
        MainActivity main = portal();
        main.getPhotos("{\"type\":1,\"albumId\":101,\"limit\":1}");
        host.settle();
        host.tap("open_class_album");
        assertEquals(StudentPhotoActivity.class, host.top().getClass());
        host.waitFor(() -> host.findAll("cd_item").size() == 3);
        host.tap("cd_item", 0);
        host.tap("cd_item", 1);
        // With a limit of 1, selecting a second photo is refused with a toast and leaves it
        // unselected.
        assertEquals("最多可选择1张", host.toast());
        assertFalse(host.find("iv_select", 1).isSelected());
        // Deselecting the first photo frees the single slot so the second can be chosen, and the
        // result then carries only p2.
        host.tap("cd_item", 0);
        host.tap("cd_item", 1);
        host.tap("bar_right");
        String js = photosHandedToPage();
        assertTrue(js.contains("/upload/seed/p2.jpg"));
        assertFalse(js.contains("/upload/seed/p1.jpg"));
    }
}
