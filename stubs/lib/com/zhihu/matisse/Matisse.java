// Stand-in for Matisse: picks images through the system picker and reads the picked Uris back,
// with file paths (content is copied into the cache where there is no file).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    private static Context context;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        context = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(activity, types);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            // Filters and the limit run here, after picking, and a refused image is dropped with a
            // toast; Matisse applies both in its own gallery while the user picks and returns the
            // selection unchanged.
            if (accepted.size() < SelectionCreator.maxSelectable && accepts(uri)) {
                accepted.add(uri);
            }
        }
        return accepted;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(pathOf(uri));
        }
        return paths;
    }

    private static boolean accepts(Uri uri) {
        File file = new File(pathOf(uri));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Item item = new Item(uri, options.outMimeType, file.length(), options.outWidth, options.outHeight);
        for (Filter filter : SelectionCreator.FILTERS) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Matisse gives the media file's own path; this stub copies other Uris into the cache and
        // returns the Uri string if that fails.
        File copy = new File(context.getCacheDir(), "matisse_" + Integer.toHexString(uri.toString().hashCode()));
        if (!copy.exists()) {
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                return uri.toString();
            }
        }
        return copy.getAbsolutePath();
    }
}
