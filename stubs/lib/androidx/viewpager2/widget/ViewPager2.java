// Stand-in for androidx's ViewPager2: binds every page of its RecyclerView adapter and shows the
// current one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx's ViewPager2, which recycles pages in an inner RecyclerView and animates swipes,
 * this jumps between pages without scrolling, ignores smoothScroll and the offscreen page limit,
 * reports only onPageSelected and throws on a null adapter, which androidx accepts.
 */
public class ViewPager2 extends FrameLayout {

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private RecyclerView.Adapter adapter;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int current;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (ViewPager2.this.adapter == adapter) {
                    populate();
                }
            }
        });
        populate();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    private void populate() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(RecyclerView.createBoundHolder(adapter, this, i).itemView,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        current = Math.max(0, Math.min(current, adapter.getItemCount() - 1));
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showCurrent();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Pages move only by code here (there is no swiping), so there is nothing to lock.
     */
    public void setUserInputEnabled(boolean enabled) {
    }

    public void setOffscreenPageLimit(int limit) {
    }
}
