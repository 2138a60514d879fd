/*
 * Wraps one private SharedPreferences file, opened through the application context on every call.
 * put chooses the typed setter from the runtime type of the value and writes asynchronously with
 * apply. The getters read values back with a default.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import lpt.academy.teacher.MyApplication;

/**
 * The app's stored values (token, teacher, flags) in one SharedPreferences file.
 */
public class DataStoreUtils {

    private static final String FILE_NAME = "teacher_data";

    private static SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Booleans and Integers keep their types. Anything else, such as a Long, is stored as its
        // string form and must be read with getString. A null value is passed to putString, which
        // removes the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return getPreferences().getString(key, "");
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void clearData() {
        getPreferences().edit().clear().apply();
    }
}
