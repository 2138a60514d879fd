/*
 * Shows the app's cache size, lets the user clear it, and shows a fixed zero for the video cache.
 * initView measures and formats the data cache size, and a label is enabled only when there is
 * something to clear. Clear clicks reset the matching label to zero and disable it.
 */
package lpt.academy.teacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lpt.academy.teacher.R;
import lpt.academy.teacher.common.UIActivity;
import lpt.academy.teacher.utils.CacheUtil;

public class ClearCacheActivity extends UIActivity {

    @BindView(R.id.tv_data_total)
    TextView tvDataTotal;
    @BindView(R.id.tv_video_total)
    TextView tvVideoTotal;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar_clear_cache;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void initView() {
        try {
            long dataTotal = CacheUtil.getCacheSize(this);
            // A size of 0 bytes leaves the label disabled, and any positive size enables it.
            if (dataTotal > 0) {
                tvDataTotal.setEnabled(true);
            } else {
                tvDataTotal.setEnabled(false);
            }
            tvDataTotal.setText(CacheUtil.getFormatSize(dataTotal));
            // 视频缓存大小暂未计算
            tvVideoTotal.setText(0 + "k");
            tvVideoTotal.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            tvDataTotal.setText(0 + "K");
            tvDataTotal.setEnabled(false);
            tvVideoTotal.setText(0 + "K");
            tvVideoTotal.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_data_clear, R.id.tv_video_clear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_data_clear:
                // After clearing, the label is set to zero directly and the size is not measured
                // again.
                CacheUtil.clearAllCache(getContext());
                tvDataTotal.setText(0 + "K");
                tvDataTotal.setEnabled(false);
                break;
            case R.id.tv_video_clear:
                tvVideoTotal.setText(0 + "K");
                tvVideoTotal.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
