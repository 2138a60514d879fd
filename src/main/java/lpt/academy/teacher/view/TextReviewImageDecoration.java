package lpt.academy.teacher.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the thumbnails of a horizontal list; none before the first.
 */
public class TextReviewImageDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public TextReviewImageDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
