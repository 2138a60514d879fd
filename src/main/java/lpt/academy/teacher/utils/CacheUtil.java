/*
 * Measures and empties the internal and external cache folders. sizeOf walks each tree recursively
 * and sums file lengths. clear deletes each entry under a folder but keeps the folder itself.
 * getFormatSize turns a byte total into display text.
 */
package lpt.academy.teacher.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache folders.
 */
public class CacheUtil {

    public static long getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf counts that
        // as 0.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or a missing permission, and that case counts as
        // empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are removed whole through FileUtils.deleteDir, while the cache
                    // folder itself stays.
                    FileUtils.deleteDir(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Bytes as K, M, G or T with two decimals.
     */
    public static String getFormatSize(double size) {
        String[] units = {"K", "M", "G", "T"};
        // Counting starts in K, so fewer than 1024 bytes gives a value under 1 and shows as 0K.
        // For example, 1,572,864 bytes is 1536 K, which becomes 1.5 M and shows as 1.50M; totals
        // past 1024 T stay in T.
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (value < 1) {
            return "0K";
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
