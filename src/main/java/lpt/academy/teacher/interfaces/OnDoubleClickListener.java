/*
 * Turns raw touch events into a double-click callback by counting each ACTION_DOWN and timing it.
 * When a second press lands within timeout milliseconds of the first, onDoubleClick fires and the
 * counter resets. A slower second press becomes the new first press. Every touch event is
 * consumed.
 */
package lpt.academy.teacher.interfaces;

import android.view.MotionEvent;
import android.view.View;

public abstract class OnDoubleClickListener implements View.OnTouchListener {
    int count = 0;
    long firstClick = 0;
    long secondClick = 0;
    int timeout = 300;

    public abstract void onDoubleClick(View v);

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (1 == count) {
                firstClick = System.currentTimeMillis();
            } else if (2 == count) {
                secondClick = System.currentTimeMillis();
                // With a first press at 1000 ms and a second at 1250 ms, the 250 ms gap is under
                // 300, so this is a double click; a second press at 1400 ms would instead restart
                // the count from that press.
                if (secondClick - firstClick < timeout) {
                    onDoubleClick(v);
                    firstClick = 0;
                    count = 0;
                } else {
                    firstClick = secondClick;
                    count = 1;
                }
                secondClick = 0;
            }
        }
        return true;
    }
}
