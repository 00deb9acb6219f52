/*
 * Draws a red dot in the top-right corner of a TextView, inside a strip kept clear by 8 dp of
 * right padding. The starting state can come from the spot_state attribute. After that,
 * setSpotVisibility changes it and, through updatePadding, can add an equal 8 dp on the left
 * before redrawing.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quatavik.phone.android.R;

import unnamed.ViewUtils;

public class RedSpotTextView extends TextView {

    /**
     * When true, the left padding matches the 8 dp right padding.
     */
    private boolean extraPadding = false;

    public int spotState = View.INVISIBLE;
    private Paint paint;

    public RedSpotTextView(Context context) {
        super(context);
        initView(null);
    }

    public RedSpotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void updatePadding() {
        if (extraPadding) {
            setPadding(ViewUtils.dipToPx(8), 0, ViewUtils.dipToPx(8), 0);
        } else {
            setPadding(0, 0, ViewUtils.dipToPx(8), 0);
        }
        // The spot state may change while the padding stays the same.
        invalidate();
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.redspot);
            // Defaults to INVISIBLE when the attribute is absent, and the array is recycled right
            // after this single read.
            spotState = a.getInt(R.styleable.redspot_spot_state, View.INVISIBLE);
            a.recycle();
        }
        paint = new Paint();
        paint.setColor(ViewUtils.getColor2(R.color.red));
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // During construction extraPadding still holds its false initializer, so only right
        // padding is set, and it replaces any padding given in XML.
        if (extraPadding) {
            setPadding(ViewUtils.dipToPx(8), 0, ViewUtils.dipToPx(8), 0);
        } else {
            setPadding(0, 0, ViewUtils.dipToPx(8), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spotState == VISIBLE) {
            // The radius is half the right padding, so the dot fills that strip from the top edge
            // down.
            int radius = getPaddingRight() / 2;
            canvas.drawCircle(getWidth() - getPaddingRight() / 2, radius, radius, paint);
        }
    }

    public void setSpotVisibility(int visibility) {
        spotState = visibility;
        updatePadding();
    }

    /**
     * needPaddingLeft stays in effect for later calls to the one-argument form.
     */
    public void setSpotVisibility(int visibility, boolean needPaddingLeft) {
        spotState = visibility;
        extraPadding = needPaddingLeft;
        updatePadding();
    }

    public int getSpotVisibility() {
        return spotState;
    }
}
