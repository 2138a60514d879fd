/*
 * Builds its layout in code: a horizontal bar out of 100 above a text label, both updated together
 * by setProgress, in a dialog the user cannot cancel.
 */
package lpt.academy.teacher.view;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lpt.academy.teacher.common.BaseActivity;
import lpt.academy.teacher.utils.ScreenUtil;

/**
 * The download progress of an update, in percent.
 */
public class UpdateProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView progressText;

    public UpdateProgressDialog(BaseActivity activity) {
        super(activity);
        setCancelable(false);
        setTitle("正在更新");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtil.dip2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(activity);
        layout.addView(progressBar);
        layout.addView(progressText);
        setContentView(layout);
        // Starts the label at 0% instead of empty.
        setProgress(0);
    }

    public void setProgress(int progress) {
        // The bar keeps the value within 0 to 100, while the label shows the number as given; for
        // example, 120 shows a full bar and 120%.
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
