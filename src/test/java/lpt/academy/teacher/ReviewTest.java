/*
 * Exercises the review list of one lesson and the screens it leads to: featuring a work, taking
 * back a comment, the scored text review and the audio review player. Tests act through the UI and
 * then check host.server's submissions and comments, so each change is seen both on screen and on
 * the server.
 */
package lpt.academy.teacher;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;

import lpt.academy.teacher.activity.AudioReviewPlayActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.ReviewListActivity;
import lpt.academy.teacher.activity.TextReviewActivity;
import lpt.academy.teacher.view.PaintView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReviewTest extends AppCase {

    private String text(String id, int n) {
        return ((TextView) host.find(id, n)).getText().toString();
    }

    @Test
    public void reviewListShowsWorkImagesStarsAndComments() {
        openReviews();
        assertEquals("第1课 横画", host.top().getTitle().toString());
        assertEquals("赵小美", text("tv_name", 0));
        // Two listed works carry star ratings, and only one comment offers the take-back button.
        assertEquals(2, host.findAll("rating_bar").size());
        assertEquals("写得很工整，继续保持！", text("tv_text", 0));
        assertEquals("00:35", text("tv_time", 1));
        assertEquals(1, host.findAll("tv_backout").size());
        // Tapping the third image opens the viewer on page 3 of the work's 7.
        host.tap("iv", 2);
        assertEquals("3 / 7", text("tv_page_num", 0));
    }

    @Test
    public void featuringAndTakingBackHoldAfterAReload() {
        openReviews();
        host.tap("tv_featured", 1);
        host.tap("tv_confirm");
        host.waitFor(() -> "已为精选".equals(text("tv_featured", 1)));
        // Featuring is stored on submission 1003, the second row's work, and the label still shows
        // after the list is reopened below.
        assertEquals(1, host.server.submissions.get(1003).isTop);
        host.tap("tv_backout");
        host.tap("tv_confirm");
        host.waitFor(() -> host.findAll("tv_backout").isEmpty());
        // Taking back deletes comment 5001 on the server.
        assertFalse(host.server.comments.containsKey(5001));
        host.back();
        openReviews();
        assertEquals("已为精选", text("tv_featured", 1));
        assertEquals(0, host.findAll("tv_backout").size());
    }

    @Test
    public void takingBackALateCommentShowsWhyAndHidesTheButton() {
        openReviews();
        // Ageing comment 5001 by 25 hours puts it past the 24-hour limit, so the server refuses,
        // the comment stays and the button is hidden.
        host.server.comments.get(5001).created -= 25 * 3600 * 1000L;
        host.tap("tv_backout");
        host.tap("tv_confirm");
        host.waitFor(() -> "点评超过24小时，不能撤销".equals(host.toast()));
        assertEquals(0, host.findAll("tv_backout").size());
        assertTrue(host.server.comments.containsKey(5001));
    }

    @Test
    public void scoredTextReviewIsSavedAndTheListReloads() {
        openReviews();
        host.tap("tv_review", 1);
        // Next stays disabled until a rating is chosen.
        assertFalse(host.find("tv_next", 0).isEnabled());
        ((RatingBar) host.find("rating_bar", 0)).setRating(4);
        host.tap("tv_next");
        host.tap("cl_text");
        host.tap("tv_sure");
        assertEquals(TextReviewActivity.class, host.top().getClass());
        host.waitFor(() -> host.findAll("iv").size() == 1);
        host.tap("tv_submit");
        assertEquals("请输入评论", host.toast());
        // Quick review lists ready phrases; tapping one copies it into the review field.
        host.tap("tv_quick_review");
        host.waitFor(() -> host.findAll("tab_layout").size() == 1);
        host.tap("tv_text", 1);
        EditText review = (EditText) host.find("edt_review", 0);
        assertEquals("笔画很有力度！", review.getText().toString());
        host.tap("tv_submit");
        // A third rating bar after submission shows the list reloaded, with the new score of 4 on
        // row 1.
        host.waitFor(() -> host.top() instanceof ReviewListActivity && host.findAll("rating_bar").size() == 3);
        assertEquals("点评成功", host.toast());
        assertEquals(4, (int) ((RatingBar) host.find("rating_bar", 1)).getRating());
    }

    @Test
    public void textReviewTapsBeforeTheWorkArrivesDoNothing() {
        openReviews();
        host.tap("tv_review", 1);
        ((RatingBar) host.find("rating_bar", 0)).setRating(4);
        host.tap("tv_next");
        host.tap("cl_text");
        // All taps happen while this thread holds the server object's lock, so any server code
        // synchronized on it cannot deliver the work; the screen must ignore them and stay open.
        synchronized (host.server) {
            host.tap("tv_sure");
            host.tap("tv_quick_review");
            host.type("edt_review", "很好");
            host.tap("tv_submit");
        }
        assertEquals(TextReviewActivity.class, host.top().getClass());
    }

    @Test
    public void scoredWorkSkipsToTheReviewKind() {
        openReviews();
        host.tap("tv_review", 2);
        // A work that already has a score opens on the review kind step, with no previous button.
        assertEquals(1, host.findAll("cl_second").size());
        assertEquals(0, host.findAll("tv_pre").size());
    }

    @Test
    public void audioReviewPlaysWithItsImageAndCircles() {
        openReviews();
        host.tap("tv_time", 1);
        AudioReviewPlayActivity play = (AudioReviewPlayActivity) host.top();
        host.waitFor(() -> "00:35".equals(text("tv_time", 0)) && "李老师".equals(text("tv_teacher_name", 0)));
        PaintView paint = (PaintView) host.find("paint_view", 0);
        host.waitFor(() -> !host.find("iv_play_btn", 0).isSelected() && play.getWindow() != null);
        host.tap("iv_play_btn");
        // After play, 2000 ms and then 500 ms of simulated time around a 300 ms pause let the
        // recorded circle be replayed as one path.
        host.advance(2000);
        host.pause(300);
        host.advance(500);
        assertEquals(1, paint.getPathDataList().size());
    }

    @Test
    public void leavingTheAudioReviewAsItArrivesLoadsNothing() {
        openReviews();
        host.tap("tv_time", 1);
        host.waitFor(() -> "李老师".equals(text("tv_teacher_name", 0)));
        host.back();
        host.advance(300);
        assertEquals(ReviewListActivity.class, host.top().getClass());
    }

    @Test
    public void deletedCommentSaysSo() {
        host.start(AudioReviewPlayActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                AudioReviewPlayActivity.class).putExtra("comment_id", 0));
        assertEquals("该点评已删除", host.toast());
    }
}
