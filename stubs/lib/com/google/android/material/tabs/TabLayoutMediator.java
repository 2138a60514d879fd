// Stand-in for material's TabLayoutMediator: one tab a page, kept in step with the ViewPager2.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public class TabLayoutMediator {

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        tabLayout.removeAllTabs();
        // Tabs are built once here, and adapter data changes don't rebuild them, unlike material's
        // mediator.
        for (int i = 0; i < viewPager.getAdapter().getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, i == viewPager.getCurrentItem());
        }
        tabLayout.onTabChosen = viewPager::setCurrentItem;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(position);
            }
        });
    }
}
