/*
 * A range picker drawn as two circular thumbs on a pill-shaped background, reporting the chosen
 * range as two fractions. setProgress supplies the starting fractions, the first onDraw turns them
 * into thumb centres, and onTouchEvent then moves the grabbed thumb and invalidates. Every onDraw
 * converts the centres back to fractions for the RangeChangeListener, so the listener fires on
 * each redraw, including every step of a drag. touchState links the two methods: it stays INITIAL
 * until the first draw, then holds IDLE or the thumb being dragged.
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

/**
 * 自定义双滑块区间选择控件
 */
public class DoubleToggleButton extends View {
	
	// 初始区间比例
	private Float startProgress;
	private Float endProgress;

	// 拖动滑块坐标
	private float leftThumbX;
	private float rightThumbX;

	// 绘制相关
	private Paint paint;
	private int backgroundColor;
	private int strokeColor;
	private static final int defaultActiveColor = ViewUtils.getColor(R.color.yellow_light);
	private static final int defaultInactiveColor = ViewUtils.getColor(R.color.yellow_medium);

	// touch相关
	private ToggleState touchState = ToggleState.INITIAL;

	// 区间变化回调
	private RangeChangeListener rangeListener;

	private static final String defaultText = null;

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
		backgroundColor = defaultActiveColor;
		strokeColor = defaultInactiveColor;
		// 获取自定义属性
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleToggleButton);
			// Without attrs, both colors keep the defaults set above.
			backgroundColor = a.getColor(1, defaultActiveColor);
			strokeColor = a.getColor(0, defaultInactiveColor);
			a.recycle();
		}

		// 设置颜色
		paint = new Paint();
		// The index-0 colour paints both thumbs, while the index-1 colour fills the rounded
		// background.
		paint.setColor(strokeColor);
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		GradientDrawable drawable = new GradientDrawable();
		// A corner radius of 200 px fully rounds the ends for views up to 400 px tall.
		drawable.setCornerRadius(200);
		drawable.setColor(backgroundColor);
		// setBackground exists only from API 16, so older releases use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(drawable);
		}
		else {
			setBackground(drawable);
		}
	}

	public final void setRangeListener(RangeChangeListener l) {
		rangeListener = l;
	}

	public final void setProgress(Float start, Float end) {
		startProgress = start;
		endProgress = end;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The thumb radius is half the height. getHeight() / 2 is integer division, so an odd
		// height rounds down.
		float radius = getHeight() / 2;

		switch (touchState) {
			case INITIAL:
				// Both fractions must be set before the first draw, and this mapping runs only
				// once. With both at zero, the thumbs go to the far ends, which reads back as 0
				// and 1. Example: width 400 and radius 20 give a track of 320. A start of 0.25
				// places the left centre at 20 + 80 = 100, and an end of 0.75 places the right
				// centre at 60 + 240 = 300.
				if (startProgress == 0 && endProgress == 0) {
					leftThumbX = radius;
					rightThumbX = (float) getWidth() - radius;
				}
				else {
					leftThumbX = radius + startProgress * (getWidth() - 4 * radius);
					rightThumbX = 3 * radius + endProgress * (getWidth() - 4 * radius);
				}
				touchState = ToggleState.IDLE;
				break;
			default:
				break;
		}

		canvas.drawCircle(leftThumbX, radius, radius, paint);
		canvas.drawCircle(rightThumbX, radius, radius, paint);

		// This inverts the mapping above: a left centre at the radius gives 0, and a right centre
		// at the width minus the radius gives 1.
		float startValue = (leftThumbX - radius) / (getWidth() - 4 * radius);
		float endValue = (rightThumbX - 3 * radius) / (getWidth() - 4 * radius);
		if (rangeListener != null) {
			rangeListener.onRangeChanged(startValue, endValue);
		}

		super.onDraw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float radius = getHeight() / 2;

		switch (e.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchState = ToggleState.IDLE;
				break;
			case MotionEvent.ACTION_DOWN:
				float x = e.getX();

				int threshold = getHeight() / 2;

				touchState = ToggleState.IDLE;
				// A touch within half the height of a thumb centre grabs that thumb. The left
				// thumb is tested first, so it wins where the two zones overlap.
				if (x >= this.leftThumbX - threshold && x <= this.leftThumbX + threshold) {
					touchState = ToggleState.LEFT_THUMB;
				}
				else if (x >= this.rightThumbX - threshold && x <= this.rightThumbX + threshold) {
					touchState = ToggleState.RIGHT_THUMB;
				}

				break;
			case MotionEvent.ACTION_MOVE:

				switch (touchState) {
					case LEFT_THUMB:
						leftThumbX = e.getX();
						if (leftThumbX < radius) {
							leftThumbX = radius;
						}
						// Keeps the centres at least one diameter apart, so the circles never
						// overlap.
						if (leftThumbX > rightThumbX - 2 * radius) {
							leftThumbX = rightThumbX - 2 * radius;
						}
						invalidate();
						break;
					case RIGHT_THUMB:
						rightThumbX = e.getX();
						if (rightThumbX < leftThumbX + 2 * radius) {
							rightThumbX = leftThumbX + 2 * radius;
						}
						if (rightThumbX > getWidth() - radius) {
							rightThumbX = getWidth() - radius;
						}
						invalidate();
						break;
					case IDLE:
						return false;
					default:
						break;
				}
				if (getParent() != null) {
					// Stops a scrolling parent from taking over the gesture while a thumb is being
					// dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				break;
		}

		return true;
	}
}
