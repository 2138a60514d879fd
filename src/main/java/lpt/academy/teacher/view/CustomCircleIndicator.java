/*
 * Draws a horizontal row of filled circles, one per page, with the circle at currentPosition in
 * selectedColor and the rest in normalColor. Sizes start from 10dp widths and a 10dp gap converted
 * through ScreenUtil.dip2px, and the width setters keep each radius and maxRadius in step.
 * setIndicatorSize asks for a new layout so onMeasure can size the row, while setCurrentPosition
 * only redraws. With zero or one indicator, onMeasure and onDraw both return early, leaving the
 * default measurement and drawing nothing.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lpt.academy.teacher.utils.ScreenUtil;

public class CustomCircleIndicator extends View {

    /**
     * Radii are half of the widths, rounded down by integer division, and maxRadius, the larger of
     * the two, is the vertical centre of every circle.
     */
    private int indicatorSize, normalWidth, selectedWidth, indicatorSpace, currentPosition, normalColor, selectedColor,
            mSelectedRadius, mNormalRadius, maxRadius;
    protected Paint circlePaint;

    public CustomCircleIndicator(Context context) {
        this(context, null);
    }

    public CustomCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = Color.parseColor("#ffffff");
        selectedColor = Color.parseColor("#2962FF");
        init();
    }

    private void init() {
        normalWidth = ScreenUtil.dip2px(getContext(), 10);
        selectedWidth = ScreenUtil.dip2px(getContext(), 10);
        mNormalRadius = normalWidth / 2;
        mSelectedRadius = selectedWidth / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        indicatorSpace = ScreenUtil.dip2px(getContext(), 10);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page needs no indicator, so nothing is drawn.
        if (indicatorSize <= 1) {
            return;
        }
        float left = 0;
        for (int i = 0; i < indicatorSize; i++) {
            circlePaint.setColor(currentPosition == i ? selectedColor : normalColor);
            // This local shadows the field and holds the width of the circle just drawn, so the
            // next circle starts after it plus indicatorSpace; with widths 30 and space 30 the
            // centres fall at 15, 75 and 135.
            int selectedWidth = currentPosition == i ? this.selectedWidth : normalWidth;
            float radius = currentPosition == i ? mSelectedRadius : mNormalRadius;
            canvas.drawCircle(left + radius, maxRadius, radius, circlePaint);
            left += selectedWidth + indicatorSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indicatorSize <= 1) {
            return;
        }
        // One selected circle plus n-1 normal circles and n-1 gaps; for n = 3, widths 30 and space
        // 30 this gives 2*30 + 30 + 2*30 = 150.
        int width = (indicatorSize - 1) * indicatorSpace + selectedWidth + (indicatorSize - 1) * normalWidth;
        int height = Math.max(normalWidth, selectedWidth);
        setMeasuredDimension(width, height);
    }

    /**
     * Only redraws, because the measured size does not depend on which circle is selected.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        requestLayout();
    }

    public void setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        mNormalRadius = normalWidth / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        mSelectedRadius = selectedWidth / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
    }
}
