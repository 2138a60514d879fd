// Stand-in for androidx.fragment's FragmentManager: creates a fragment's view into a container,
// finds fragments by tag and destroys them with the activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction();
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Creates the fragment's view once (a later call returns the same view) for the container.
     */
    public View attach(Fragment fragment, ViewGroup container, String tag) {
        if (fragment.view == null) {
            fragment.activity = activity;
            fragment.tag = tag;
            fragments.add(fragment);
            fragment.onCreate(null);
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.view != null) {
                fragment.onViewCreated(fragment.view, null);
            }
        }
        return fragment.view;
    }

    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.onDestroyView();
            fragment.onDestroy();
            fragment.view = null;
            fragment.activity = null;
        }
    }

    void destroyAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }
}
