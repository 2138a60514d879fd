package lpt.academy.teacher.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lpt.academy.teacher.interfaces.LubanListListener;
import lpt.academy.teacher.interfaces.LubanListener;

/**
 * Shared helpers: time text, photo compression before upload, and saving photos to the gallery.
 */
public class AppCommonUtils {

    /**
     * Photos up to this size are uploaded as they are.
     */
    private static final long IGNORE_BYTES = 100 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds as mm:ss.
     */
    public static String long2String(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The current time as a file-name stamp.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Compresses each photo off the main thread and hands each result to the listener, in order.
     */
    public static void lubanCompression(Context context, List<String> paths, LubanListener listener) {
        new Thread(() -> {
            for (String path : paths) {
                File file = compress(context, path);
                MAIN.post(() -> listener.onSuccess(file));
            }
        }).start();
    }

    /**
     * Compresses the photos off the main thread and hands the whole list to the listener.
     */
    public static void lubanCompressionList(Context context, List<String> paths, LubanListListener listener) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                File file = compress(context, path);
                if (!file.exists()) {
                    MAIN.post(() -> listener.onFail("图片不存在：" + path));
                    return;
                }
                files.add(file);
            }
            MAIN.post(() -> listener.onSuccess(files));
        }).start();
    }

    /**
     * A JPEG of at most MAX_SIDE pixels a side in the cache; small or undecodable files stay as
     * they are.
     */
    private static File compress(Context context, String path) {
        File source = new File(path);
        if (source.length() <= IGNORE_BYTES) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return source;
        }
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        File out = new File(dir, getCurrentTime() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            LogUtils.e("compress", e.getMessage());
            return source;
        }
        return out;
    }

    /**
     * Copies a taken photo into the system gallery.
     */
    public static void savePhotoToSystemAlbum(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            LogUtils.e("savePhotoToSystemAlbum", "no gallery for " + path);
            return;
        }
        try (InputStream in = new FileInputStream(path);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("savePhotoToSystemAlbum", e.getMessage());
        }
    }
}
