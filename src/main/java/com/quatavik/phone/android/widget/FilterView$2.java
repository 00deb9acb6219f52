/*
 * Resizes the FilterView on each frame of its open or close animation, setting the layout height
 * to the animated fraction times GlobalParams.screenHeight.
 */
package com.quatavik.phone.android.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import unnamed.GlobalParams;

final class FilterView$2 implements ValueAnimator.AnimatorUpdateListener {

    private FilterView filterView;

    FilterView$2(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = filterView.getLayoutParams();
        // For example, a fraction of 0.2 on a 1920-pixel screen gives 384 pixels; the cast drops
        // any fraction.
        params.height = (int) (value * GlobalParams.screenHeight);
        filterView.setLayoutParams(params);
    }
}
