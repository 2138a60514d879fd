package lpt.academy.teacher;

import android.widget.TextView;

import org.junit.Test;

import lpt.academy.teacher.activity.ClassPhotoAlbumActivity;
import lpt.academy.teacher.activity.PictureConfirmActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlbumTest extends AppCase {

    private String text(String id, int n) {
        return ((TextView) host.find(id, n)).getText().toString();
    }

    /**
     * The class album from the teaching menu, with student N's photos open.
     */
    private void openStudent(int n) {
        startClass();
        menu("class_photo");
        host.waitFor(() -> host.findAll("tv_name").size() == 4);
        host.tap("tv_name", n);
        // A student's page shows either a photo list or an empty view, so waiting for either works
        // for students with and without photos.
        host.waitFor(() -> !host.findAll("recycler_view_student").isEmpty() || !host.findAll("cl_image_empty").isEmpty());
    }

    @Test
    public void albumShowsPhotosByLessonAndThePreviewDeletesOne() {
        openStudent(0);
        assertEquals("第1课 横画", text("tv_chapter_name", 0));
        assertEquals(3, host.findAll("iv_work").size());
        host.tap("iv_work", 1);
        assertEquals("2/3", text("tv_preview_num", 0));
        host.tap("iv_preview_delete");
        assertEquals("确定删除该图片吗？", text("tv_content", 0));
        host.tap("tv_confirm");
        host.waitFor(() -> "删除成功".equals(host.toast()));
        // After the second of three photos is deleted, the preview shows the photo that took its
        // place, 2 of the 2 left, and photo id 2 is gone from the server.
        assertEquals("2/2", text("tv_preview_num", 0));
        assertFalse(host.server.photos.containsKey(2));
    }

    @Test
    public void editModeDeletesAndMovesTheSelectedPhotos() {
        openStudent(0);
        host.tap("tv_edit_album");
        host.tap("ll_delete_photo");
        assertEquals("请选择图片", host.toast());
        host.tap("iv_work", 0);
        host.tap("ll_delete_photo");
        host.tap("tv_confirm");
        host.waitFor(() -> "删除成功".equals(host.toast()));
        assertFalse(host.server.photos.containsKey(1));
        // Edit mode is entered again for the move. The list now holds photos 2 and 3, so the
        // second tile is photo 3.
        host.tap("tv_edit_album");
        host.tap("iv_work", 1);
        host.tap("ll_move_photo");
        host.tap("ll_select_confirm");
        assertEquals("请选择学生", host.toast());
        host.tap("tv_name", 0);
        host.tap("ll_select_confirm");
        assertTrue(text("tv_content", 0).startsWith("是否移动1张照片至"));
        host.tap("tv_confirm");
        host.waitFor(() -> "移动成功".equals(host.toast()));
        // The first name in the picker is expected to be student 102, and opening the second
        // student afterwards must show two photos.
        assertEquals(102, host.server.photos.get(3).studentId);
        host.tap("tv_student_exit");
        host.tap("tv_name", 1);
        host.waitFor(() -> host.findAll("iv_work").size() == 2);
        assertEquals("第2课 竖画", text("tv_chapter_name", 1));
    }

    @Test
    public void takenPhotosAreUploadedAndShowInTheAlbum() {
        openStudent(2);
        assertEquals(0, host.findAll("iv_work").size());
        host.tap("tv_take_picture");
        assertEquals(PictureConfirmActivity.class, host.top().getClass());
        // Tapping the second tile asks the camera for one more photo, which takes the tiles from
        // two to three and the upload to two photos for student 103.
        host.tap("iv", 1);
        assertEquals(3, host.findAll("iv").size());
        host.tap("tv_confirm");
        host.waitFor(() -> host.top() instanceof ClassPhotoAlbumActivity);
        assertEquals("照片保存成功！", host.toast());
        host.waitFor(() -> host.findAll("iv_work").size() == 2);
        assertEquals(2, host.server.photos.values().stream().filter(p -> p.studentId == 103).count());
    }

    @Test
    public void aRefusedSaveSavesEachPhotoOnceWhenRetried() {
        openStudent(2);
        host.tap("tv_take_picture");
        host.tap("iv", 1);
        // With the student gone from the server, the save is refused. After the student is
        // restored, the retry must leave exactly two photos, none saved twice.
        lpt.academy.teacher.server.TeacherServer.Student student = host.server.students.remove(103);
        host.tap("tv_confirm");
        host.waitFor(() -> "无权限".equals(host.toast()));
        host.server.students.put(103, student);
        host.tap("tv_confirm");
        host.waitFor(() -> host.top() instanceof ClassPhotoAlbumActivity);
        assertEquals(2, host.server.photos.values().stream().filter(p -> p.studentId == 103).count());
    }

    @Test
    public void confirmWithoutAPhotoAsksForOneAndTheExitDialogSavesOrDiscards() {
        openStudent(2);
        host.tap("tv_take_picture");
        host.tap("iv_delete", 0);
        host.tap("tv_confirm");
        assertEquals("请先拍照", host.toast());
        host.tap("iv", 0);
        // In the dialog that cancel brings up, confirm leaves without saving. Further down, the
        // same dialog's cancel saves the photo, which gives one.
        host.tap("tv_cancel");
        host.tap("tv_confirm");
        host.settle();
        assertEquals(ClassPhotoAlbumActivity.class, host.top().getClass());
        assertEquals(0, host.server.photos.values().stream().filter(p -> p.studentId == 103).count());
        host.tap("tv_take_picture");
        host.tap("tv_cancel");
        host.tap("tv_cancel");
        host.waitFor(() -> host.top() instanceof ClassPhotoAlbumActivity);
        assertEquals(1, host.server.photos.values().stream().filter(p -> p.studentId == 103).count());
    }

    @Test
    public void cancellingTheCameraKeepsThePhotosTaken() {
        openStudent(2);
        host.tap("tv_take_picture");
        // The host answers the camera with a cancel, so the confirm screen stays open and keeps
        // its two tiles.
        host.cameraCancelled = true;
        host.tap("iv", 1);
        assertEquals(PictureConfirmActivity.class, host.top().getClass());
        assertEquals(2, host.findAll("iv").size());
    }
}
