/*
 * A pill-shaped segmented control: setString takes a list of ButtonItem, draws an indicator bitmap
 * one slot wide in the indicator colour, and lays a horizontal row of inflated item views over it
 * with slot 0 selected. onMeasure fixes the view size. onLayout splits the width into equal slots
 * and places the indicator at the currentIndex slot, or centred on the last touch while dragging.
 * onTouchEvent turns a drag on the indicator into live relayouts, and any release into a 300 ms
 * slide to the slot under the finger; when the slide ends the selection flags move and the
 * listener is told. setString must run before the first layout, since onLayout uses the container
 * and indicator it creates.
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
import com.quatavik.phone.android.bean.ButtonItem;

import java.util.List;

import unnamed.Logger;
import unnamed.OnBlockChangeListener;
import unnamed.ViewUtils;

/**
 * 按钮切换组件。
 */
public class ToggleButton extends RelativeLayout {

    private static final String TAG = "ToggleButton";
    private static final int defaultBackgroundColor = ViewUtils.getColor2(R.color.grey);
    private static final int defaultIndicatorColor = ViewUtils.getColor2(R.color.white);

    private boolean dragging = false;

    /**
     * Number of slots; replaced by the list size in setString, and the divisor for itemWidth and
     * for the indicator bitmap width.
     */
    private int itemCount = 3;
    /**
     * Selected slot; changed only when a slide finishes or by setItemSelected.
     */
    public int currentIndex = 0;
    /**
     * Slot picked on the last release, read by the final frame of the slide.
     */
    int targetIndex;

    /**
     * When true, the next onLayout places the indicator at its slot even without a drag; cleared
     * once used.
     */
    private boolean needsLayout = true;

    private int itemWidth;
    /**
     * Last touch x in view pixels, written by onTouchEvent and read by onLayout to centre the
     * dragged indicator.
     */
    private int touchX;
    private int indicatorX;

    ImageView indicator;

    private LinearLayout itemContainer;

    private List<ButtonItem> items;
    private int backgroundColor = defaultBackgroundColor;
    private int indicatorColor = defaultIndicatorColor;
    /**
     * Size used for the indicator bitmap in setString; starts at 450dp by 50dp and is overwritten
     * by each onMeasure, so the bitmap takes the measured size only if measuring happened before
     * setString.
     */
    private int measuredWidth = ViewUtils.dipToPx(450);
    private int measuredHeight = ViewUtils.dipToPx(50);
    OnBlockChangeListener listener;

    public ToggleButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * Inflates one item view per ButtonItem in list order, so child i is slot i; an icon equal to
     * NO_ICON hides the icon view. Ends by selecting slot 0, whatever currentIndex holds.
     */
    @SuppressLint("InflateParams")
    private void populateItems() {
        for (int i = 0; i < items.size(); i++) {
            ButtonItem item = items.get(i);
            View itemView = View.inflate(getContext(), R.layout.block_header_item, null);

            IconTextView itemIcon = (IconTextView) itemView.findViewById(R.id.item_icon_n);
            TextView itemDes = (TextView) itemView.findViewById(R.id.item_des_n);

            itemDes.setText(item.getDes());
            if (!ButtonItem.NO_ICON.equals(item.getIcon()))
                itemIcon.setIcon(item.getIcon());
            else
                itemIcon.setVisibility(GONE);
            this.itemContainer.addView(itemView);
        }
        setItemState(0, true);
    }

    /**
     * Slides the indicator's left edge from aniFrom to aniTo by laying it out directly on each
     * frame. On the frame that reaches aniTo, the old slot is deselected while currentIndex still
     * holds it. The listener gets (old, new) only when they differ, and only then is the new index
     * stored.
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
                    if (listener != null && currentIndex != targetIndex)
                        listener.onBlockChange(ToggleButton.this, currentIndex, targetIndex);
                    currentIndex = targetIndex;
                }
            }

        });
        animator.start();
    }


    /**
     * Sets the selected flag of child index; does nothing before setString has created the
     * container, and logs and returns for an index outside 0..itemCount-1.
     */
    private void setItemState(int index, boolean selected) {
        if (itemContainer != null) {
            if (index >= itemCount || index < 0) {
                Logger.debug(TAG, "index " + index + " is out of " + itemCount);
                return;
            }
            View itemView = itemContainer.getChildAt(index);

            if (itemView != null)
                itemView.setSelected(selected);
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null)
        {
            // Index 1 of the tb styleable is the background colour and index 0 is the indicator
            // colour. Without attrs, both fields keep their grey and white defaults.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.tb);
            this.backgroundColor = attributes.getColor(1,
                    defaultBackgroundColor);
            this.indicatorColor = attributes.getColor(0,
                    defaultIndicatorColor);
            attributes.recycle();
        }

        // The background is a solid rounded shape in backgroundColor; the 200 radius rounds the
        // ends.
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setCornerRadius(200.0f);
        backgroundShape.setColor(this.backgroundColor);
        // setBackground exists only from Jelly Bean on, so older releases use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            setBackgroundDrawable(backgroundShape);
        else
            setBackground(backgroundShape);
    }

    /**
     * Splits the width into itemCount equal slots: 900 px and 3 items give itemWidth 300, with
     * children at 0, 300 and 600. Any remainder of an uneven division is left at the right. The
     * indicator x is clamped to 0..width-itemWidth but applied only while dragging or when
     * needsLayout is set, so otherwise the position left by animateTo stands.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        itemWidth = getMeasuredWidth() / itemCount;
        itemContainer.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        for (int i = 0; i < itemCount; i++) {
            View child = itemContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Params are rewritten only when the width differs, since setLayoutParams requests yet
            // another layout.
            if (lp.width != itemWidth) {
                lp.width = itemWidth;
                child.setLayoutParams(lp);
            }
            child.layout(itemWidth * i, 0, itemWidth * i + itemWidth, getMeasuredHeight());
        }

        if (dragging){
            // Centres the indicator on the finger: with touchX 520 and width 300 its left edge is
            // 370.
            indicatorX = touchX - indicator.getWidth() / 2;
        } else {
            indicatorX = currentIndex * itemWidth;
        }

        if (indicatorX < 0){
            indicatorX = 0;
        }

        if (indicatorX > getMeasuredWidth() - itemWidth){
            indicatorX = getMeasuredWidth() - itemWidth;
        }

        if (dragging || needsLayout){
            indicator.layout(indicatorX, 0, indicatorX + itemWidth, getMeasuredHeight());
            needsLayout = false;
        }

    }

    /**
     * Takes the given size only when width and height are both EXACTLY; any other mode gives a
     * fixed 300dp by 33dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY){
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            measuredWidth = ViewUtils.dipToPx(300);
            measuredHeight = ViewUtils.dipToPx(33);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Returns true for every event, so the view receives the whole gesture up to ACTION_UP. A move
     * starts a drag only when it falls strictly inside the indicator's current bounds.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clamps the release point so a whole slot fits around it, then picks the slot by
                // integer division: with width 900 and itemWidth 300, x=880 becomes 749 and slot
                // 2, x=40 becomes 150 and slot 0, and x=520 stays and gives slot 1.
                if (touchX - itemWidth / 2 < 0)
                    touchX = itemWidth / 2;
                else if (touchX + itemWidth / 2 > getMeasuredWidth())
                    touchX = getMeasuredWidth() - itemWidth / 2 - 1;

                targetIndex = touchX / itemWidth;
                // After a drag the slide starts where the finger left the indicator; after a tap
                // it starts at the current slot.
                if (dragging)
                    animateTo(touchX - itemWidth / 2, targetIndex * itemWidth);
                else
                    animateTo(currentIndex*itemWidth, targetIndex*itemWidth);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops ancestors from intercepting the rest of the gesture once the finger moves.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                if (touchX > indicator.getLeft() && touchX < indicator.getRight())
                {
                    dragging = true;
                    // The relayout moves the indicator to the finger through the dragging branch
                    // of onLayout.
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
        // Out-of-range indices are logged and ignored. A valid one sets the flags at once, with no
        // slide and no listener call, and needsLayout makes the next layout snap the indicator to
        // the slot.
        if (index >= itemCount || index < 0) {
            Logger.debug(TAG, "index " + index + " is out of " + itemCount);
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
        indicator.requestLayout();
    }

    /*
    set listener for button
     */
    public void setOnBlockChangeListener(OnBlockChangeListener listener){
        this.listener = listener;
    }

    /*
    set items for button
     */
    public void setString(List<ButtonItem> buttonItems) {
        // The indicator is added before the item row, so the row draws on top of it. An empty list
        // makes the division by itemCount throw ArithmeticException.
        this.items = buttonItems;
        this.itemCount = items.size();

        indicator = new ImageView(getContext());
        Bitmap bmp = Bitmap.createBitmap(measuredWidth / itemCount, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        // Grey shadow with a blur radius of a tenth of the height, e.g. 10 px for a 100 px bitmap,
        // centred under the shape.
        paint.setShadowLayer(measuredHeight / 10, 0.0f, 0.0f,
                ViewUtils.getColor2(R.color.grey_mask));
        // The shape is inset 2dp at the top, bottom and right, and its corner radius is half the
        // height less 1dp, which rounds the ends.
        canvas.drawRoundRect(new RectF(0, ViewUtils.dipToPx(2),
                        measuredWidth / itemCount - ViewUtils.dipToPx(2), measuredHeight - ViewUtils.dipToPx(2)),
                measuredHeight/2 - ViewUtils.dipToPx(1), measuredHeight/2 - ViewUtils.dipToPx(1), paint);
        indicator.setImageBitmap(bmp);
        addView(indicator);

        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setGravity(Gravity.CENTER);
        addView(itemContainer);

        populateItems();
    }

}
