/*
 * Tests how WelcomeActivity routes a launch: the consent dialog, the advert, and the move to login
 * or main, along with exiting and a second launch. Most tests drive the inherited host by
 * advancing time and tapping views by id name, and preset or check the "is_agree" and "is_logined"
 * flags in DataStoreUtils.
 */
package lpt.academy.teacher;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import lpt.academy.teacher.activity.LoginActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.WelcomeActivity;
import lpt.academy.teacher.utils.DataStoreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppCase {

    @Test
    public void firstLaunchAsksConsentThenShowsAdvertThenLogin() {
        host.start(WelcomeActivity.class);
        host.advance(3500);
        host.tap("dialog_agree");
        assertTrue(DataStoreUtils.getBoolean("is_agree", false));
        // The welcome_ig view becoming visible marks the advert as shown; 5000 ms later
        // LoginActivity must be on top.
        host.waitFor(() -> host.find("welcome_ig", 0).getVisibility() == View.VISIBLE);
        host.advance(5000);
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void agreedSignedInLaunchWithoutAdvertGoesStraightToMain() {
        DataStoreUtils.put("is_agree", true);
        DataStoreUtils.put("is_logined", true);
        // An empty advert image on the server means there is no advert to show.
        host.server.advert.put("image", "");
        host.start(WelcomeActivity.class);
        host.advance(3500);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void exitFromConsentClosesTheApp() {
        WelcomeActivity welcome = host.start(WelcomeActivity.class);
        host.advance(3500);
        host.tap("dialog_exit");
        // With a default of true, this passes only if exit stored an explicit false.
        assertFalse(DataStoreUtils.getBoolean("is_agree", true));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aSecondLaunchOverTheRunningAppEndsItsSplashQuietly() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> again = Robolectric.buildActivity(WelcomeActivity.class, launch);
        // Not being task root stands for the app already running, so setup alone should finish the
        // splash.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        // Runs the rest of the lifecycle so the finished activity is torn down.
        again.pause().stop().destroy();
    }
}
