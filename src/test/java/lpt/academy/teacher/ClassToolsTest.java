package lpt.academy.teacher;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lpt.academy.teacher.activity.ClassRewardActivity;
import lpt.academy.teacher.activity.HomeworkStarPreviewActivity;
import lpt.academy.teacher.activity.SignActivity;
import lpt.academy.teacher.utils.MediaPlayerHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassToolsTest extends AppCase {

    private String text(String id, int n) {
        return ((TextView) host.find(id, n)).getText().toString();
    }

    @Test
    public void rollCallSpinsStopsOnAStudentWhoseCardOpensRewards() {
        startClass();
        menu("study_question");
        assertTrue(MediaPlayerHelper.getInstance(RuntimeEnvironment.getApplication()).mPlayer.isPlaying());
        host.tap("question_next");
        // 3.1 s of main-thread time lets the spin come to rest; the name it stopped on must be the
        // one shown after question_out.
        host.advance(3100);
        String picked = text("banner_name", 0);
        host.tap("question_out");
        assertEquals(picked, text("question_name", 0));
        host.tap("small_question");
        assertEquals(ClassRewardActivity.class, host.top().getClass());
    }

    private void openSign() {
        startClass();
        menu("class_sign");
        host.waitFor(() -> host.findAll("sign_name").size() == 4);
    }

    @Test
    public void attendanceSignsInAfterConfirmingAndMarksLeave() {
        openSign();
        assertEquals("已签到", text("already_sign", 0));
        host.tap("already_sign", 2);
        // A tap on a row that is not yet signed in goes through the confirm dialog first.
        host.tap("tv_confirm");
        host.waitFor(() -> "已签到".equals(text("already_sign", 2)));
        host.tap("sign_vacation", 3);
        host.waitFor(() -> ((TextView) host.find("sign_vacation", 3)).getCurrentTextColor() == 0xFFFFFFFF);
        // Leave is stored as 2 and signed in as 1; row 2 is student 103 and row 3 is student 104.
        assertEquals(Integer.valueOf(2), host.server.attendance.get("11:104"));
        assertEquals(Integer.valueOf(1), host.server.attendance.get("11:103"));
        host.back();
        menu("class_sign");
        host.waitFor(() -> host.findAll("sign_name").size() == 4);
        assertEquals("已签到", text("already_sign", 2));
    }

    @Test
    public void eachAttendanceReplyMarksTheRowThatWasTapped() {
        openSign();
        // Both taps are made while this thread holds the server object's monitor, so server work
        // that locks the same object waits until both requests are out. Each reply must still
        // colour its own row.
        synchronized (host.server) {
            host.tap("sign_vacation", 2);
            host.tap("sign_vacation", 3);
        }
        host.waitFor(() -> ((TextView) host.find("sign_vacation", 2)).getCurrentTextColor() == 0xFFFFFFFF
                && ((TextView) host.find("sign_vacation", 3)).getCurrentTextColor() == 0xFFFFFFFF);
    }

    @Test
    public void attendanceAndRollCallOfAnEmptyClassShowTheEmptyView() {
        // With class 1 emptied, attendance lists one child and no names, and roll call shows its
        // empty text without a start button.
        host.server.students.values().removeIf(s -> s.classId == 1);
        startClass();
        menu("class_sign");
        assertEquals(SignActivity.class, host.top().getClass());
        host.waitFor(() -> host.findAll("sign_rv").size() == 1 && !host.findAll("sign_rv").isEmpty()
                && ((android.view.ViewGroup) host.find("sign_rv", 0)).getChildCount() == 1);
        assertEquals(0, host.findAll("sign_name").size());
        host.back();
        menu("study_question");
        assertEquals("暂无学员", text("empty_view", 0));
        assertTrue(host.findAll("question_next").isEmpty());
    }

    private void openRewards() {
        startClass();
        menu("class_reward");
        host.waitFor(() -> host.findAll("tv_name").size() == 4);
    }

    @Test
    public void doubleTapAddsARewardWithItsSoundAndAnimation() {
        openRewards();
        // Reward arrays hold applause first and flowers second. The double tap must take applause
        // from 2 to 3, change its colour, play a sound, and show an animation that is gone 2.5 s
        // later.
        assertEquals("2", text("tv_applaud_icr", 0));
        host.doubleTap("ll_applaud_icr", 0);
        assertEquals("3", text("tv_applaud_icr", 0));
        assertEquals(0xFF2962FF, ((TextView) host.find("tv_applaud_icr", 0)).getCurrentTextColor());
        assertTrue(MediaPlayerHelper.getInstance(RuntimeEnvironment.getApplication()).mPlayer.isPlaying());
        assertEquals(1, host.findAll("lav_class_reward").size());
        host.waitFor(() -> host.server.rewards.get("11:101")[0] == 3);
        host.advance(2500);
        assertEquals(0, host.findAll("lav_class_reward").size());
        host.back();
        menu("class_reward");
        host.waitFor(() -> host.findAll("tv_name").size() == 4);
        assertEquals("3", text("tv_applaud_icr", 0));
    }

    @Test
    public void singleTapAddsNothing() {
        openRewards();
        host.tap("ll_flower_icr", 1);
        // Two single taps 400 ms apart must not count as a double tap, so the flower count stays 1
        // on screen and on the server.
        host.pause(400);
        host.tap("ll_flower_icr", 1);
        host.pause(300);
        assertEquals("1", text("tv_flower_icr", 1));
        assertEquals(1, host.server.rewards.get("11:102")[1]);
    }

    @Test
    public void homeworkStarsShowTheStarredWorkAndPreviewAnImage() {
        startClass();
        menu("homework_star");
        // Nine thumbnails share one total label of 7, and the fifth thumbnail opens the preview at
        // 2 of 7.
        host.waitFor(() -> host.findAll("iv_homework_img_ihsi").size() == 9);
        assertEquals(1, host.findAll("tv_total_img_ihsi").size());
        assertEquals("7", text("tv_total_img_ihsi", 0));
        host.tap("iv_homework_img_ihsi", 4);
        assertEquals(HomeworkStarPreviewActivity.class, host.top().getClass());
        assertEquals("2/7", text("tv_preview_num_hsp", 0));
    }
}
