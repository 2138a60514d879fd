package lpt.academy.teacher.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with its layout, bound views, an optional title (0 for none) and the hooks that fill
 * it and wire its listeners.
 */
public abstract class MyFragment extends BaseFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getTitleResId() != 0) {
            getActivity().setTitle(getTitleResId());
        }
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
