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
