/*
 * Draws two round thumbs on a pill-shaped track and lets the user drag each one sideways while
 * keeping them at least one thumb diameter apart. onMeasure derives halfHeight and the thumb
 * radius from the measured height. When state is RESET (at creation and after setFractions),
 * onDraw places the thumbs from the stored fractions. Every draw then converts the thumb positions
 * back to fractions and reports them to the listener. onTouchEvent picks the thumb under the
 * press, clamps its x while moving and calls invalidate, so values reach the listener only through
 * redraws.
 */
package com.quatavik.phone.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatavik.phone.android.R;

import unnamed.OffsetListener;
import unnamed.ToggleState;
import unnamed.ViewUtils;

/**
 * 双拉杆的ToggleButton
 */
public class DoubleToggleButton extends View {

    private static final int DEFAULT_BACKGROUND_COLOR = ViewUtils.getColor(2131230730);
    private static final int DEFAULT_PAINT_COLOR = ViewUtils.getColor(2131230739);

    private int backgroundColor;
    private int paintColor;
    /**
     * Starts as RESET so that the first onDraw, when the width is known, lays the thumbs out from
     * the fractions.
     */
    private int state = ToggleState.RESET;

    private int halfHeight;
    private int thumbRadius;

    private Paint paint;

    /**
     * Fractions run from 0 to 1 across each thumb's travel span. When both are zero, onDraw puts
     * the thumbs at the two ends instead of using the formula.
     */
    private Float leftFraction = 0f;
    private Float rightFraction = 0f;
    /**
     * Thumb centre x in view pixels; these hold real positions only after the first onDraw.
     */
    private float leftThumbX;
    private float rightThumbX;

    private OffsetListener listener;

    public DoubleToggleButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public DoubleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DoubleToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        paintColor = DEFAULT_PAINT_COLOR;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.tb);
            backgroundColor = typedArray.getColor(1, DEFAULT_BACKGROUND_COLOR);
            paintColor = typedArray.getColor(0, DEFAULT_PAINT_COLOR);
            typedArray.recycle();
        }
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        // 为不显示硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        GradientDrawable gd = new GradientDrawable();
        // A large corner radius rounds the track ends into a pill for any height up to 400px.
        gd.setCornerRadius(200);
        gd.setColor(backgroundColor);
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(gd);
        } else {
            setBackground(gd);
        }
    }

    /**
     * Only stores the values and flags RESET; the thumbs move at the next draw, because their
     * pixel positions depend on getWidth().
     */
    public final void setFractions(Float leftFraction, Float rightFraction) {
        this.leftFraction = leftFraction;
        this.rightFraction = rightFraction;
        state = ToggleState.RESET;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按比例重新定位两个拉杆
        if (state == ToggleState.RESET) {
            if (leftFraction != 0.0f || rightFraction != 0.0F) {
                // Each thumb travels width minus 4*halfHeight: the left one starts at halfHeight,
                // the right at 3*halfHeight. For width 500 and height 100 the span is 300, so left
                // 0.5 gives x 200 and right 1.0 gives 450, which is width minus halfHeight.
                leftThumbX = halfHeight + (getWidth() - halfHeight * 4) * leftFraction;
                rightThumbX = halfHeight * 3 + (getWidth() - halfHeight * 4) * rightFraction;
            } else {
                leftThumbX = halfHeight;
                rightThumbX = getWidth() - halfHeight;
            }
            state = ToggleState.IDLE;
        }
        canvas.drawCircle(leftThumbX, halfHeight, thumbRadius, paint);
        canvas.drawCircle(rightThumbX, halfHeight, thumbRadius, paint);

        // Inverse of the mapping above, so in the same example a right thumb at 450 reports
        // (450-150)/300 = 1. These values are reported on every draw, including draws where
        // nothing moved.
        float leftFraction = (leftThumbX - halfHeight) / (getWidth() - halfHeight * 4);
        float rightFraction = (rightThumbX - halfHeight * 3) / (getWidth() - halfHeight * 4);

        if (null != listener) {
            listener.onOffsetChanged(leftFraction, rightFraction);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        halfHeight = height / 2;
        // Shrinking the radius by 1dp keeps the circle and its edge inside the view's height.
        thumbRadius = (height / 2) - ViewUtils.dpToPx(1);
        paint.setShadowLayer(height / 10, 0, 0, ViewUtils.getColor(2131230732));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // A thumb is hit within halfHeight on either side of its centre. The left thumb is
                // tested first, so a press on the shared boundary of the two zones picks the left
                // thumb.
                if (x >= leftThumbX - halfHeight && x <= leftThumbX + halfHeight) {
                    state = ToggleState.DRAG_LEFT;
                } else if (x >= rightThumbX - halfHeight && x <= rightThumbX + halfHeight) {
                    state = ToggleState.DRAG_RIGHT;
                } else {
                    state = ToggleState.IDLE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == ToggleState.DRAG_LEFT) {
                    leftThumbX = event.getX();
                    if (leftThumbX < halfHeight) {
                        leftThumbX = halfHeight;
                    }
                    // Keeps the left thumb at least one diameter (2*halfHeight) left of the right
                    // thumb; the check for the right thumb below mirrors this.
                    if (leftThumbX > rightThumbX - halfHeight * 2) {
                        leftThumbX = rightThumbX - halfHeight * 2;
                    }
                    invalidate();
                } else if (state == ToggleState.DRAG_RIGHT) {
                    rightThumbX = event.getX();
                    if (rightThumbX < leftThumbX + halfHeight * 2) {
                        rightThumbX = leftThumbX + halfHeight * 2;
                    }
                    if (rightThumbX > getWidth() - halfHeight) {
                        rightThumbX = getWidth() - halfHeight;
                    }
                    invalidate();
                } else if (state == ToggleState.IDLE) {
                    // A move with no thumb grabbed is left unconsumed, so the parent can handle
                    // it.
                    return false;
                }
                if (getParent() != null) {
                    // While a thumb is dragged, the parent is asked not to intercept, so a
                    // scrolling container does not take over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = ToggleState.IDLE;
                break;
        }
        return true;
    }

    public void setOnValueChangeListener(OffsetListener listener) {
        this.listener = listener;
    }
}
