/*
 * Watches every global layout of the activity's decor view and compares the visible window height
 * with the last height it recorded. The first layout only stores a baseline. After that, a drop of
 * more than 200 pixels is reported as the keyboard showing, and a rise of more than 200 pixels as
 * the keyboard hiding, each with the size of the change.
 */
package lpt.academy.teacher.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from the visible height of the window.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // An array so the lambda can update it; each setListener call adds its own observer with
        // its own baseline.
        int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int visible = rect.height();
            if (lastHeight[0] == 0) {
                lastHeight[0] = visible;
            } else if (lastHeight[0] - visible > 200) {
                listener.keyBoardShow(lastHeight[0] - visible);
                lastHeight[0] = visible;
            } else if (visible - lastHeight[0] > 200) {
                listener.keyBoardHide(visible - lastHeight[0]);
                lastHeight[0] = visible;
            }
        });
    }
}
