package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that shows all its cells at full height and takes no touches, so a tap reaches the
 * row or page that holds it.
 */
public class NoTouchEventGridView extends GridView {

    public NoTouchEventGridView(Context context) {
        super(context);
    }

    public NoTouchEventGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchEventGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
