// Stand-in for SuperTextView: a TextView with a solid fill and a stroke.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private final GradientDrawable shape = new GradientDrawable();
    private int strokeColor;
    private int strokeWidth;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        if (getBackground() == null) {
            setBackground(shape);
        }
    }

    public SuperTextView setSolid(int color) {
        shape.setColor(color);
        setBackground(shape);
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
        return this;
    }

    public SuperTextView setStrokeWidth(float width) {
        // Drops the fraction, so 1.5 draws as 1 pixel; SuperTextView keeps the float width.
        strokeWidth = (int) width;
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
        return this;
    }
}
