// Stand-in for androidx's FragmentStateAdapter: each page holds the view of the fragment that
// createFragment makes for it, tagged "f" + position in the activity's FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike androidx's FragmentStateAdapter, which keeps a page's fragment or restores its saved
 * state when the page is bound again, each bind here removes the fragment tagged for that position
 * and attaches a fresh one from createFragment.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {

    private final FragmentManager fragmentManager;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        String tag = "f" + position;
        Fragment old = fragmentManager.findFragmentByTag(tag);
        if (old != null) {
            fragmentManager.remove(old);
        }
        FrameLayout container = (FrameLayout) holder.itemView;
        container.removeAllViews();
        View view = fragmentManager.attach(createFragment(position), container, tag);
        if (view != null) {
            container.addView(view);
        }
    }
}
