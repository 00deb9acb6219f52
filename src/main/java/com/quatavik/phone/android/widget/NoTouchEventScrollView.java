/*
 * A ScrollView whose constructors all funnel into the three-argument one, passing null attributes
 * and a zero default style when none are given; it adds no behavior of its own.
 */
package com.quatavik.phone.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoTouchEventScrollView extends ScrollView {

    public NoTouchEventScrollView(Context context) {
        this(context, null);
    }

    public NoTouchEventScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTouchEventScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
