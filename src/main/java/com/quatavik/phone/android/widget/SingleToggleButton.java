/*
 * Pill-shaped slider whose round thumb follows touch drags or a programmatic position.
 * onTouchEvent stores the raw touch x and invalidates. onDraw clamps that x into the track,
 * applies any position queued by setPosition, draws the thumb and reports its fraction along the
 * track. The radius comes from onMeasure as half the measured height. The listener is called on
 * every redraw, unless the last setPosition passed notify as false and no touch has happened
 * since.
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

import unnamed.OnValueChangeListener;
import unnamed.ViewUtils;

public class SingleToggleButton extends View {

    private static final int defaultFillColor = ViewUtils.getColor2(2131230730);

    private static final int defaultPaintColor = ViewUtils.getColor2(2131230739);

    private int radius;

    private int thumbRadius;

    private Paint paint;

    private float thumbX;

    private int fillColor = defaultFillColor, paintColor = defaultPaintColor;

    /**
     * Thumb position along the track, 0 at the left end and 1 at the right, recomputed on each
     * draw.
     */
    private float fraction;

    private float pendingPosition = Float.NaN;

    private boolean notifyListener = true;

    /**
     * Without attrs the default colors are used.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tb);
            fillColor = ta.getColor(1, defaultFillColor);
            paintColor = ta.getColor(0, defaultPaintColor);
            ta.recycle();
        }
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        // Software layer so the paint's shadow layer is drawn around the thumb circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        GradientDrawable gd = new GradientDrawable();
        // A 200 px corner radius is at least half the height of views up to 400 px tall, giving
        // fully rounded ends.
        gd.setCornerRadius(200);
        gd.setColor(fillColor);
        // setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(gd);
        } else {
            setBackground(gd);
        }
    }

    public SingleToggleButton(Context context) {
        super(context);
        init(null);
    }

    public SingleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SingleToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Distance the thumb centre can travel, width minus height; for example 100 - 40 = 60.
     */
    public final int getScrollRange() {
        return getWidth() - getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbX < radius) {
            thumbX = radius;
        }
        if (thumbX > getWidth() - radius) {
            thumbX = getWidth() - radius;
        }
        // A pending position overrides the touch position. NaN means "nothing pending".
        // Example: width 100, height 40, position 0.5
        // gives thumbX = 20 + 60 * 0.5 = 50.
        if (!Float.isNaN(pendingPosition)) {
            // Applied after the clamp above, so a position outside 0..1 places the thumb outside
            // the track for this frame.
            thumbX = radius + ((getWidth() - radius * 2) * pendingPosition);
            pendingPosition = Float.NaN;
        }
        canvas.drawCircle(thumbX, radius, thumbRadius, paint);
        // Example: width 100, height 40, thumbX clamped to 80 gives (80 - 20) / 60 = 1.0.
        fraction = (thumbX - radius) / (getWidth() - radius * 2);
        if (listener != null && notifyListener) {
            listener.onValueChange(this, fraction);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = getMeasuredHeight();
        radius = h / 2;

        // One dp smaller than the half height, leaving a thin ring of background around the thumb.
        thumbRadius = (h / 2) - ViewUtils.dipToPx(1);

        paint.setShadowLayer(h / 10, 0, 0, ViewUtils.getColor2(2131230732));

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        notifyListener = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // True when the touch x lies within one radius of the thumb centre; with thumbX 50
                // and radius 20 that is 30 to 70.
                boolean avoidCapture = x >= thumbX - radius && x <= thumbX + radius;
                if (!avoidCapture) {
                    // Returning false on a down outside the thumb means the rest of that gesture
                    // is not delivered here.
                    return false;
                } else {
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        thumbX = event.getX();
        invalidate();
        return true;
    }

    private OnValueChangeListener listener;

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setPosition(float position, boolean notify) {
        // The flag stays as given until the next touch event resets it to true.
        this.notifyListener = notify;
        this.pendingPosition = position;
        invalidate();
    }
}
