/*
 * Exercises the audio review screen reached from the review list: recording segments while drawing
 * on the work image, the WAV files those segments leave in the app's external audio folder,
 * previewing, the 30-second minimum and the final upload. Helpers open the screen for a chosen
 * row, record for a given time and find the newest WAV, and the tests read the standard 44-byte
 * WAV header to compare sizes and lengths with what the server received.
 */
package lpt.academy.teacher;

import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lpt.academy.teacher.activity.AudioReviewPlayActivity;
import lpt.academy.teacher.activity.PreviewActivity;
import lpt.academy.teacher.activity.RecordActivity;
import lpt.academy.teacher.activity.ReviewListActivity;
import lpt.academy.teacher.server.TeacherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordTest extends AppCase {

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    /**
     * The audio review of row N of the review list (0: work 1004 with 7 images, 1: work 1003).
     */
    private RecordActivity openRecord(int row) {
        openReviews();
        host.tap("tv_review", row);
        // Row 1 needs a rating and a tap on next before the review kind can be confirmed; row 0
        // goes straight to that step.
        if (row == 1) {
            ((android.widget.RatingBar) host.find("rating_bar", 0)).setRating(3);
            host.tap("tv_next");
        }
        host.tap("tv_sure");
        RecordActivity record = (RecordActivity) host.top();
        // The page counter ends with the image count, 7 for row 0 and 1 for row 1, once the work
        // has loaded.
        host.waitFor(() -> text("tv_page_num").endsWith((row == 0 ? 7 : 1) + ""));
        return record;
    }

    private void record(long millis, boolean draw) {
        // The first tap starts recording and the red pen appearing shows the drawing tools are
        // live; the second tap stops it, after which iv_record is no longer selected.
        host.tap("iv_record");
        host.waitFor(() -> !host.findAll("iv_red_pen").isEmpty());
        if (draw) {
            host.circle("paint_view");
        }
        host.pause(millis);
        host.tap("iv_record");
        host.waitFor(() -> host.find("iv_record", 0).isSelected() == false);
    }

    private File lastWav() {
        // Returns the most recently modified WAV; on equal times the later one in the listing wins
        // because of >=, and an empty folder makes files[0] throw.
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir("audio").listFiles((dir, name) -> name.endsWith(".wav"));
        File last = files[0];
        for (File file : files) {
            if (file.lastModified() >= last.lastModified()) last = file;
        }
        return last;
    }

    @Test
    public void recordingMakesAWavOfItsLengthWithTheDrawnCircle() throws Exception {
        RecordActivity activity = openRecord(1);
        record(1500, true);
        assertEquals("00:01", text("tv_all_time"));
        File wav = lastWav();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try (RandomAccessFile file = new RandomAccessFile(wav, "r")) {
            file.readFully(header.array());
        }
        // The header must open with the RIFF tag, and the data size at offset 40 must equal the
        // file length less the 44 header bytes.
        assertEquals(0x46464952, header.getInt(0));
        assertEquals(wav.length() - 44, header.getInt(40));
        // Data size times 1000 over the byte rate at offset 28 gives the length in ms, which must
        // be within 300 ms of the 1500 recorded; the label shows 00:01 for 1.5 s, so it drops the
        // fraction.
        assertEquals(1500, header.getInt(40) * 1000L / header.getInt(28), 300);
        host.tap("tv_feed_back");
        assertEquals("这次写得有点歪", text("tv_feedback_content"));
        // Backing out the only segment and confirming removes it, so the preview button goes and
        // allTime returns to zero.
        host.tap("tv_backout");
        host.tap("tv_confirm");
        assertTrue(host.findAll("tv_preview").isEmpty());
        assertEquals(0, activity.allTime);
    }

    @Test
    public void leavingWhileRecordingEndsTheRecordingQuietly() {
        RecordActivity activity = openRecord(1);
        host.tap("iv_record");
        host.waitFor(() -> !host.findAll("iv_red_pen").isEmpty());
        // The recorder ends as the screen goes, so its last callbacks wait on the main thread.
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback((destroyed, stage) -> {
            if (destroyed == activity && stage == Stage.DESTROYED) {
                // Only this activity reaching DESTROYED triggers the joins; each recorder thread
                // is waited on until it ends, and an interrupt is rethrown to fail the test.
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getClass().getName().endsWith("AudioRecordThread")) {
                        try {
                            thread.join();
                        } catch (InterruptedException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        });
        host.back();
        host.pause(500);
        assertFalse(host.top() instanceof RecordActivity);
    }

    @Test
    public void shortSegmentIsDroppedAndWorkWithoutTextHasNoFeedback() {
        openRecord(0);
        // Row 0's work has no text, so feedback gives a toast instead of content.
        host.tap("tv_feed_back");
        assertEquals("暂无反馈", host.toast());
        record(300, false);
        // A 300 ms segment is too short and is dropped with a toast, so no preview appears.
        host.waitFor(() -> "语音时间过短".equals(host.toast()));
        assertTrue(host.findAll("tv_preview").isEmpty());
    }

    @Test
    public void leavingTheRecordingOrItsPreviewAtOnceLoadsNothing() {
        openRecord(0);
        host.back();
        host.advance(300);
        assertEquals(ReviewListActivity.class, host.top().getClass());
        host.tap("tv_review", 0);
        host.tap("tv_sure");
        host.waitFor(() -> text("tv_page_num").endsWith("7"));
        record(1200, true);
        host.tap("tv_preview");
        host.waitFor(() -> host.top() instanceof PreviewActivity);
        host.back();
        host.advance(300);
        // Going back right after each screen opens must land cleanly on the screen before it.
        assertEquals(RecordActivity.class, host.top().getClass());
    }

    @Test
    public void previewPlaysTheRecording() {
        openRecord(0);
        record(1200, true);
        host.tap("tv_preview");
        host.waitFor(() -> host.top() instanceof PreviewActivity);
        host.tap("tv_all");
        host.advance(400);
        assertTrue(host.find("seek_bar", 0).isEnabled());
        assertEquals("00:01", text("tv_time"));
    }

    @Test
    public void reviewUnderThirtySecondsCannotBeSubmitted() {
        openRecord(0);
        record(1200, false);
        host.tap("tv_confirm");
        assertEquals("点评不足30s不可提交", host.toast());
    }

    @Test
    public void submittedReviewIsUploadedSavedAndPlays() {
        openRecord(0);
        record(1500, true);
        // The two segments of 1.5 s and 29.3 s add up to 30.8 s, over the 30 s minimum that a 1.2
        // s review fails in the test above.
        record(29300, false);
        long recorded = 0;
        // Sums the audio data of every file in the folder, each length less its 44-byte header, to
        // compare with the uploaded file.
        for (File segment : RuntimeEnvironment.getApplication().getExternalFilesDir("audio").listFiles()) {
            recorded += segment.length() - 44;
        }
        host.tap("tv_confirm");
        host.tap("tv_confirm");
        host.waitFor(() -> host.top() instanceof ReviewListActivity && "点评成功".equals(host.toast()));
        TeacherServer.Comment saved = host.server.comments.values().stream().filter(c -> c.type == 2 && c.teacherId == 1).findFirst().get();
        assertTrue(saved.voiceTime >= 30000);
        assertTrue(saved.drawInfo.contains("ct_x"));
        int uploaded = ByteBuffer.wrap(host.server.files.get("/qiniu/" + saved.voice)).order(ByteOrder.LITTLE_ENDIAN).getInt(40);
        // The uploaded file's data size equals the sum of the segments' data, so joining the
        // segments loses no audio bytes.
        assertEquals(recorded, uploaded);
        host.waitFor(() -> host.findAll("tv_time").size() == 6);
        host.tap("tv_time", 2);
        // The player's seek bar max is the data size in ms, taking 32000 bytes as one second,
        // divided by 10; for example 985600 bytes gives 30800 ms and a max of 3080.
        host.waitFor(() -> host.top() instanceof AudioReviewPlayActivity
                && ((android.widget.SeekBar) host.find("seek_bar", 0)).getMax() == uploaded * 1000L / 32000 / 10);
    }
}
