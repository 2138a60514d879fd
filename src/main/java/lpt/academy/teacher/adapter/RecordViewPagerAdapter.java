/*
 * Backs a ViewPager2 with one RecordImageFragment per address in urlList, passing each fragment
 * its address and page index. The page count is read from the list each time it is asked for.
 */
package lpt.academy.teacher.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.fragment.RecordImageFragment;

public class RecordViewPagerAdapter extends FragmentStateAdapter {

    private List<String> urlList;

    public RecordViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        urlList = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RecordImageFragment.getFragment(urlList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    /**
     * Returns the list the pager reads from, so changes made through it change the pages.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        // Replaces only the reference. From then on, getItemCount and createFragment read the new
        // list.
        this.urlList = urlList;
    }
}
