package lpt.academy.teacher;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import lpt.academy.teacher.activity.ShowRichTextActivity;
import lpt.academy.teacher.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics, so that the consent text is laid out as on a device and a tap finds its link.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgreementTest extends AppCase {

    @Test
    public void privacyLinkInConsentShowsThePrivacyArticle() {
        host.start(WelcomeActivity.class);
        host.advance(3500);
        host.tapText("dialog_tip", "《隐私政策》");
        assertEquals(ShowRichTextActivity.class, host.top().getClass());
        WebView page = (WebView) host.find("rich_txt", 0);
        host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }
}
