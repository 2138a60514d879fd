package lpt.academy.teacher.common;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the loading dialog is the activity's.
 */
public abstract class BaseFragment extends Fragment {

    public void showDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
