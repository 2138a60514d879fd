// Stand-in for androidx.fragment's FragmentTransaction: the app only commits an empty one, so
// there is nothing to carry out.
package androidx.fragment.app;

public class FragmentTransaction {

    public int commit() {
        return 0;
    }
}
