/*
 * Draws a slider thumb as a circle on a rounded background and reports its position as a fraction
 * of its travel. thumb holds the circle's centre x in pixels. Touches move it directly, while
 * setPosition stores a fraction in pendingPosition that onDraw converts on the next frame. Each
 * draw clamps the thumb, applies any pending request, paints the circle and tells the
 * PositionListener the position.
 */
package com.quatavik.phone.android.view;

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
import unnamed.ViewUtils;

public class SingleToggleButton extends View {

    private static final int DEFAULT_FILL_COLOR = ViewUtils.getColor(2131165192);
    private static final int DEFAULT_STROKE_COLOR = ViewUtils.getColor(2131165199);

    // 当前的位置
    private float thumb;
    /**
     * NaN means "no pending request".
     */
    private float pendingPosition = Float.NaN;

    private Paint paint;
    private PositionListener listener;
    private int fillColor;
    private int strokeColor;

    public SingleToggleButton(Context context) {
        super(context);
        initAttributes(null);
    }

    public SingleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SingleToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Without an AttributeSet the styled lookup is skipped, so both colors keep their int
        // default of 0.
        if (attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.SingleToggleButton);
            fillColor = styled.getColor(1, DEFAULT_FILL_COLOR);
            strokeColor = styled.getColor(0, DEFAULT_STROKE_COLOR);
            styled.recycle();
        }
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);

        // 圆角矩形作为按钮背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(200);
        drawable.setColor(fillColor);
        // setBackground exists only from API 16; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    /**
     * 获取滑动范围
     */
    public final int getSlideRange() {
        // This equals the thumb's travel, the width minus two radii, when the height is even.
        return getWidth() - getHeight();
    }

    /**
     * 设置位置
     * @param position 0.0-1.0
     */
    public final void setPosition(float position) {
        pendingPosition = position;
        invalidate();
    }

    /**
     * 设置位置变化监听
     */
    public final void setPositionListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float radius = getHeight() / 2;
        // The clamp keeps the circle inside the view. A new thumb of 0 moves to the left end on
        // the first draw.
        if (thumb < radius) {
            thumb = radius;
        }
        if (thumb > getWidth() - radius) {
            thumb = getWidth() - radius;
        }
        // 计算位置
        if (!Float.isNaN(pendingPosition)) {
            // For example, width 200 and height 40 give radius 20, so 0.5 puts the centre at 20 +
            // 160 × 0.5 = 100. This step runs after the clamp, so only values from 0.0 to 1.0 keep
            // the circle inside the view for that frame.
            thumb = radius + (getWidth() - radius * 2) * pendingPosition;
            pendingPosition = Float.NaN;
        }
        canvas.drawCircle(thumb, radius, radius, paint);

        float position = (thumb - radius) / (getWidth() - radius * 2);
        // The listener fires on every draw, not only when the thumb moved.
        if (listener != null) {
            listener.onPositionChanged(position);
        }

        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float projection = event.getX();
        int radius = getHeight() / 2;
        // A touch is taken only if its x lies within one radius of the thumb centre. Returning
        // false for a missed down event means the rest of that gesture is not delivered here.
        boolean squeezed = projection >= thumb - radius && projection <= thumb + radius;
        if (!squeezed) {
            return false;
        }

        thumb = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }
}
