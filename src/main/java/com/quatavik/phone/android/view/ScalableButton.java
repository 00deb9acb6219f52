/*
 * Animates the width of a button container between four states: the collapsed width, a minimized
 * width equal to the collapsed height, an expanded width, and a wide width that adds an icon
 * offset. setState picks start and end widths from the old and new state. A 300 ms animator then
 * writes currentWidth and requests layout, and onMeasure reports that width and applies it to
 * every child. The first measure picks up the title, the item row and the icon, and wires each
 * item to report its index to the ScalableButtonListener.
 */
package com.quatavik.phone.android.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;

public class ScalableButton extends FrameLayout {
    
    // 默认宽度
    private static final int DEFAULT_WIDTH = ViewUtils.dipToPx(140);
    // 展开宽度
    private static final int EXPANDED_WIDTH = ViewUtils.dipToPx(220);
    // 默认高度
    private static final int DEFAULT_HEIGHT = ViewUtils.dipToPx(56);
    // 按钮高度
    private static final int BUTTON_HEIGHT = ViewUtils.dipToPx(56);
    // icon偏移
    private static final int ICON_OFFSET = ViewUtils.dipToPx(25);

    // 当前状态
    public int state = ButtonState.NORMAL;

    /**
     * These sizes are in pixels. The XML constructors read them from the ScalableButton styleable
     * and fall back to the dip constants; the one-argument constructor uses the constants
     * directly.
     */
    private int collapsedWidth;
    private int expandedWidth;
    private int collapsedHeight;

    /**
     * These are the width and height that onMeasure reports. Both stay 0 until the first measure
     * or the first setState.
     */
    int currentWidth;
    private int currentHeight;

    TextView titleView;
    LinearLayout itemContainer;
    ImageView iconView;

    ScalableButtonListener listener;

    public ScalableButton(Context context) {
        super(context);
        collapsedWidth = DEFAULT_WIDTH;
        expandedWidth = EXPANDED_WIDTH;
        collapsedHeight = DEFAULT_HEIGHT;
    }

    public ScalableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ScalableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.ScalableButton);
        collapsedWidth = (int)styled.getDimension(2, DEFAULT_WIDTH);
        expandedWidth = (int)styled.getDimension(0, EXPANDED_WIDTH);
        collapsedHeight = (int)styled.getDimension(1, DEFAULT_HEIGHT);
        styled.recycle();
    }

    /**
     * itemContainer is assigned during the first onMeasure, so this method and setItemSelected may
     * only be called after the view has been measured once.
     */
    public final void clearSelection() {
        int n = itemContainer.getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = itemContainer.getChildAt(i);
            view.setSelected(false);
        }
    }

    public final void setState(int state) {
        int startWidth = 0;
        int endWidth = 0;
        if (state == ButtonState.NORMAL) {
            // Leaving EXPANDED or WIDE shrinks from expandedWidth. Leaving any other state, such
            // as MINIMIZED, grows from collapsedHeight, which is the minimized width.
            if (this.state == ButtonState.WIDE || this.state == ButtonState.EXPANDED) {
                startWidth = expandedWidth;
            } else {
                startWidth = collapsedHeight;
            }
            endWidth = collapsedWidth;
            setPadding(30, 0, 30, 0);
        } else if (state == ButtonState.MINIMIZED) {
            startWidth = collapsedWidth;
            endWidth = collapsedHeight;
            setPadding(0, 0, 0, 0);
        } else if (state == ButtonState.EXPANDED) {
            // From NORMAL the button widens from collapsedWidth; from any other state it widens
            // from the minimized width.
            if (this.state == ButtonState.NORMAL) {
                startWidth = collapsedWidth;
            } else {
                startWidth = collapsedHeight;
            }
            endWidth = expandedWidth;
            setPadding(0, 0, 0, 0);
        } else if (state == ButtonState.WIDE) {
            startWidth = collapsedWidth;
            endWidth = expandedWidth + ICON_OFFSET;
            setPadding(ViewUtils.dipToPx(15), 0, 0, 0);
        }
        // The new state is stored before the animation starts, so later setState calls see it at
        // once. An unrecognised state leaves both widths at 0 and animates to zero width.
        this.state = state;
        ValueAnimator animator = ObjectAnimator.ofInt(startWidth, endWidth);
        animator.setDuration(300);
        currentHeight = BUTTON_HEIGHT;
        animator.addListener(new StateAnimatorListener(this));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the width that onMeasure will report. For example, NORMAL to
                // EXPANDED with the defaults runs from 140 dip to 220 dip, in pixels, over 300 ms.
                currentWidth = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    public final void setItemSelected(int index, boolean selected) {
        // An index at or past the number of items is ignored.
        if (index < itemContainer.getChildCount()) {
            View view = itemContainer.getChildAt(index);
            view.setSelected(selected);
        }
    }

    public final void setSelectionListener(ScalableButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This binding runs once. The children must be a TextView, a LinearLayout of items and an
        // ImageView, in that order, or the casts fail. Items added to the container after this
        // point get no click listener.
        if (titleView == null) {
            titleView = (TextView) getChildAt(0);
            itemContainer = (LinearLayout) getChildAt(1);
            iconView = (ImageView) getChildAt(2);
            for (int i = 0; i < itemContainer.getChildCount(); ++i) {
                final int position = i;
                View view = itemContainer.getChildAt(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(ScalableButton.this, position);
                        }
                    }
                });
            }
        }

        if (currentWidth == 0 && currentHeight == 0) {
            currentWidth = collapsedWidth;
            currentHeight = BUTTON_HEIGHT;
        }

        setMeasuredDimension(currentWidth, currentHeight);

        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View view = getChildAt(i);
            // Every child is measured exactly at the button's current size, so the children follow
            // the animated width.
            measureChild(view, View.MeasureSpec.makeMeasureSpec(currentWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(currentHeight, View.MeasureSpec.EXACTLY));
        }
    }
}
