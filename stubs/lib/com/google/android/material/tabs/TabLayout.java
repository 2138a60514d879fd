// Stand-in for material's TabLayout: a scrolling strip (its first child, a LinearLayout) of tab
// texts; a tap selects the tab and tells whoever links it to a pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public class TabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private int selected = -1;
    /**
     * Told the index of a tab the user taps.
     */
    protected IntConsumer onTabChosen;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class Tab {
        private TextView view;
        private CharSequence text;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab, boolean setSelected) {
        int index = tabs.size();
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, pad, pad, pad);
        // Taps reach only onTabChosen; there are no tab-selected listeners as in the material
        // TabLayout.
        tab.view.setOnClickListener(v -> {
            selectTab(index);
            if (onTabChosen != null) {
                onTabChosen.accept(index);
            }
        });
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected || selected < 0) {
            selectTab(index);
        }
    }

    protected void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
    }

    protected void selectTab(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == index);
            // The colours are fixed here, where the material TabLayout takes them from its text
            // colour attributes.
            tabs.get(i).view.setTextColor(i == index ? Color.rgb(0x29, 0x62, 0xFF) : Color.DKGRAY);
        }
    }
}
