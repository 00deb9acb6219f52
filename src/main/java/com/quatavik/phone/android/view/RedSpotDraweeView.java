/*
 * An image view that paints a filled red dot in its top-right corner while spotVisibility is
 * VISIBLE. The dot's size comes from the right padding, which setSpotVisibility fixes at 8dp on
 * every call, so the padding reserves room for the dot and sets its diameter at once.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import unnamed.ViewUtils;

public class RedSpotDraweeView extends SimpleDraweeView {
    private Paint spotPaint;
    /**
     * Only compared against VISIBLE in onDraw; the dot is hidden by default.
     */
    public int spotVisibility = INVISIBLE;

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

    /**
     * Every constructor calls this, so onDraw can reuse one paint instead of allocating one per
     * frame.
     */
    private void initPaint() {
        spotPaint = new Paint();
        spotPaint.setColor(ViewUtils.getColor(R.color.main_red));
        spotPaint.setAntiAlias(true);
        spotPaint.setDither(true);
        spotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(spotVisibility == VISIBLE) {
            int viewWidth = getWidth();
            // Example: 8dp at density 2 is 16px; with width 100 the circle is centred at (92, 8)
            // with radius 8, touching the top and right edges.
            int spotDiameter = getPaddingRight();
            int left = viewWidth - getPaddingRight() / 2;
            int top = spotDiameter / 2;
            canvas.drawCircle(left, top, spotDiameter/2, spotPaint);
        }
    }

    public void setSpotVisibility(int visibility) {
        this.spotVisibility = visibility;
        // Right padding is reset to 8dp and every other side to 0 each time, overwriting any
        // padding set before.
        setPadding(0, 0, ViewUtils.dpToPx(8), 0);
        invalidate();
    }
}
