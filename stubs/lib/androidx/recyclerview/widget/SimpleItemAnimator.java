// Stand-in for androidx's SimpleItemAnimator: this RecyclerView animates nothing.
package androidx.recyclerview.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    public void setSupportsChangeAnimations(boolean supports) {
    }
}
