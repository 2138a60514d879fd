// Stand-in for androidx.fragment's FragmentActivity: an Activity that owns a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Extends Activity, not ComponentActivity as the library's does.
 */
public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager.destroyAll();
        }
        super.onDestroy();
    }
}
