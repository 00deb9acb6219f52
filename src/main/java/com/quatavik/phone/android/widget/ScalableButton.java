/*
 * Fixed-size frame holding a title TextView and a LinearLayout of items, which sizes itself to a
 * configured width and a constant height whatever the parent offers. The width comes from a styled
 * attribute or a 140 dp default, and the height is always the 44 dp default. On the first measure
 * pass onMeasure caches the first two children and attaches a click listener to every item in the
 * container. Later passes reuse the size already fixed. Item clicks consult the callback stored by
 * setOnItemClickLisetner.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import unnamed.ActionCallback;
import unnamed.OnSwitchStateListener;
import unnamed.ViewUtils;

public class ScalableButton extends FrameLayout {

    /**
     * Pixel sizes converted from dp once, when the class loads, through ViewUtils.dipToPx.
     */
    private static final int minHeight, defaultHeight, defaultWidth, maxWidth;

    static {
        defaultWidth = ViewUtils.dipToPx(140);
        maxWidth = ViewUtils.dipToPx(220);
        minHeight = ViewUtils.dipToPx(56);
        defaultHeight = ViewUtils.dipToPx(44);
        ViewUtils.dipToPx(25);
    }

    private TextView titleView;
    private LinearLayout itemContainer;

    private int width;

    /**
     * Both zero means no size has been fixed yet; once onMeasure sets them they are kept for every
     * later pass.
     */
    private int measuredWidth, measuredHeight;

    /**
     * Reads the width from index 2 of R.styleable.room, falling back to defaultWidth; the float is
     * truncated to whole pixels and the array is recycled before returning.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.room);
        width = (int) ta.getDimension(2, defaultWidth);
        ta.getDimension(0, maxWidth);
        ta.getDimension(1, minHeight);
        ta.recycle();
    }

    public ScalableButton(Context context) {
        super(context);
        width = defaultWidth;
    }

    public ScalableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ScalableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child views are looked up and wired only on the first measure pass
        if (titleView == null) {
            // Child 0 must be a TextView and child 1 a LinearLayout; any other layout fails with a
            // cast error here.
            titleView = (TextView) getChildAt(0);
            itemContainer = (LinearLayout) getChildAt(1);
            getChildAt(2);
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                itemContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (onItemClickListener != null) {
                            ActionCallback callback = onItemClickListener;
                        }
                    }
                });
            }
        }
        if (measuredWidth == 0 && measuredHeight == 0) {
            measuredWidth = width;
            measuredHeight = defaultHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exact specs for the full frame size, so each one covers the whole
            // button.
            measureChild(getChildAt(i), View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
        }
    }

    ActionCallback onItemClickListener;

    public void setOnItemClickLisetner(ActionCallback callback) {
        onItemClickListener = callback;
    }

    public void setOnSwitchStateListener(OnSwitchStateListener listener) {

    }
}
