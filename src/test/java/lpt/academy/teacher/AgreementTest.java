package lpt.academy.teacher;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import lpt.academy.teacher.activity.ShowRichTextActivity;
import lpt.academy.teacher.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgreementTest extends AppCase {

    @Test
    public void privacyLinkInConsentShowsThePrivacyArticle() {
        host.start(WelcomeActivity.class);
        host.advance(3500);
        TextView tip = (TextView) host.find("dialog_tip", 0);
        Spanned text = (Spanned) tip.getText();
        int at = text.toString().indexOf("《隐私政策》");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(tip);
        host.settle();
        assertEquals(ShowRichTextActivity.class, host.top().getClass());
        WebView page = (WebView) host.find("rich_txt", 0);
        host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }
}
