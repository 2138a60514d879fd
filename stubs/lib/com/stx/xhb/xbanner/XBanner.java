// Stand-in for XBanner: shows one page of its data at a time, inflated from the page layout and
// filled by the XBannerAdapter; autoplay, on by default where there is more than one page, moves
// to the next page every autoPlayTime ms.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<BaseBannerInfo> data = new ArrayList<>();
    private int layoutResId;
    private int autoPlayTime = 3000;
    private int current;
    private XBannerAdapter adapter;
    private View page;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                setBannerCurrentItem((current + 1) % data.size());
                postDelayed(this, autoPlayTime);
            }
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        data.clear();
        data.addAll(models);
        current = 0;
        show();
        if (data.size() > 1) {
            startAutoPlay();
        }
    }

    public void setAutoPalyTime(int ms) {
        autoPlayTime = ms;
        if (playing) {
            startAutoPlay();
        }
    }

    public void setBannerCurrentItem(int position) {
        current = position;
        show();
    }

    public int getBannerCurrentItem() {
        return current;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        postDelayed(next, autoPlayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    /**
     * Ignored, since this banner has no swiping at all, unlike XBanner.
     */
    public void setAllowUserScrollable(boolean allow) {
    }

    private void show() {
        if (data.isEmpty() || layoutResId == 0) {
            return;
        }
        if (page == null) {
            // One page view is inflated once and refilled for each item, so there is no swipe or
            // transition animation between pages.
            page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            addView(page);
        }
        if (adapter != null) {
            adapter.loadBanner(this, data.get(current), page, current);
        }
    }
}
