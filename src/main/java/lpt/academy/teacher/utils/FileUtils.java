package lpt.academy.teacher.utils;

import java.io.File;

import lpt.academy.teacher.MyApplication;

/**
 * The app's file places: downloads, taken photos, and folder removal.
 */
public class FileUtils {

    /**
     * Where downloaded apks go; ends with a separator.
     */
    public static String downloadPath = new File(MyApplication.getContext().getExternalFilesDir(null), "download").getAbsolutePath() + File.separator;

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    /**
     * A new, empty file for the camera to write a photo to.
     */
    public static File createImageFile() {
        File dir = MyApplication.getContext().getExternalFilesDir("photo");
        dir.mkdirs();
        return new File(dir, "IMG_" + AppCommonUtils.getCurrentTime() + ".jpg");
    }

    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
