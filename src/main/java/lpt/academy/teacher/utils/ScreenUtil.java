/*
 * Converts dp to pixels and reads the display width, both from the context's display metrics.
 */
package lpt.academy.teacher.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
