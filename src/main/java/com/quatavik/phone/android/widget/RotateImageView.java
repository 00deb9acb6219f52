/*
 * An icon view that flips between 0 and 180 degrees each time a touch gesture ends. onTouchEvent
 * consumes every event. On release or cancel it toggles the rotated flag and starts a 350 ms
 * animation whose frames set the view's rotation.
 */
package com.quatavik.phone.android.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ActionCallback;
import unnamed.Logger;

public class RotateImageView extends IconTextView {

    private boolean rotated;
    private ActionCallback rotateListener;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call creates a new animator that starts from its fixed start angle, so a flip during a
     * running animation jumps to that angle rather than continuing from the current one.
     */
    private void animateRotation(int start, int end) {
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(start, end);
        rotateAnimator.setDuration(350);
        rotateAnimator.start();
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private RotateImageView rotateView = RotateImageView.this;

            @Override
            public final void onAnimationUpdate(ValueAnimator v) {
                float val = (Float) v.getAnimatedValue();
                rotateView.setRotation(val);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every touch event, moves included.
        Logger.debug("RotateImageView", "event:" + event.toString());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture flips the icon just as a finished tap does.
                rotated = !rotated;
                if (rotated) {
                    animateRotation(0, 180);
                } else {
                    animateRotation(180, 0);
                }
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnRotateListener(ActionCallback rotateListener) {
        this.rotateListener = rotateListener;
    }
}
