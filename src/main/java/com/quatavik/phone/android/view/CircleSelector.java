/*
 * A circular value picker: setValues spreads sorted values evenly around a ring, the user drags an
 * indicator bitmap around it, and on release the indicator animates to the nearest value's angle.
 * Dragging and the snap animation both write the shared angle field, onDraw places the indicator
 * from it, and updateSelection maps it to the nearest item and reports a changed value to the
 * ProgressListener. lastValue keeps the same value from being reported twice in a row. setValues
 * has to run before any touch, snap, or draw without text, because the nearest-item lookup needs a
 * non-empty list. While disabled the indicator is hidden and the angle is held at 270 degrees, the
 * top of the ring.
 */
package com.quatavik.phone.android.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import unnamed.ProgressListener;

public class CircleSelector extends FrameLayout {
    private final String TAG = CircleSelector.class.getSimpleName();
    int diameter;
    /**
     * Diameter of the ring's centre line: diameter minus strokeSize, so a stroke strokeSize wide
     * along it reaches the edge of the view.
     */
    int innerDiameter;
    private Paint topPaint, bottomPaint, strokePaint, ringPaint, textPaint, highlightPaint, iconPaint, shadowPaint;
    private RectF arcBounds;
    private RectF circleBounds;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private Bitmap indicatorBitmap;
    boolean enabled;
    private float[] values;
    private boolean dragging;
    private float touchStartAngle;
    private float touchAngle;
    private boolean animating;
    private boolean snapping;
    /**
     * Value last reported to the listener; -1 means nothing has been reported yet, and setText
     * resets it so the next selection is reported again.
     */
    float lastValue;
    private Path topArc, bottomArc;
    private Path ringPath;
    private int touchState;
    private Rect textBounds;
    private String text;
    private Path tempPath;
    private boolean reversed;
    /**
     * Indicator angle in degrees, measured clockwise from the right with y growing downward, so
     * 270 puts the indicator at the top; a drag or snap can leave it outside [0, 360) until
     * updateSelection wraps it.
     */
    float angle;
    ValueAnimator rotationAnimator;
    private ProgressListener listener;
    /**
     * Ring stroke width in pixels, computed once when the class loads and shared by every
     * instance; it also sizes the indicator bitmap.
     */
    private static int strokeSize = ViewUtils.dpToPx(33);
    private ArrayList<SelectorItem> items;

    /**
     * All three constructors set the same start state, and gestureListener has to be assigned
     * before initPaints because initPaints hands it to the new GestureDetector.
     */
    public CircleSelector(Context context) {
        super(context);
        this.touchState = TouchState.IDLE;
        this.items = new ArrayList<>();
        this.lastValue = -1.0f;
        this.touchStartAngle = 0.0f;
        this.angle = 270.0f;
        this.touchAngle = 0.0f;
        this.animating = false;
        this.dragging = false;
        this.snapping = false;
        this.reversed = false;
        this.enabled = true;
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                if (!(e.getY() > ((float) (CircleSelector.this.diameter / 2)) && x > ((float) ((CircleSelector.this.diameter / 2) - (CircleSelector.this.innerDiameter / 2))) + ViewUtils.dpToPx(40) && x < ((float) ((CircleSelector.this.diameter / 2) + (CircleSelector.this.innerDiameter / 2))) - ViewUtils.dpToPx(40)) || null == null) {
                    return true;
                }
                float value = CircleSelector.this.lastValue;
                return true;
            }
        };
        initPaints();
    }

    public CircleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchState = TouchState.IDLE;
        this.items = new ArrayList<>();
        this.lastValue = -1.0f;
        this.touchStartAngle = 0.0f;
        this.angle = 270.0f;
        this.touchAngle = 0.0f;
        this.animating = false;
        this.dragging = false;
        this.snapping = false;
        this.reversed = false;
        this.enabled = true;
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                if (!(e.getY() > ((float) (CircleSelector.this.diameter / 2)) && x > ((float) ((CircleSelector.this.diameter / 2) - (CircleSelector.this.innerDiameter / 2))) + ViewUtils.dpToPx(40) && x < ((float) ((CircleSelector.this.diameter / 2) + (CircleSelector.this.innerDiameter / 2))) - ViewUtils.dpToPx(40)) || null == null) {
                    return true;
                }
                float value = CircleSelector.this.lastValue;
                return true;
            }
        };
        initPaints();
    }

    public CircleSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchState = TouchState.IDLE;
        this.items = new ArrayList<>();
        this.lastValue = -1.0f;
        this.touchStartAngle = 0.0f;
        this.angle = 270.0f;
        this.touchAngle = 0.0f;
        this.animating = false;
        this.dragging = false;
        this.snapping = false;
        this.reversed = false;
        this.enabled = true;
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                if (!(e.getY() > ((float) (CircleSelector.this.diameter / 2)) && x > ((float) ((CircleSelector.this.diameter / 2) - (CircleSelector.this.innerDiameter / 2))) + ViewUtils.dpToPx(40) && x < ((float) ((CircleSelector.this.diameter / 2) + (CircleSelector.this.innerDiameter / 2))) - ViewUtils.dpToPx(40)) || null == null) {
                    return true;
                }
                float value = CircleSelector.this.lastValue;
                return true;
            }
        };
        initPaints();
    }

    /**
     * Animates angle from its current value to the item's angle the shorter way round, and
     * updateSelection runs when the animation ends or is cancelled. angle1 is the signed shortest
     * difference in radians, taken from atan2 of its sine and cosine; when it disagrees with the
     * plain difference, the target is shifted by whole turns. Example: angle 350 and item 10 give
     * angle1 = 20 degrees and a plain difference of -340, so the target becomes -350 and then 370,
     * and the indicator turns forward 20 degrees instead of back 340.
     */
    private void snapToItem(SelectorItem nearestItem) {
        // Cancel a running snap first so two animators never write angle at the same time.
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
        }
        float newAngle = nearestItem.getAngle();
        float angle1 = (float) Math.atan2(Math.sin(Math.toRadians(newAngle) - Math.toRadians(this.angle)), Math.cos(Math.toRadians(newAngle) - Math.toRadians(this.angle)));
        if (newAngle < 0.0f) {
            newAngle += 360.0f;
        }
        if (this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        float absAngleDiff = Math.round(newAngle - this.angle);
        long shortAngleDiff = Math.round(Math.toDegrees(angle1));
        if (absAngleDiff != shortAngleDiff) {
            newAngle = 360.0f - newAngle;
            if (newAngle != nearestItem.getAngle() % 360.0f) {
                newAngle = -newAngle;
            }
        }
        if (Math.abs(Math.round(Math.toDegrees(angle1))) < Math.abs(absAngleDiff)) {
            newAngle = (newAngle - 360.0f) % 360.0f;
        }
        if (newAngle < -180.0f) {
            newAngle += 720.0f;
        }
        // Example: angle 300 and an item at 0 leave newAngle at -0.0 after the steps above, which
        // compares equal to 0, so the target becomes 360 and the turn is 60 degrees forward
        // instead of 300 back.
        if (newAngle == 0.0f && this.angle > 180.0f) {
            newAngle = 360.0f;
        }
        this.rotationAnimator = ValueAnimator.ofFloat(this.angle, newAngle);
        this.rotationAnimator.setDuration(500L);
        this.rotationAnimator.setInterpolator(new OvershootInterpolator(0.0f));
        this.rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                CircleSelector.this.angle = ((Float) animation.getAnimatedValue()).floatValue();
                if (!CircleSelector.this.enabled) {
                    CircleSelector.this.angle = 270.0f;
                    CircleSelector.this.rotationAnimator.cancel();
                }
                CircleSelector.this.invalidate();
            }
        });
        this.rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                // A snap cut short, by a new snap or by disabling, still settles the selection;
                // Android follows a cancel with onAnimationEnd, so updateSelection runs twice, and
                // lastValue keeps the listener from hearing the same value again.
                CircleSelector.this.updateSelection();
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                CircleSelector.this.updateSelection();
            }
        });
        this.rotationAnimator.start();
    }

    /**
     * Returns the item with the smallest absolute shortest-way difference from the given angle, or
     * null when items is empty. The atan2 of sine and cosine gives a wrapped difference in
     * radians, so angles below 0 or near 360 need no adjustment, and the 99999 start is larger
     * than any difference, so the first item is always taken. Example: with items at 0, 90, 180
     * and 270, angle 100 picks the item at 90.
     */
    private SelectorItem findNearestItem(float angle) {
        SelectorItem nearestItem = null;
        float smallestDistance = 99999.0f;
        if (angle > 360.0f) {
            angle %= 360.0f;
        }
        Iterator<SelectorItem> it = this.items.iterator();
        while (true) {
            // selectorItem holds the best match so far and the else branch restores it, so a tie
            // keeps the earlier, smaller-valued item.
            SelectorItem selectorItem = nearestItem;
            if (it.hasNext()) {
                SelectorItem selectorItem2 = it.next();
                float distance = (float) Math.atan2(Math.sin(Math.toRadians(selectorItem2.getAngle()) - Math.toRadians(angle)), Math.cos(Math.toRadians(selectorItem2.getAngle()) - Math.toRadians(angle)));
                if (Math.abs(distance) < smallestDistance) {
                    smallestDistance = Math.abs(distance);
                    nearestItem = selectorItem2;
                } else {
                    nearestItem = selectorItem;
                }
            } else {
                return selectorItem;
            }
        }
    }

    /**
     * Builds the gesture detector and every Paint, bound and Path once; onMeasure and onDraw only
     * reset and refill the bounds and paths afterwards.
     */
    private void initPaints() {
        this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
        this.textPaint = new Paint();
        this.textPaint.setColor(-1);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(getResources().getDimension(R.dimen.text_medium));
        this.iconPaint = new Paint();
        this.iconPaint.setColor(-1);
        this.iconPaint.setAntiAlias(true);
        this.iconPaint.setTextSize(getResources().getDimension(R.dimen.text_medium));
        this.topPaint = new Paint();
        this.topPaint.setColor(0);
        this.topPaint.setAntiAlias(true);
        this.bottomPaint = new Paint();
        this.bottomPaint.setColor(0);
        this.bottomPaint.setAntiAlias(true);
        this.highlightPaint = new Paint();
        this.highlightPaint.setColor(-65536);
        this.highlightPaint.setAntiAlias(true);
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(0);
        this.shadowPaint.setAntiAlias(true);
        this.strokePaint = new Paint();
        this.strokePaint.setColor(0);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.text_medium));
        this.ringPaint = new Paint();
        this.ringPaint.setColor(getResources().getColor(R.color.purple));
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(strokeSize);
        this.arcBounds = new RectF();
        this.circleBounds = new RectF();
        this.textBounds = new Rect();
        this.topArc = new Path();
        this.bottomArc = new Path();
        this.tempPath = new Path();
        this.ringPath = new Path();
    }

    /**
     * Wraps angle into [0, 360), finds the nearest item, and calls the listener only when that
     * item's value differs from lastValue, so moving within one item's zone reports once. Example:
     * a drag leaves angle at -90, which becomes 270 and selects the item at the top. An empty
     * items list makes findNearestItem return null, and getValue then throws.
     */
    final void updateSelection() {
        this.angle %= 360.0f;
        if (this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        SelectorItem nearestItem = findNearestItem(this.angle);
        if (nearestItem.getValue() != this.lastValue) {
            this.lastValue = nearestItem.getValue();
            if (this.listener != null) {
                this.listener.onProgress(nearestItem.getValue());
            }
        }
        if (!this.enabled) {
            this.angle = 270.0f;
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Sets the angle without wrapping it or updating the selection; onDraw calls updateSelection
     * only while text is null.
     */
    public final void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    public final void setRingColor(int color) {
        this.ringPaint.setColor(color);
    }

    public final void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * text must not be null, because its length is read. textBounds and textPaint are null only
     * before initPaints has run. Resetting lastValue makes the next updateSelection report its
     * value even if it is unchanged.
     */
    public final void setText(String text) {
        if (this.textBounds != null) {
            if (this.textPaint == null) {
                return;
            }
            this.lastValue = -1.0f;
            this.text = text;
            this.textPaint.getTextBounds(text, 0, this.text.length(), this.textBounds);
            invalidate();
        }
    }

    /**
     * Rebuilds items from the array, sorts them by value, and spreads them one step apart starting
     * one step past 270. The step is 360 integer-divided by the count: four values give 90,
     * placing them at 0, 90, 180, and the largest at 270, the top; seven values give 51. An empty
     * array throws ArithmeticException on that division.
     */
    public final void setValues(float[] values) {
        this.values = values;
        float startAngle = 270.0f;
        this.items.clear();
        for (int i = 0; i < this.values.length; i++) {
            this.items.add(new SelectorItem(this.values[i], 0.0f));
        }
        // Ascending by value; equal values compare as 0 and keep their order, because
        // Collections.sort is stable.
        Collections.sort(this.items, new Comparator<SelectorItem>() {
            @Override
            public final int compare(SelectorItem selectorItem, SelectorItem selectorItem2) {
                SelectorItem item1 = selectorItem;
                SelectorItem item2 = selectorItem2;
                if (item1.getValue() > item2.getValue()) {
                    return 1;
                }
                return item1.getValue() < item2.getValue() ? -1 : 0;
            }
        });
        float eachValue = 360 / this.items.size();
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            float newAngle = startAngle + eachValue;
            this.items.get(i2).setAngle(newAngle % 360.0f);
            startAngle = newAngle;
        }
    }

    public final void setTextColor(int color) {
        if (this.textPaint != null) {
            this.textPaint.setColor(color);
        }
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Each frame fills the two half-disc paths, rebuilds and strokes the full ring, places the
     * indicator on the ring's centre line at angle, then draws the text. The bitmap's top-left
     * corner is the centre plus radius times the cosine and sine of angle, minus half the bitmap
     * size: with diameter 400 and innerDiameter 300, angle 270 centres the bitmap at (200, 50),
     * the top of the ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.topArc, this.topPaint);
        canvas.drawPath(this.bottomArc, this.bottomPaint);
        this.ringPath.reset();
        this.ringPath.addArc(this.arcBounds, 0.0f, 360.0f);
        canvas.drawPath(this.ringPath, this.ringPaint);
        // Decoded from resources only once, but passed through ViewUtils.scaleBitmap with
        // strokeSize for both sides on every draw.
        if (this.indicatorBitmap == null) {
            this.indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_range_selector_small);
        }
        this.indicatorBitmap = ViewUtils.scaleBitmap(this.indicatorBitmap, strokeSize, strokeSize);
        if (this.indicatorBitmap != null) {
            double radians = Math.toRadians(this.angle);
            float radius = (this.innerDiameter / 2) + ViewUtils.dpToPx(0);
            int center = this.diameter / 2;
            float left = ((float) (center + (radius * Math.cos(radians)))) - (this.indicatorBitmap.getWidth() / 2);
            double radians2 = Math.toRadians(this.angle);
            float radius2 = (this.innerDiameter / 2) + ViewUtils.dpToPx(0);
            int center2 = this.diameter / 2;
            if (this.enabled) {
                canvas.drawBitmap(this.indicatorBitmap, left, ((float) (center2 + (radius2 * Math.sin(radians2)))) - (this.indicatorBitmap.getHeight() / 2), (Paint) null);
            }
        }
        // Without text the selection is refreshed on every draw, which needs values to be set.
        if (this.text == null) {
            updateSelection();
        }
        if (this.text != null && this.textBounds != null) {
            canvas.drawText(this.text, (this.diameter / 2) - (this.textBounds.width() / 2), (this.diameter / 2) + (this.textBounds.height() / 2), this.textPaint);
        }
    }

    /**
     * Forces a square whose side is the smaller measured dimension, or the height when the width
     * measures 0, then lays out the bounds and half-disc paths. Example with diameter 400 and
     * strokeSize 100: innerDiameter is 300, circleBounds spans 50 to 400, and arcBounds spans 50
     * to 350, so a 100-wide stroke centred on radius 150 reaches the edge of the view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > getMeasuredHeight() || getMeasuredWidth() == 0) {
            this.diameter = getMeasuredHeight();
        } else {
            this.diameter = getMeasuredWidth();
        }
        this.innerDiameter = this.diameter - strokeSize;
        this.circleBounds.set(((this.diameter / 2) - (this.innerDiameter / 2)) - 0.0f, ((this.diameter / 2) - (this.innerDiameter / 2)) - 0.0f, this.innerDiameter + strokeSize + 0.0f, this.innerDiameter + strokeSize + 0.0f);
        this.arcBounds.set((this.diameter / 2) - (this.innerDiameter / 2), (this.diameter / 2) - (this.innerDiameter / 2), this.innerDiameter + (strokeSize / 2), this.innerDiameter + (strokeSize / 2));
        this.topArc.reset();
        this.bottomArc.reset();
        // Android arc angles run clockwise from the right with y pointing down, so topArc covers
        // the lower half and bottomArc the upper half; when filled, each arc is closed by its
        // chord.
        this.topArc.addArc(this.circleBounds, 0.0f, 180.0f);
        this.bottomArc.addArc(this.circleBounds, 180.0f, 180.0f);
        setMeasuredDimension(this.diameter, this.diameter);
    }

    /**
     * Every event, even while disabled, asks the parent not to intercept, so a scrolling parent
     * cannot take over the drag. The finger's angle around the centre comes from atan2 in degrees
     * within [-180, 180]: a touch straight above the centre gives -90. Returning true while
     * enabled keeps the rest of the gesture coming here; while disabled, the event is left
     * unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        super.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(true);
        if (this.enabled) {
            this.gestureDetector.onTouchEvent(event);
            float x = event.getX();
            float y = event.getY();
            float touchedAngle = (float) Math.toDegrees(Math.atan2(y - this.diameter / 2, x - this.diameter / 2));
            this.touchAngle = touchedAngle;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (this.touchState == TouchState.IDLE) {
                        // The radius of the whole view, so a drag can begin anywhere on the disc,
                        // not only on the ring.
                        float radius = this.diameter / 2;
                        float centerX = this.diameter / 2;
                        float centerY = this.diameter / 2;
                        // dragging starts only when the touch lies inside the circle
                        boolean inside = false;
                        if (Math.pow(y - centerY, 2.0) + Math.pow(x - centerX, 2.0) < Math.pow(radius, 2.0)) {
                            inside = true;
                        }
                        if (inside) {
                            this.touchState = TouchState.DRAGGING;
                            this.touchStartAngle = touchedAngle;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (this.touchState == TouchState.DRAGGING) {
                        this.touchState = TouchState.IDLE;
                        Math.atan2(Math.sin(Math.toRadians(this.touchStartAngle) - Math.toRadians(this.angle)),
                                Math.cos(Math.toRadians(this.touchStartAngle) - Math.toRadians(this.angle)));
                        snapToItem(findNearestItem(this.angle));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchState == TouchState.DRAGGING) {
                        // The indicator jumps straight to the finger's angle, with no offset from
                        // where the drag began, and the selection updates live.
                        this.angle = touchedAngle;
                        invalidate();
                        updateSelection();
                    }
                    break;
                default:
                    break;
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Enabling snaps to the first item, which is the smallest value after sorting, and restores
     * full icon alpha; disabling parks the angle at the top and dims the icon paint. The flag is
     * set first because snapToItem's update listener reads it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            if (this.items != null && this.items.size() > 0) {
                snapToItem(this.items.get(0));
            }
            this.iconPaint.setAlpha(255);
        } else {
            this.angle = 270.0f;
            this.iconPaint.setAlpha(120);
        }
        invalidate();
    }

    /** Touch states of the ring drag. */
    static final class TouchState {
        static final int IDLE = 0;
        static final int DRAGGING = 1;
    }

    /** A selectable value and the ring angle it sits at. */
    static final class SelectorItem {
        private final float value;
        private float angle;

        SelectorItem(float value, float angle) {
            this.value = value;
            this.angle = angle;
        }

        float getValue() {
            return value;
        }

        float getAngle() {
            return angle;
        }

        void setAngle(float angle) {
            this.angle = angle;
        }
    }
}
