/*
 * Holds two fixed permission lists: the photo list is the write list's two external storage
 * permissions plus CAMERA.
 */
package lpt.academy.teacher.utils;

import android.Manifest;

/**
 * Permission groups that the screens ask for.
 */
public class Constants {

    public static final String[] PHOTO_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Storage only, for screens that save files without the camera.
     */
    public static final String[] WRITE_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
