/*
 * Title bar that inflates its content layout, binds it with ButterKnife and slides itself up or
 * down by animating its own top padding. setState picks the padding range from the measured tab
 * row height. It records the new state at once, while the 500 ms animation is still running.
 */
package com.quatavik.phone.android.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quatavik.phone.android.R;

import unnamed.ShowState;
import unnamed.ViewUtils;

public class SearchTitle extends LinearLayout {

    private LinearLayout tabLayout;

    public ShowState state = ShowState.SHOW;

    public SearchTitle(Context context) {
        super(context);
        initView();
    }

    public SearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The inflated view becomes this layout's child, and it must contain tabLayout because
     * computeHeight measures it.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(2130903310, null);
        ButterKnife.bind(this, v);
        tabLayout = (LinearLayout) v.findViewById(R.id.tabLayout);
        v.findViewById(R.id.swipeSearch);
        addView(v);
    }

    private void animatePadding(final int start, final int end) {
        ValueAnimator animator = ObjectAnimator.ofInt(start, end);
        animator.setDuration(500);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the top padding moves; the other three sides are set to zero on each frame.
                int v = (Integer) animation.getAnimatedValue();
                setPadding(0, v, 0, 0);
            }
        });
    }

    /**
     * Measures the tab row with unspecified specs, then adds a dimension resource; a 120 px row
     * and a 16 px dimension give 136.
     */
    private int computeHeight() {
        tabLayout.measure(0, 0);
        return tabLayout.getMeasuredHeight() + ViewUtils.getDimensionPixelSize2(2131296361);
    }

    public final void setState(ShowState state) {
        switch (state) {
            case SHOW:
                animatePadding(-computeHeight(), 0);
                break;
            case HIND:
                // Starts from the current top padding; with padding 0 and a height of 136 it
                // animates to -136, pushing the content above the top edge.
                animatePadding(getPaddingTop(), -computeHeight());
                break;
        }
        this.state = state;
    }
}
