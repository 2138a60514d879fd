// Stand-in for Jiaozi's JzvdStd: Jzvd with a title, a back button, a battery line and a thin
// progress bar (ids title, back, battery_time_layout, bottom_progress); its start button shows
// the platform's pause picture while playing and its play picture otherwise.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike Jiaozi's JzvdStd, the back button gets no click handler, the battery line is never
 * filled, and there are no thumbnail, loading or retry views. After completion the start button
 * shows play rather than a replay picture.
 */
public abstract class JzvdStd extends Jzvd {

    public TextView titleTextView;
    public ImageView backButton;
    public LinearLayout batteryTimeLayout;
    public ProgressBar bottomProgressBar;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView = find("title");
        backButton = find("back");
        batteryTimeLayout = find("battery_time_layout");
        bottomProgressBar = find("bottom_progress");
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (progress != 0) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateStartImage();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateStartImage();
    }

    public void updateStartImage() {
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
