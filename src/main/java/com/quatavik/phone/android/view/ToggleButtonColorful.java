/*
 * Works as a segmented control like ToggleButton but marks the chosen item by colour: each entry
 * carries an A colour pair for icon and text when unselected and a B pair when selected. setItems
 * must come before layout with a non-empty list. It measures the view, adds the rounded thumb
 * behind a row container and inflates one item per entry in A colours, then switches the first to
 * B. Touches update dragging, touchX and currentIndex and request a layout, and onLayout slides
 * the thumb to the finger or under the current item. The listener receives only the new index.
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
import com.quatavik.phone.android.bean.ButtonItemColorful;
import unnamed.ViewUtils;

import java.util.List;
import com.quatavik.phone.android.widget.IconTextView;

public class ToggleButtonColorful extends RelativeLayout {
    private static final int defaultColor = ViewUtils.getColor(R.color.white);
    private static final int defaultThumbColor = ViewUtils.getColor(R.color.toggle_thumb);
    
    private LinearLayout container;
    private ImageView thumb;
    /**
     * Indicates whether current response is on Button or on Thumb which is in sliding
     */
    private boolean dragging = false;
    /**
     * touchX holds the last touch position for layout, thumbLeft the thumb's left edge, and
     * newIndex the item chosen on release.
     */
    private int thumbLeft, newIndex, touchX;
    /**
     * In total, I have n options
     */
    private int count = 3;
    /**
     * The index of current active option 
     */
    private int currentIndex = 0;
    /**
     * Each optioin's width
     */
    private int itemWidth;

    private LayoutInflater inflater;
    private List<ButtonItemColorful> items;
    private ColorfulSelectionListener listener;
    
    private int backgroundColor;

    /**
     * Recolours one item from its entry in items, B colours when selected and A otherwise. The
     * container check makes calls before setItems do nothing, and once the container exists items
     * is already set.
     */
    private void setItemSelected(int index, boolean selected) {
        if (container != null) {
        	View view = container.getChildAt(index);
        	IconTextView icon = (IconTextView) view.findViewById(R.id.toggle_icon);
        	TextView text = (TextView) view.findViewById(R.id.toggle_text);
        	
        	ButtonItemColorful item = items.get(index);
        	
        	if(selected){
        		icon.setTextColor(item.getIconColorB());
        		text.setTextColor(item.getDesColorB());
        	}else{
        		icon.setTextColor(item.getIconColorA());
        		text.setTextColor(item.getDesColorA());
        	}
        }
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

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

    public final void setListener(ColorfulSelectionListener listener) {
        this.listener = listener;
    }

    public final void setItems(List<ButtonItemColorful> items) {
        this.items = items;

        // Measuring with 0 specs, which is unspecified mode, yields a provisional width for
        // itemWidth; onLayout recomputes it once the real size is known.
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
        // Added before the container, so the thumb draws behind the items.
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
            View view = inflater.inflate(R.layout.item_toggle_button, null);
            IconTextView icon = (IconTextView) view.findViewById(R.id.toggle_icon);
            TextView text = (TextView) view.findViewById(R.id.toggle_text);
            
            ButtonItemColorful item = items.get(i); 
             
            // Everything starts in A colours; setItemSelected(0, true) below then switches only
            // the first item to B.
            icon.setTextColor(item.getIconColorA());
            if (item.getIcon() != ButtonItemColorful.NO_ICON) {
                icon.setIcon(item.getIcon());
            } else {
                icon.setVisibility(View.GONE);
            }
            
            text.setTextColor(item.getDesColorA());
            text.setText(item.getDes());
            
            container.addView(view);
        }
        setItemSelected(0, true);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Reads the ToggleButton styleable: index 1 is the background colour, defaulting to
            // white. Without an attribute set, backgroundColor stays 0, which is transparent.
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.ToggleButton);
            backgroundColor = a.getColor(1, defaultColor);
            a.getColor(0, defaultColor);
            a.recycle();
        }

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(200);
        backgroundDrawable.setColor(backgroundColor);

        // setBackground was added in API 16; earlier versions need setBackgroundDrawable.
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
        // Recomputed on each layout from the measured width, so each item and the thumb get width
        // / count pixels, and any remainder is left empty at the right.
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

        // For width 300 and 3 items, itemWidth is 100. Dragging at x 20 gives 20 - 50 = -30,
        // clamped to 0; at rest with currentIndex 2, the thumb sits at 200.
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
        // Recorded for every event so onLayout can centre the thumb on the finger while dragging.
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
            // touchX has just been clamped to 0..width-1. The min covers a width that count does
            // not divide: with width 301, itemWidth is 100, and x 300 gives 3, capped to 2.
            newIndex = Math.min(touchX / itemWidth, count - 1);

            setItemSelected(currentIndex, false);
            setItemSelected(newIndex, true);

            // Only a real change reaches the listener, and it fires before currentIndex is
            // updated.
            if(listener != null && currentIndex != newIndex ){
    			listener.onIndexChanged(newIndex);
    		}
            
            currentIndex = newIndex;

            break;
        }

        case MotionEvent.ACTION_MOVE: {
            if (getParent() != null) {
                // Keeps a scrolling parent from intercepting the drag once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        }
        }

        // The relayout after each event moves the thumb; returning true claims the rest of the
        // gesture, which is needed to receive ACTION_UP.
        requestLayout();

        return true;
    }
}
