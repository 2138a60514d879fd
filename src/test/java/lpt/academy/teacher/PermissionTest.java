/*
 * Feeds camera permission results back to the portal under request code 120 and checks that a
 * denial leads to the settings toast and a grant leads to the camera intent.
 */
package lpt.academy.teacher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lpt.academy.teacher.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base screen hands permission results to the PermissionGen method of the request code.
 */
public class PermissionTest extends AppCase {

    private MainActivity askForCamera() {
        signIn();
        // Camera permission is denied before the tap so that opening the camera has to ask for it,
        // which the request code check then confirms.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = (MainActivity) host.top();
        main.getPhotos("{\"type\":1,\"albumId\":0,\"limit\":1}");
        host.settle();
        host.tap("open_camera");
        // The results below are sent back under this same code, as the real request would be.
        assertEquals(120, shadowOf(main).getLastRequestedPermission().requestCode);
        return main;
    }

    @Test
    public void deniedRequestReachesPermissionFail() {
        MainActivity main = askForCamera();
        main.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle();
        assertEquals("请到设置页面打开相机权限", host.toast());
    }

    @Test
    public void grantedRequestReachesPermissionSuccess() {
        MainActivity main = askForCamera();
        main.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        host.settle();
        // A grant leads to an image-capture intent being sent out of the app instead of a toast.
        assertTrue(host.deviceIntents.stream().anyMatch(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())));
    }
}
