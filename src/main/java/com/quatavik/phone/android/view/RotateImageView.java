/*
 * Shows an icon that turns half a turn when tapped or when told to expand or collapse. The private
 * expanded flag holds the target state. toggle, expand and onTouchEvent change it and pass fixed
 * start and end angles to animateRotation, which sets the rotation on each frame and reports
 * progress to an optional RotateListener.
 */
package com.quatavik.phone.android.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.quatavik.phone.android.widget.IconTextView;


public class RotateImageView extends IconTextView {

    private boolean expanded;
    RotateListener rotateListener;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each frame sets the rotation in degrees and passes value / 180 to the listener, so 0°
     * reports 0, 90° reports 0.5 and 180° reports 1. Every run starts from the fixed from angle,
     * so a call made mid-animation first jumps to that angle.
     */
    private void animateRotation(int from, int to) {
        ValueAnimator va = ValueAnimator.ofFloat(from, to);
        int mDuration = 200; //in millis
        va.setDuration(mDuration);
        va.start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) (animation.getAnimatedValue())).floatValue();
                RotateImageView.this.setRotation(value);
                if (rotateListener != null) {
                    rotateListener.onRotate(RotateImageView.this, value / 180f);
                }
            }
        });
    }

    /**
     * 切换状态
     */
    public final void toggle() {
        expanded = !expanded;
        if (expanded) {
            animateRotation(0, 180);
        } else {
            animateRotation(180, 0);
        }
    }

    /**
     * 设置旋转监听
     */
    public final void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * 展开
     */
    public final void expand(boolean expand) {
        // Acts only when the requested state differs, and ends at 180° when expanding, 0° otherwise.
        if (expand != expanded) {
            expanded = expand;
            if (expanded) {
                animateRotation(0, 180);
            } else {
                animateRotation(180, 0);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture coming here. A finger lift and a
        // cancelled gesture each count as one toggle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                toggle();
                break;
        }
        return true;
    }
}
