/*
 * Shows the installed version and opens ShowRichTextActivity for either text. The rich_type extra
 * tells it which to show: 0 for the user agreement, 1 for the privacy policy.
 */
package lpt.academy.teacher.activity;

import android.content.Intent;
import android.widget.TextView;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.PhoneUtils;

/**
 * About the app: its version and the user agreement and privacy policy.
 */
public class AboutUsActivity extends UIActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_about_us;
    }

    @Override
    protected void initView() {
        TextView version = findViewById(R.id.tv_about_version);
        version.setText("当前版本 " + PhoneUtils.getVersion(this));
        findViewById(R.id.tv_about_agreement).setOnClickListener(v -> showRichText(0));
        findViewById(R.id.tv_about_privacy).setOnClickListener(v -> showRichText(1));
    }

    /**
     * Each tap starts a new screen, and richType is the only extra it receives.
     */
    private void showRichText(int richType) {
        Intent intent = new Intent(this, ShowRichTextActivity.class);
        intent.putExtra("rich_type", richType);
        startActivity(intent);
    }
}
