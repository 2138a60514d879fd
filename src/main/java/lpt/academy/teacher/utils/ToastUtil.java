package lpt.academy.teacher.utils;

import android.text.TextUtils;
import android.widget.Toast;

import lpt.academy.teacher.MyApplication;

/**
 * Short toasts over the application context; an empty message shows nothing.
 */
public class ToastUtil {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
