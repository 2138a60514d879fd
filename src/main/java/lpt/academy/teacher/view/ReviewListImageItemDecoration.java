/*
 * Spaces RecyclerView grid items: each item gets space on its left and right, plus a bottom gap of
 * twice space unless it sits in the last row.
 */
package lpt.academy.teacher.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ReviewListImageItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public ReviewListImageItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    private boolean isLastRow(int position, int spanCount, int childCount) {
        // spanCount must be non-zero. Example with spanCount 3: 7 items leave position 6 alone in
        // the last row, while 6 items put positions 3 to 5 there.
        if (childCount % spanCount == 0) {
            if (position >= childCount - spanCount) {
                return true;
            }
        } else {
            if (position >= childCount - childCount % spanCount) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getLayoutManager().getItemCount();

        outRect.left = outRect.right = space;

        if (!isLastRow(position, spanCount, itemCount)) {
            outRect.bottom = space * 2;
        }
    }
}
