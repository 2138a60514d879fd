package lpt.academy.teacher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lpt.academy.teacher.utils.DataStoreUtils;

/**
 * A fresh server stand-in and host for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /**
     * Signed in, the portal opens class 1's lessons; then lesson ROW (from 0) is opened, unless
     * ROW is negative.
     */
    protected void openLesson(int row) {
        signIn();
        host.waitFor(() -> host.top() instanceof lpt.academy.teacher.activity.MainActivity);
        ((lpt.academy.teacher.activity.MainActivity) host.top()).goToNativeView("{\"pageName\":\"lessonList\",\"params\":{\"classId\":\"1\"}}");
        host.waitFor(() -> host.findAll("lesson_name").size() == 3);
        if (row >= 0) {
            host.tap("lesson_name", row);
        }
    }

    /**
     * The teaching screen of lesson 1 (class hour 11), its cover closed.
     */
    protected lpt.academy.teacher.activity.StartClassActivity startClass() {
        openLesson(0);
        host.tap("class_start_tv");
        host.tap("class_start_tv");
        return (lpt.academy.teacher.activity.StartClassActivity) host.top();
    }

    /**
     * Opens a tool from the teaching screen's menu.
     */
    protected void menu(String item) {
        host.tap("class_setting");
        host.tap(item);
    }

    /**
     * The review list of class hour 11 for every student, as the portal opens it; rows newest
     * first: 1004, 1003, 1002, 1001.
     */
    protected void openReviews() {
        signIn();
        host.waitFor(() -> host.top() instanceof lpt.academy.teacher.activity.MainActivity);
        ((lpt.academy.teacher.activity.MainActivity) host.top()).goToNativeView("{\"pageName\":\"taskAfter\",\"params\":{\"classId\":\"1\",\"classHourId\":\"11\",\"sId\":\"0\",\"type\":\"2\"}}");
        host.waitFor(() -> host.top() instanceof lpt.academy.teacher.activity.ReviewListActivity && host.findAll("tv_name").size() == 4);
    }

    /**
     * As after a password login of the seed teacher (13800000001 / 123456).
     */
    protected void signIn() {
        host.start(lpt.academy.teacher.activity.LoginActivity.class);
        host.type("login_account_et", "13800000001");
        host.type("login_password_et", "123456");
        host.tap("login_tv");
        host.waitFor(() -> DataStoreUtils.getBoolean("is_logined", false));
    }
}
