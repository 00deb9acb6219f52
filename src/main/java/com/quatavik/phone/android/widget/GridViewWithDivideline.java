/*
 * Draws vertical divider lines between GridView columns after the children have been drawn. The
 * column count is taken as the grid width divided by the first child's width. Each child not in
 * the last column gets a line along its right edge, inset at top and bottom by the divider-height
 * dimension.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.quatavik.phone.android.R;

import unnamed.ViewUtils;

/**
 * 支持列之间竖向分割线的 GridView
 */
public class GridViewWithDivideline extends GridView {

    public GridViewWithDivideline(Context context) {
        super(context);
    }

    public GridViewWithDivideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithDivideline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View cell = this.getChildAt(0);
        // For example, a width of 1080 with 360-wide cells gives 3 columns, so children 2, 5, 8
        // and so on are skipped.
        int number = getWidth() / cell.getWidth();
        int count = getChildCount();
        // A 2-pixel stroke in the divider color, created on each draw.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(ViewUtils.getColor2(R.color.divider_line));
        for (int i = 0; i < count; i++) {
            // 判断是否是最后一列
            View childView = this.getChildAt(i);
            // Takes child i to be in column i % number, counted from the first child currently
            // shown.
            if ((i + 1) % number == 0)
                continue;
            canvas.drawLine(childView.getRight(),
                    childView.getTop() + ViewUtils.getDimensionPixelSize2(R.dimen.general_divider_line_height),
                    childView.getRight(), childView.getBottom() - ViewUtils.getDimensionPixelSize2(R.dimen.general_divider_line_height), paint);
        }
    }
}
