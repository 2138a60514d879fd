/*
 * Drives a signed-in teacher through the lesson screens: the lesson list of a class, the lesson
 * home with its previous and next buttons, the lesson video, and the courseware page with its
 * slide catalog. Each test opens its screen through an AppCase helper, taps views by id and index,
 * and checks titles, toasts, intents and the URL last loaded into the web view against the data
 * held by host.server.
 */
package lpt.academy.teacher;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import cn.jzvd.Jzvd;
import lpt.academy.teacher.activity.ClassMainActivity;
import lpt.academy.teacher.activity.LessonListActivity;
import lpt.academy.teacher.activity.MainActivity;
import lpt.academy.teacher.activity.StartClassActivity;
import lpt.academy.teacher.activity.TeachCatalogActivity;
import lpt.academy.teacher.activity.VideoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonsTest extends AppCase {

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    @Test
    public void lessonListShowsTheClassLessonsWithTheirWaitingDot() {
        // Index -1 leaves the test on the lesson list itself, whose title is the class name.
        openLesson(-1);
        assertEquals("LLD-001班", host.top().getTitle().toString());
        assertEquals("第1课 横画", text("lesson_name"));
        assertEquals(2, host.findAll("lesson_spot").size());
        // Tapping the lesson at index 1 opens the lesson home on lesson 2, so list indexes run one
        // below the lesson numbers.
        host.tap("lesson_name", 1);
        assertEquals(ClassMainActivity.class, host.top().getClass());
        assertEquals("第2课 竖画", text("class_main_bottom"));
    }

    @Test
    public void lessonHomeMovesBetweenLessonsAndOpensThePortalPages() {
        openLesson(0);
        host.waitFor(() -> host.top() instanceof ClassMainActivity);
        // Two presses of next move from lesson 1 to lesson 3, which has no courseware, so starting
        // it only shows a toast.
        host.tap("class_next");
        host.tap("class_next");
        assertEquals("第3课 撇画", text("class_main_bottom"));
        host.tap("class_start_tv");
        assertEquals("暂无本课课件，请联系总部上传", host.toast());
        host.tap("class_previous");
        assertEquals("第2课 竖画", text("class_main_bottom"));
        // The upload button returns to the portal with a relative jump_url carrying the class id
        // and class hour 12 of lesson 2.
        host.tap("class_upload_tv");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("/teaching/study?type=4&classid=1&classhourid=12", host.top().getIntent().getStringExtra("jump_url"));
    }

    @Test
    public void lessonVideoPlaysAndBackCloses() {
        openLesson(0);
        host.tap("class_video_tv");
        VideoActivity video = (VideoActivity) host.top();
        host.advance(500);
        assertEquals(Jzvd.STATE_PLAYING, Jzvd.CURRENT_JZVD.state);
        host.tap("start");
        host.tap("back");
        assertTrue(video.isFinishing());
    }

    @Test
    public void leavingALessonBeforeItsHoursArriveIsQuiet() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava could not deliver are collected so the test can require none; the finally
        // block resets the handler so later tests keep the default.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            openLesson(-1);
            // Both steps run while this thread holds the server object's lock, so any server code
            // synchronized on it cannot answer until the lesson home is already closed.
            synchronized (host.server) {
                host.tap("lesson_name", 0);
                host.back();
            }
            host.pause(300);
            assertEquals(LessonListActivity.class, host.top().getClass());
            assertTrue(crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void lessonWithoutVideoShowsTheTitle() {
        openLesson(1);
        host.tap("class_video_tv");
        // Lesson 2 has no video, so the empty view shows its title and no player is ever created.
        assertEquals(View.VISIBLE, host.find("empty_view", 0).getVisibility());
        assertEquals("第2课 竖画", text("video_title"));
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void teachingLoadsTheCourseware() {
        startClass();
        WebView web = (WebView) host.find("class_web", 0);
        assertEquals(host.server.getBase() + "/courseware/index.html?sn=0&class_hour_id=11", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void coursewareWithoutAQueryGetsOne() {
        // An attachment with no query of its own ends up with only ?sn=0, so the first parameter
        // is joined with a question mark.
        host.server.hours.get(11).attachment = host.server.getBase() + "/courseware/index.html";
        startClass();
        WebView web = (WebView) host.find("class_web", 0);
        assertEquals(host.server.getBase() + "/courseware/index.html?sn=0", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void catalogHighlightsTheCurrentSlideAndTheChosenOneReloads() {
        StartClassActivity start = startClass();
        // The page reports slide index 2 of 4 through the bridge method, which sets the slide the
        // catalog will mark.
        start.getCurrentPPTInfo("{\"idx\":\"2\",\"total\":\"4\"}");
        menu("study_catalog");
        assertEquals(TeachCatalogActivity.class, host.top().getClass());
        host.waitFor(() -> host.findAll("catalog_cover").size() == 4);
        // Only the current slide's cover gets a background; the others have none.
        assertNotNull(host.find("catalog_cover", 2).getBackground());
        assertNull(host.find("catalog_cover", 0).getBackground());
        host.tap("catalog_ig", 1);
        assertEquals(StartClassActivity.class, host.top().getClass());
        WebView web = (WebView) host.find("class_web", 0);
        assertEquals(host.server.getBase() + "/courseware/index.html?sn=1&class_hour_id=11", shadowOf(web).getLastLoadedUrl());
    }
}
