/*
 * Draws a red dot in the top-right corner of a SimpleDraweeView. Every constructor sets up the
 * fill paint and reserves 8 dp of right padding. When spotState is VISIBLE, onDraw paints a circle
 * whose radius is half that padding, centered in the padded strip.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import unnamed.ViewUtils;

public class RedSpotDraweeView extends SimpleDraweeView {

    /**
     * This field is public, so it can be set directly, but only setSpotVisibility also triggers a
     * redraw.
     */
    public int spotState = View.INVISIBLE;
    private Paint paint;

    public RedSpotDraweeView(Context context) {
        super(context);
        initPaint();
    }

    public RedSpotDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RedSpotDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public RedSpotDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(ViewUtils.getColor2(R.color.red));
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        setPadding(0, 0, ViewUtils.dipToPx(8), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spotState == VISIBLE) {
            // If 8 dp comes to 16 pixels, the radius is 8 and the center is 8 pixels in from the
            // right and 8 down from the top, so the dot touches both edges.
            int radius = getPaddingRight() / 2;
            canvas.drawCircle(getWidth() - getPaddingRight() / 2, radius, radius, paint);
        }
    }

    /**
     * Any value other than View.VISIBLE hides the spot. The view is redrawn even when the padding
     * stays as it was.
     */
    public void setSpotVisibility(int visibility) {
        this.spotState = visibility;
        setPadding(0, 0, ViewUtils.dipToPx(8), 0);
        invalidate();
    }
}
