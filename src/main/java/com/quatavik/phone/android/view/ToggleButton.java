/*
 * Implements a pill-shaped segmented control: a row of equal-width items with a rounded thumb
 * behind them that follows the finger and settles on the chosen item. setItems must be called with
 * a non-empty list before the view is laid out; it measures the view, adds the thumb and then the
 * item container, and inflates one item per entry. onLayout places the thumb from shared state:
 * the last touch x while dragging, currentIndex otherwise. onTouchEvent and setCurrentIndex update
 * that state and request a new layout. The listener hears only about changes made by touch.
 */
package com.quatavik.phone.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.ButtonItem;
import unnamed.ViewUtils;

import java.util.List;
import com.quatavik.phone.android.widget.IconTextView;

public class ToggleButton extends RelativeLayout {
    private static final int defaultColor = ViewUtils.getColor(R.color.white);
    private static final int defaultThumbColor = ViewUtils.getColor(R.color.toggle_thumb);
    
    private LinearLayout container;
    private ImageView thumb;
    /**
     * 指示当前响应的是Button还是滑动中的Thumb
     */
    private boolean dragging = false;
    /**
     * touchX is the last touch position, thumbLeft is the thumb's left edge from the last layout,
     * and newIndex is the item picked on release.
     */
    private int thumbLeft, newIndex, touchX;
    /**
     * 共n个选项
     */
    private int count = 3;
    /**
     * 当前选中项的索引
     */
    private int currentIndex = 0;
    /**
     * 每个选项的宽度
     */
    private int itemWidth;

    private LayoutInflater inflater;
    private List<ButtonItem> items;
    private SearchListener listener;
    
    private int backgroundColor;

    /**
     * Before setItems there is no container, so selection calls are ignored.
     */
    private void setItemSelected(int index, boolean selected) {
        if (container != null)
            container.getChildAt(index).setSelected(selected);
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Out-of-range indexes are ignored. The listener is not told, and requestLayout moves the
     * thumb under the new item.
     */
    public final void setCurrentIndex(int index) {
        if (index < count && index >= 0) {
            setItemSelected(currentIndex, false);
            this.currentIndex = index;
            setItemSelected(currentIndex, true);
            requestLayout();
        } else {
        }
    }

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

    public final void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public final void setItems(List<ButtonItem> items) {
        this.items = items;

        // Measuring with 0 specs, which is unspecified mode, gives a width before the first layout
        // so itemWidth has a value; onLayout recomputes it from the real width.
        measure(0, 0);

        this.count = this.items.size();
        itemWidth = getMeasuredWidth() / count;

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The sliding thumb
        thumb = new ImageView(getContext());
        GradientDrawable thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(getResources().getColor(R.color.toggle_thumb));
        thumbDrawable.setCornerRadius(200);
        thumb.setImageDrawable(thumbDrawable);
        // The thumb is added before the container so it is drawn underneath the item labels.
        addView(thumb);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        addView(container);

        populateItems();
    }

    @SuppressLint("InflateParams")
	private void populateItems() {
        for (int i = 0; i < items.size(); i++) {
            ButtonItem buttonItem = items.get(i);
            View view = inflater.inflate(R.layout.item_toggle_button, null);
            IconTextView icon = (IconTextView) view.findViewById(R.id.toggle_icon);
            TextView text = (TextView) view.findViewById(R.id.toggle_text);
            
            text.setText(buttonItem.getDes());
            
            // Items without an icon set the icon view to GONE so it takes no room.
            if (buttonItem.getIcon() != ButtonItem.NO_ICON) {
                icon.setIcon(buttonItem.getIcon());
            } else {
                icon.setVisibility(View.GONE);
            }

            container.addView(view);
        }
        setItemSelected(0, true);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.ToggleButton);
            // Attribute index 1 sets the background, defaulting to white; with no attribute set,
            // backgroundColor stays 0, a fully transparent color.
            backgroundColor = a.getColor(1, defaultColor);
            a.getColor(0, defaultColor);
            a.recycle();
        }

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(200);
        backgroundDrawable.setColor(backgroundColor);

        // setBackground only exists from API 16, so older devices use the older setter.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        itemWidth = getMeasuredWidth() / count;

        // Layout the container
        container.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // Make the items have the same width
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);

            int childLeft = i * itemWidth;
            view.layout(childLeft, 0, childLeft + itemWidth, getMeasuredHeight());
        }

        // Example with width 300 and 3 items, so itemWidth is 100: dragging at x 280 puts the
        // thumb at 280 - 50 = 230, which is clamped to 300 - 100 = 200. At rest with currentIndex
        // 1, it sits at 100.
        if (dragging) {
            thumbLeft = touchX - thumb.getWidth() / 2;
        } else {
            thumbLeft = currentIndex * itemWidth;
        }

        if (thumbLeft < 0) {
            thumbLeft = 0;
        }
        if (thumbLeft > getMeasuredWidth() - itemWidth) {
            thumbLeft = getMeasuredWidth() - itemWidth;
        }

        thumb.layout(thumbLeft, 0, thumbLeft + itemWidth, getMeasuredHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored on every event so the next layout can place the thumb under the finger.
        touchX = (int) event.getX();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            dragging = true;
            break;
        }

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
            dragging = false;

            if (touchX < 0) {
                touchX = 0;
            } else if (touchX >= getMeasuredWidth()) {
                touchX = getMeasuredWidth() - 1;
            }
            // Clamping first keeps the index in range. With width 301 and 3 items, itemWidth is
            // 100, and a release at x 300 gives 3, which is capped to 2.
            newIndex = touchX / itemWidth;
            if (newIndex >= count) {
                newIndex = count - 1;
            }

            setItemSelected(currentIndex, false);
            setItemSelected(newIndex, true);

            // The listener runs before currentIndex is updated, so it gets the old and new index,
            // and getCurrentIndex still returns the old one during the call.
            if(listener != null && currentIndex != newIndex ){
    			listener.onIndexChanged(this, currentIndex, newIndex);
    		}
            
            currentIndex = newIndex;

            break;
        }

        case MotionEvent.ACTION_MOVE: {
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        }
        }

        // Every event triggers a relayout, which is what moves the thumb; returning true keeps the
        // following events of the gesture coming here.
        requestLayout();

        return true;
    }
}
