/*
 * A two-state switch drawn on a canvas: a rounded track twice as wide as it is high, grey when off
 * and green when on, with a white circular knob. onMeasure derives all geometry from the height.
 * Touch releases and setToggleState start a 300 ms ValueAnimator, and onDraw reads its current
 * value to place the knob, invalidating itself until the animation stops. With setShouldBack(true)
 * a tap plays the slide out and back and leaves checked unchanged.
 */
package com.quatavik.phone.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatavik.phone.android.R;

import unnamed.OnToggleStateChangeListener;
import unnamed.ViewUtils;

public class ToggleButtonSmall extends View {
    
    private static final int offTrackColor = ViewUtils.getColor2(R.color.grey);
    private static final int onTrackColor = ViewUtils.getColor2(R.color.green);
    private static final int knobColor = ViewUtils.getColor2(R.color.white);

    public boolean checked = false;

    private boolean trackInitialized;
    private boolean shouldBack;

    /**
     * Geometry set in onMeasure: knobCenter is half the height, and knobTravel, the knob's travel
     * distance, equals the height.
     */
    private int knobRadius;
    private int knobCenter;
    private int knobTravel;

    private Paint knobPaint = new Paint();
    private Paint trackPaint;
    private RectF trackRect;

    private OnToggleStateChangeListener listener;

    /**
     * Last started animation; while it runs, onDraw takes the knob position from it.
     */
    private ValueAnimator animator;

    public ToggleButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(knobColor);
        knobPaint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, knobPaint);
        trackPaint = new Paint();
        trackPaint.setColor(offTrackColor);
        trackPaint.setAntiAlias(true);
    }

    /**
     * No update listener is attached; the invalidate here starts the redraw chain that onDraw
     * keeps going while the animator runs. With shouldBack the animator reverses once, so the knob
     * reaches tox and returns to fromx over 600 ms.
     */
    private void animateKnob(float fromx, float tox) {
        animator = ValueAnimator.ofFloat(fromx, tox);
        animator.setDuration(300);
        if (shouldBack) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(1);
        }
        animator.start();
        invalidate();
    }

    private void drawTrack(Canvas canvas, int trackColor) {
        trackPaint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, 200.0f, 200.0f, trackPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas, offTrackColor);
        // During a slide the knob sits at knobCenter plus the animated offset over the grey track,
        // and each frame invalidates again to draw the next value.
        if (animator != null && animator.isRunning()) {
            canvas.drawCircle(knobCenter + (Float) animator.getAnimatedValue(),
                    knobCenter, knobRadius, knobPaint);
            invalidate();
        } else if (checked) {
            drawTrack(canvas, onTrackColor);
            canvas.drawCircle(knobCenter + knobTravel, knobCenter, knobRadius, knobPaint);
        } else {
            drawTrack(canvas, offTrackColor);
            canvas.drawCircle(knobCenter, knobCenter, knobRadius, knobPaint);
        }
    }

    /**
     * The height alone sets the size: an exact height of 40 px gives width 80, knobCenter 20,
     * knobRadius 20 px less 1dp and knobTravel 40, so the track spans 80 by 40. A non-exact mode
     * uses a 20dp height, and a requested width is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int diameter;
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            diameter = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            diameter = ViewUtils.dipToPx(20);
        }
        int width = 2 * diameter;
        knobCenter = diameter / 2;
        knobRadius = diameter / 2 - ViewUtils.dipToPx(1);
        knobTravel = width - diameter;
        knobPaint.setShadowLayer(diameter / 10, 0.0f, 0.0f,
                ViewUtils.getColor2(R.color.grey_mask));
        // The track rectangle is computed on the first measure and again whenever the size
        // changes.
        if (!trackInitialized || trackRect.bottom != knobCenter * 2) {
            trackRect = new RectF();
            trackRect.top = 0;
            trackRect.bottom = knobCenter * 2;
            trackRect.left = 0;
            trackRect.right = knobTravel * 2;
            trackInitialized = true;
        }

        setMeasuredDimension(width, diameter);

    }

    /**
     * Acts only on ACTION_UP, but returns true for every event so the release is delivered. The
     * listener is called on each release, even when shouldBack left checked unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (checked) {
                    animateKnob(knobTravel, 0);
                } else {
                    animateKnob(0, knobTravel);
                }
                if (!shouldBack)
                    checked = !checked;
                if (listener != null)
                    listener.onToggleStateChange(this, checked);
                break;
        }
        return true;
    }

    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.listener = listener;
    }

    public void setShouldBack(boolean shouldBack) {
        this.shouldBack = shouldBack;
    }

    /**
     * Does nothing when the state already matches; otherwise slides from the current side, stores
     * the new state and notifies the listener. The shouldBack repeat applies here too, so the knob
     * can return while checked still changes.
     */
    public void setToggleState(boolean checked) {
        if (checked != this.checked) {
            if (this.checked) {
                animateKnob(knobTravel, 0);
            } else {
                animateKnob(0, knobTravel);
            }
            this.checked = checked;
            if (listener != null)
                listener.onToggleStateChange(this, this.checked);
        }
    }
}
