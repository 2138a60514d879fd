/*
 * Checks that the message screen has unread and read tabs, each listing eight rows, and that
 * switching tabs puts a different list view in place.
 */
package lpt.academy.teacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import lpt.academy.teacher.activity.MessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppCase {

    @Test
    public void messagesShowUnreadAndReadTabsEachWithItsList() {
        host.start(MessageActivity.class);
        assertEquals("未读", tab(0).getText().toString());
        assertEquals("已读", tab(1).getText().toString());
        assertEquals(8, rows());
        View unread = host.find("message_rv", 0);
        tab(1).performClick();
        host.settle();
        assertTrue(host.find("message_rv", 0) != unread);
        assertEquals(8, rows());
    }

    private TextView tab(int index) {
        // The tab TextViews sit, in tab order, inside the first child of message_tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) host.find("message_tab", 0)).getChildAt(0);
        return (TextView) strip.getChildAt(index);
    }

    private int rows() {
        // Counts the child views of the current list, which are the rows laid out, not the
        // adapter's item count.
        return ((ViewGroup) host.find("message_rv", 0)).getChildCount();
    }
}
