/*
 * Static wrappers over android.util.Log. String.valueOf turns a null message into the text "null".
 * The e and i overloads without a tag use "teacher".
 */
package lpt.academy.teacher.utils;

import android.util.Log;

/**
 * Log wrapper that accepts null messages.
 */
public class LogUtils {

    private static final String TAG = "teacher";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
