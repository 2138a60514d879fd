/*
 * Fills a light grey triangle with its tip at the top middle and its base along the bottom edge,
 * sized to the view at each draw.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small triangle that points the feedback bubble at its button.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F6F6F6"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same path is reused across draws, so it is cleared before the three points are added
        // again.
        path.reset();
        path.moveTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
