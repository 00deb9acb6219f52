/*
 * A segmented toggle whose items carry two colour sets: an item's icon and text use its B colours
 * when selected and its A colours otherwise. setString only stores the list, removes old child
 * views and sets needsInit. The next onLayout, which runs after onMeasure has stored the real
 * size, builds the indicator bitmap, the item row and the item views. Slots are width / itemCount
 * wide; a drag on the indicator moves it with the finger, and a release slides it over 300 ms to
 * slot touchX / itemWidth, where the colours swap. setString must be called before the first
 * layout.
 */
package com.quatavik.phone.android.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItemColorful;

import java.util.List;

import unnamed.ActionCallback;
import unnamed.Logger;
import unnamed.ViewUtils;

public class ToggleButtonColorful extends RelativeLayout {

    private static final int defaultBackgroundColor = ViewUtils.getColor2(R.color.grey);
    private static final int defaultIndicatorColor = ViewUtils.getColor2(R.color.white);
    private boolean dragging = false;

    private int itemCount = 3;
    /**
     * Selected slot; kept across setString calls, so populateItems reselects the same index in a
     * new list, which is logged and skipped if the new list is shorter.
     */
    int currentIndex = 0;
    int targetIndex;

    private boolean needsLayout = true;
    /**
     * Set by setString and cleared by the onLayout that builds the child views; false until
     * setString runs.
     */
    private boolean needsInit;

    private int itemWidth;
    private int touchX;
    private int indicatorX;

    ImageView indicator;

    private LinearLayout itemContainer;

    private List<ButtonItemColorful> items;
    private int backgroundColor = defaultBackgroundColor;
    private int indicatorColor = defaultIndicatorColor;

    /**
     * Size from the last onMeasure, read when onLayout builds the indicator bitmap, so the bitmap
     * matches the measured view.
     */
    private int measuredWidth;
    private int measuredHeight;

    private ActionCallback listener;

    public ToggleButtonColorful(Context context) {
        super(context);
        applyAttributes(null);
    }

    public ToggleButtonColorful(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ToggleButtonColorful(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * Every item starts in its A colours. The current item is then switched to B.
     */
    @SuppressLint("InflateParams")
    private void populateItems() {
        for (int i = 0; i < items.size(); i++) {
            View itemView = View.inflate(getContext(), R.layout.block_header_item, null);

            IconTextView itemIcon = (IconTextView) itemView.findViewById(R.id.item_icon_n);
            TextView itemDes = (TextView) itemView.findViewById(R.id.item_des_n);

            ButtonItemColorful item = items.get(i);
            itemIcon.setTextColor(item.getIconColorA());
            // NO_ICON hides the icon view; the A icon colour is set whichever branch runs.
            if (item.getIcon().equals(ButtonItemColorful.NO_ICON))
                itemIcon.setVisibility(GONE);
            else
                itemIcon.setIcon(item.getIcon());
            itemDes.setTextColor(item.getDesColorA());
            itemDes.setText(item.getDes());
            this.itemContainer.addView(itemView);
        }
        // Uses currentIndex rather than 0, so a selection survives replacing the list.
        setItemState(currentIndex, true);
    }

    /**
     * Lays out the indicator's left edge directly at each animated value over 300 ms. The final
     * frame recolours the old slot with A colours and the target with B before currentIndex takes
     * the new value; if both are the same slot it ends in B.
     */
    private void animateTo(final int aniFrom, final int aniTo) {
        ValueAnimator animator = ValueAnimator.ofInt(aniFrom, aniTo);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                indicator.layout(animatedValue, 0, animatedValue + itemWidth, getMeasuredHeight());
                if (animatedValue == aniTo) {
                    setItemState(currentIndex, false);
                    setItemState(targetIndex, true);
                    currentIndex = targetIndex;
                }
            }

        });
        animator.start();
    }


    /**
     * Looks up the child and the list item at the same index, so child order must match the list
     * order populateItems used. Nothing happens before the container exists, and an index outside
     * 0..itemCount-1 is logged and ignored.
     */
    private void setItemState(int index, boolean selected) {
        if (itemContainer != null) {
            if (index >= itemCount || index < 0) {
                Logger.debug("ToggleButtonColorful", "index " + index + " is out of " + itemCount);
                return;
            }
            View itemView = itemContainer.getChildAt(index);

            if (itemView != null) {
                IconTextView itemIcon = (IconTextView) itemView.findViewById(R.id.item_icon_n);
                TextView itemDes = (TextView) itemView.findViewById(R.id.item_des_n);
                ButtonItemColorful item = items.get(index);
                if (selected) {
                    itemIcon.setTextColor(item.getIconColorB());
                    itemDes.setTextColor(item.getDesColorB());
                } else {
                    itemIcon.setTextColor(item.getIconColorA());
                    itemDes.setTextColor(item.getDesColorA());
                }
            }
        }
    }


    /*
    does nothing; the size is not applied
     */
    public void setTextSize(int size) {

    }

    /**
     * Reads the tb colours (background at index 1, indicator at index 0) only when attributes are
     * given; otherwise the grey and white defaults stay.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.tb);
            this.backgroundColor = attributes.getColor(1,
                    defaultBackgroundColor);
            this.indicatorColor = attributes.getColor(0,
                    defaultIndicatorColor);
            attributes.recycle();
        }

        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setCornerRadius(200.0f);
        backgroundShape.setColor(this.backgroundColor);
        // setBackground needs Jelly Bean; older releases fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            setBackgroundDrawable(backgroundShape);
        else
            setBackground(backgroundShape);
    }

    /**
     * Without the needsInit build, itemContainer is null and the layout call below throws, hence
     * the setString-first rule. Building here, after measuring, lets the bitmap use the measured
     * size. The item row is added after the indicator so it draws above it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        itemWidth = getMeasuredWidth() / itemCount;
        if (needsInit) {
            indicator = new ImageView(getContext());
            Bitmap bmp = Bitmap.createBitmap(measuredWidth / itemCount, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setColor(indicatorColor);
            paint.setAntiAlias(true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            // Grey shadow blurred by a tenth of the height, e.g. 6 px for a 60 px view, drawn
            // around the shape inside the bitmap.
            paint.setShadowLayer(measuredHeight / 10, 0.0f, 0.0f,
                    ViewUtils.getColor2(R.color.grey_mask));
            // Inset 2dp at the top, bottom and right, with a corner radius of half the height less
            // 1dp, which rounds the ends.
            canvas.drawRoundRect(new RectF(0, ViewUtils.dipToPx(2),
                            measuredWidth / itemCount - ViewUtils.dipToPx(2), measuredHeight - ViewUtils.dipToPx(2)),
                    measuredHeight / 2 - ViewUtils.dipToPx(1), measuredHeight / 2 - ViewUtils.dipToPx(1), paint);
            indicator.setImageBitmap(bmp);
            addView(indicator);

            itemContainer = new LinearLayout(getContext());
            itemContainer.setOrientation(LinearLayout.HORIZONTAL);
            itemContainer.setGravity(Gravity.CENTER);
            addView(itemContainer);

            populateItems();
            needsInit = false;
        }

        itemContainer.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Equal slots: 900 px over 3 items gives children at 0, 300 and 600, each 300 wide; every
        // pass writes the width into the params.
        for (int i = 0; i < itemCount; i++) {
            View child = itemContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.width = itemWidth;
            child.setLayoutParams(lp);
            child.layout(itemWidth * i, 0, itemWidth * i + itemWidth, getMeasuredHeight());
        }

        // A drag centres the indicator on the finger, otherwise it goes to the current slot. The
        // clamps below keep it within 0..width-itemWidth: a finger at x=50 with itemWidth 300
        // gives -100, then 0.
        if (dragging) {
            indicatorX = touchX - indicator.getWidth() / 2;
        } else {
            indicatorX = currentIndex * itemWidth;
        }

        if (indicatorX < 0) {
            indicatorX = 0;
        }

        if (indicatorX > getMeasuredWidth() - itemWidth) {
            indicatorX = getMeasuredWidth() - itemWidth;
        }

        // The indicator moves here only while dragging or when needsLayout asks, so between those
        // the position left by animateTo stands.
        if (dragging || needsLayout) {
            indicator.layout(indicatorX, 0, indicatorX + itemWidth, getMeasuredHeight());
            needsLayout = false;
        }
    }


    /**
     * Exact width and height are taken as given; any other mode falls back to 450dp by 66dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            measuredWidth = ViewUtils.dipToPx(450);
            measuredHeight = ViewUtils.dipToPx(66);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Consumes every event so the release arrives here. A move inside the indicator turns on
     * dragging and relayouts. A release or cancel slides to the chosen slot, starting from the
     * finger position after a drag or from the current slot after a tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clamps so a full slot fits around the point: with width 900 and itemWidth 300,
                // x=10 becomes 150 (slot 0) and x=890 becomes 749 (slot 2).
                if (touchX - itemWidth / 2 < 0)
                    touchX = itemWidth / 2;
                else if (touchX + itemWidth / 2 > getMeasuredWidth())
                    touchX = getMeasuredWidth() - itemWidth / 2 - 1;

                targetIndex = touchX / itemWidth;
                if (dragging)
                    animateTo(touchX - itemWidth / 2, targetIndex * itemWidth);
                else
                    animateTo(currentIndex * itemWidth, targetIndex * itemWidth);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps ancestors from intercepting once the finger moves.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                if (touchX > indicator.getLeft() && touchX < indicator.getRight()) {
                    dragging = true;
                    requestLayout();
                }
                break;
        }

        return true;
    }

    /*
    set selected index of button
     */
    public void setItemSelected(int index) {
        // Invalid indices are logged and ignored. A valid one recolours every slot at once with no
        // animation, and needsLayout lets the next layout snap the indicator to the slot.
        if (index >= itemCount || index < 0) {
            Logger.debug("ToggleButtonColorful", "index " + index + " is out of " + itemCount);
            return;
        }
        currentIndex = index;
        for (int i = 0; i < itemCount; i++) {
            if (i == currentIndex) {
                setItemState(currentIndex, true);
            } else {
                setItemState(i, false);
            }
        }
        needsLayout = true;
        // The view itself, as the indicator is built only on the first layout after setString.
        requestLayout();
    }


    /*
    set listener for button
     */
    public void setOnBlockChangeListener(ActionCallback listener) {
        this.listener = listener;
    }


    /*
    set items for button
     */
    public void setString(List<ButtonItemColorful> buttonItems) {
        // An empty list leaves itemCount at 0, so the next onLayout's division by itemCount throws
        // ArithmeticException.
        this.items = buttonItems;
        this.itemCount = items.size();
        // The views of an earlier list make way; the next layout builds and places new ones.
        removeAllViews();
        // Both flags make the next onLayout rebuild the children and place the new indicator.
        needsInit = true;
        needsLayout = true;
        requestLayout();
    }
}
