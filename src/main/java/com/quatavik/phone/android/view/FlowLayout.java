/*
 * Lays its children out left to right and wraps them into a new row when the next child would pass
 * the available width. onMeasure measures each child with its margins, takes the widest row and
 * the sum of the row heights, and reports that size unless a dimension is EXACTLY. onLayout then
 * splits the measured children into rows again against the actual width and places them row by
 * row. The row lists are fields, but they are cleared and rebuilt on every layout pass, so they
 * hold only the rows of the last layout.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承ViewGroup，重写测量、布局
 */
public class FlowLayout extends ViewGroup {

    /**
     *  每行显示的view
     */
    private List<List<View>> rows = new ArrayList<>();

    /**
     * The height of the row at the same index in rows: the tallest child in that row, margins
     * included.
     */
    private List<Integer> rowHeights = new ArrayList<>();

    private List<View> currentRow = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning MarginLayoutParams here and in generateDefaultLayoutParams lets onMeasure and
     * onLayout cast each child's params to read its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        currentRow = new ArrayList<>();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();

        // 遍历得到每行的views
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A child wraps when its width plus its horizontal margins would pass the view's
            // width. With a width of 300 and three 120 px children with no margins, the first two
            // fill 240 and the third (360 > 300) starts row two. If the first child alone is wider
            // than the view, an empty row of height 0 is closed first, which shifts nothing.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        // The row still open after the loop is closed here, so the last row is kept even with a
        // single child, or with none if no child is visible.
        rowHeights.add(lineHeight);
        rows.add(currentRow);

        //已 经获取每一行的views，和每行views的总高度，
        int mLeft = 0;
        // Placement cursor: mLeft runs along a row and returns to 0 at each new row, while mTop
        // grows by each row's height.
        int mTop = 0;

        int cCount = rows.size();
        for (int i = 0; i < cCount; i++) {
            List<View> mViews = rows.get(i);
            int mHeight = rowHeights.get(i);

            // 遍历每一行中的每个View，分别对其进行layout
            for (int j = 0; j < mViews.size(); j++) {
                View vChild = mViews.get(j);
                if (vChild.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) vChild.getLayoutParams();
                // 计算得到子View的左上右下的坐标
                int cl = mLeft + lp.leftMargin;
                int ct = mTop + lp.topMargin;
                int cr = cl + vChild.getMeasuredWidth();
                int cb = ct + vChild.getMeasuredHeight();

                vChild.layout(cl, ct, cr, cb);
                // Each child is placed at its top margin within its row, so shorter children line
                // up at the top of the row.
                mLeft += vChild.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            mLeft = 0;
            mTop += mHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // When the last child is GONE, the row close-out at the end of the loop would be
                // skipped, so it is done here instead.
                if (i == childCount - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
                continue;
            }

            // 测量每一个Child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 得到child的LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            /**
             *  换行
             */
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > widthSize) {
                // Reached only when the width mode is not UNSPECIFIED, so with an UNSPECIFIED
                // width all children share one row; the finished row's width and height are
                // recorded and this child starts the next row.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // An EXACTLY size wins; the other modes take the content size computed above.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width, (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }
}
