/*
 * Supplies a ViewPager with one page per fragment in the list given at construction, and gives the
 * first two pages fixed tab titles.
 */
package lpt.academy.teacher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabListAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList = new ArrayList<>();
    private boolean isAllGoods;
    private List<Fragment> fragments;

    public TabListAdapter(FragmentManager fm, List<Fragment> fragments, boolean isAllGoods) {
        super(fm);
        this.mList = fragments;
        this.isAllGoods = isAllGoods;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages; getItem has no such guard and throws for a position
        // outside the list.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = "";
        // Titles depend only on position: 0 is unread, 1 is read, any other page gets a single
        // space.
        switch (position) {
            case 0:
                title = "未读";
                break;
            case 1:
                title = "已读";
                break;
            default:
                title = " ";
                break;
        }
        return title;
    }
}
