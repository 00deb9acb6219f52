package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quatavik.phone.android.R;

/**
 * Only the (Context, int) constructor inflates anything. The others leave the frame empty.
 */
public class BaseLayout extends FrameLayout {

    private LayoutInflater inflater;

    public BaseLayout(Context context) {
        super(context);
    }

    /**
     * The content is added first and the title bar second, so the title bar draws on top of the
     * content and sits along the top edge.
     */
    public BaseLayout(Context context, int layoutId) {
        super(context);
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(layoutId, null), new FrameLayout.LayoutParams(-1, -1));
        int titleViewHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        // The title bar is full width (-1 is MATCH_PARENT) and exactly title_height pixels tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, titleViewHeight);
        final View view = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_layout,null);
        addView(view, lp);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
