/*
 * Loading dialog for a BaseActivity, built from dialog_progress, with an undimmed background and a
 * settable prompt. Showing it also schedules the inherited dismissTask on mHandler after
 * dismissDelay.
 */
package lpt.academy.teacher.dialog;

import android.widget.TextView;

import androidx.annotation.NonNull;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.BaseActivity;

/**
 * 加载对话框
 */
public class ProgressDialog extends BaseDialog {

    public ProgressDialog(@NonNull BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // 代表对话框的背景没有调暗
        getWindow().setDimAmount(0f);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.loading_prompt)).setText(text);
    }

    @Override
    public void show() {
        super.show();
        // Each show posts another timer, so repeated shows queue several.
        mHandler.postDelayed(dismissTask, dismissDelay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
