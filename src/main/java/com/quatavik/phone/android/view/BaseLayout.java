package com.quatavik.phone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quatavik.phone.android.R;

/**
 * Only the (Context, int) constructor inflates anything. The others leave the frame empty.
 */
public class BaseLayout extends FrameLayout {

    private LayoutInflater inflater;
    public View errorView;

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
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new FrameLayout.LayoutParams(-1, -1));
        int titleViewHeight = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        // The title bar is full width (-1 is MATCH_PARENT) and exactly title_bar_height pixels
        // tall; the content fills the rest, or all of it when the title bar is gone.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, titleViewHeight);
        final View view = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_titlebar, column, false);
        column.addView(view, lp);
        column.addView(inflater.inflate(layoutId, column, false), new LinearLayout.LayoutParams(-1, 0, 1f));
        // The error page covers the content below the title bar until a retry succeeds.
        errorView = inflater.inflate(R.layout.view_net_error, this, false);
        errorView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams errorLp = new FrameLayout.LayoutParams(-1, -1);
        errorLp.topMargin = titleViewHeight;
        addView(errorView, errorLp);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
