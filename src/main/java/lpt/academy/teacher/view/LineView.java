/*
 * Horizontal LinearLayout that shows a segmented bar from a list of integer weights. updateView
 * rebuilds every child on each call: one blue weighted segment per entry, a fixed-width white
 * separator between neighbours, and a last light filler whose weight takes what the entries leave
 * of allWeight. The constructor calls updateView with an empty list, so a fresh view shows only
 * the filler.
 */
package lpt.academy.teacher.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import lpt.academy.teacher.utils.ScreenUtil;

public class LineView extends LinearLayout {
    private Context mContext;
    /**
     * Total weight the segments are measured against; the filler receives the remainder.
     */
    private long allWeight = 360;
    private int gapLineWidth = 4;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 获取线条的View
     */
    private View getAlreadyLineView(float weightSum) {
        View mView = new View(mContext);
        mView.setBackgroundColor(Color.parseColor("#2962FF"));
        // Zero width with a weight lets LinearLayout share the spare width in proportion to the
        // entry's value.
        LayoutParams mViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weightSum);
        mView.setLayoutParams(mViewParams);
        return mView;
    }

    private View getGapLineView() {
        View mView = new View(mContext);
        mView.setBackgroundColor(Color.parseColor("#ffffff"));
        LayoutParams mViewParams = new LayoutParams(gapLineWidth, LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(mViewParams);
        return mView;
    }

    /**
     * 获取其他的View
     */
    private View getOtherView(float weightSum) {
        View mView = new View(mContext);
        mView.setBackgroundColor(Color.parseColor("#d4e0ff"));
        // The filler starts from 1dp and then takes its weighted share on top of that.
        LayoutParams mViewParams = new LayoutParams(ScreenUtil.dip2px(mContext, 1), LayoutParams.MATCH_PARENT, weightSum);
        mView.setLayoutParams(mViewParams);
        return mView;
    }

    /**
     * 设置线的布局
     */
    private void initLayout(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        List<Integer> list = new ArrayList<>();
        updateView(list);
    }

    /**
     * 更新线条个数和长度
     */
    public void updateView(List<Integer> list) {
        removeAllViews();
        int allSub = 0;
        for (int i = 0; i < list.size(); i++) {
            addView(getAlreadyLineView(list.get(i)));
            if (i != list.size() - 1) {
                addView(getGapLineView());
            }
            allSub += list.get(i);
        }
        /**
         * 剩余宽度补满
         */
        addView(getOtherView(Math.abs(allWeight + (list.size() - 1) * gapLineWidth - allSub)));
    }
}
