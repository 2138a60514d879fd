/*
 * Gives every RecyclerView item, the last included, a bottom gap of space and leaves the other
 * sides untouched.
 */
package lpt.academy.teacher.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ReviewListItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ReviewListItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
