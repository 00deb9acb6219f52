/*
 * Draws a compact on/off switch from three bitmaps (a track for each state and a thumb) and slides
 * the thumb between the ends with a short animation. onMeasure loads and scales the bitmaps and
 * derives slideRange, the distance the thumb travels. onDraw uses the bitmaps together with the
 * checked flag and the animator. A release (ACTION_UP) or setChecked flips the state, starts the
 * animation and notifies the listener.
 */
package com.quatavik.phone.android.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;

public class ToggleButtonSmall extends View {
    private Bitmap offBackground, onBackground, thumb;
    private boolean checked = false;
    private int slideRange, thumbWidth, trackWidth;
    private ValueAnimator animator;
    private CheckedChangeListener listener;

    public ToggleButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateTo(float from, float to) {
        // No update listener is attached: onDraw reads the animated value and keeps calling
        // invalidate while the animator runs, which drives each frame.
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.start();
        invalidate();
    }

    public final void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the state changes: it animates the thumb to the new side, sets checked and
     * notifies the listener. When the switch is already in that state, nothing happens.
     */
    public final void setChecked(boolean isChecked) {
        if (checked != isChecked) {
            // The direction is chosen from the old value, which is why checked is only assigned
            // after animateTo.
            if (checked) {
                animateTo(slideRange, 0);
            } else {
                animateTo(0, slideRange);
            }

            checked = isChecked;

            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    public final boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The off track is drawn under everything, so only the off track shows while the thumb is
        // sliding, and the checked case paints the on track over it.
        canvas.drawBitmap(offBackground, 0, 0, null);

        if (animator != null && animator.isRunning()) {
            float translateX = (float) animator.getAnimatedValue();
            canvas.drawBitmap(thumb, translateX, 0, null);
            invalidate();
        } else if (checked) {
            canvas.drawBitmap(onBackground, 0, 0, null);
            canvas.drawBitmap(thumb, slideRange, 0, null);
        } else {
            canvas.drawBitmap(offBackground, 0, 0, null);
            canvas.drawBitmap(thumb, 0, 0, null);
        }
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The bitmaps are decoded again on every measure pass, starting each time from the
        // full-size resources.
        onBackground = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_small_on);
        offBackground = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_small_off);
        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.toggle_small_thumb);

        // With an exact size, the thumb becomes an h by h square and both tracks fill w by h;
        // otherwise all three drop to half their resource size.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);

            thumb = ViewUtils.scaleBitmap(thumb, (float) h, (float) h);
            offBackground = ViewUtils.scaleBitmap(offBackground, (float) w, (float) h);
            onBackground = ViewUtils.scaleBitmap(onBackground, (float) w, (float) h);
        } else {
            thumb = ViewUtils.scaleBitmap(thumb, 0.5f);
            offBackground = ViewUtils.scaleBitmap(offBackground, 0.5f);
            onBackground = ViewUtils.scaleBitmap(onBackground, 0.5f);
        }

        trackWidth = onBackground.getWidth();
        thumbWidth = thumb.getWidth();
        // Example: an exact 100 by 40 size gives a 40-wide thumb and slideRange 60, the thumb's x
        // when checked.
        slideRange = trackWidth - thumbWidth;

        setMeasuredDimension(onBackground.getWidth(), onBackground.getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
        // Only the release toggles the switch; this case falls through into default, which only
        // breaks.
        case MotionEvent.ACTION_UP:
            if (checked) {
                animateTo(slideRange, 0);
            } else {
                animateTo(0, slideRange);
            }

            checked = !checked;

            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }

        default:
            break;
        }

        // Returning true for every event, ACTION_DOWN included, is what makes ACTION_UP arrive
        // here.
        return true;
    }
}
