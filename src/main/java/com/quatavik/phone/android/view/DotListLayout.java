/*
 * A LinearLayout of six dot images, with at most one of them marked selected at a time. initDots
 * builds all six dots once per constructor. selectedIndex records which child carries the selected
 * state, so selectDot and clearSelection can unset that dot before moving on.
 */
package com.quatavik.phone.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;
import unnamed.ViewUtils;

/**
 * 由六个圆点组成的指示器，同一时间只选中一个圆点
 */
public class DotListLayout extends LinearLayout {
    private int selectedIndex = 0;
    private int dotPadding = ViewUtils.dipToPx(5);
    private int topDotPadding = ViewUtils.dipToPx(15);

    public DotListLayout(Context context) {
        super(context);
        initDots(context);
    }

    private void initDots(Context context) {
        for (int i = 0; i < 6; i++) {
            final ImageView dot = new ImageView(context);
            dot.setImageDrawable(getResources().getDrawable(R.drawable.pd_sign_flag_dot));
            // Every dot starts hidden and nothing here shows them, so callers must change their
            // visibility.
            dot.setVisibility(GONE);
            // Only the first dot gets the larger 15 dp top padding, which offsets the whole column
            // of dots.
            if (i == 0) 
                dot.setPadding(dotPadding, topDotPadding, dotPadding, dotPadding);
            else 
                dot.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            addView(dot);
        }
    }

    public DotListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots(context);
    }
    
    public final void clearSelection() {
        // This only unsets the current dot. Index 0 becomes the tracked dot without being marked
        // selected.
        getChildAt(selectedIndex).setSelected(false);
        selectedIndex = 0;
    }
    
    public final void selectDot(int index) {
        // Indexes outside 0 to 5 are ignored and leave the current selection untouched.
        if (index >= 0 && index < 6) {
            getChildAt(selectedIndex).setSelected(false);
            getChildAt(index).setSelected(true);
            selectedIndex = index;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
