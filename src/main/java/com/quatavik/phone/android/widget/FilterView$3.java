/*
 * Shows and hides the FilterView around its height animation. The stored starting fraction tells
 * the two directions apart: 0.2 means opening and 1.0 means closing.
 */
package com.quatavik.phone.android.widget;

import android.animation.Animator;
import android.view.View;

final class FilterView$3 implements Animator.AnimatorListener {

    /**
     * Holds the animation's start value, which animateHeight passes in as its first argument, not
     * a target or an alpha.
     */
    private Float targetAlpha;
    private FilterView filterView;

    FilterView$3(FilterView view, Float f) {
        this.filterView = view;
        this.targetAlpha = f;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The Float is unboxed, and it matches exactly because expand() passes the same 0.2f
        // literal.
        if (this.targetAlpha == 0.2f) {
            filterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The panel is hidden only once closing ends, and a search queued by search() then fires.
        if (targetAlpha == 1.0f) {
            filterView.setVisibility(View.GONE);
            if (filterView.searchPending && filterView.filterSearchListener != null) {
                filterView.filterSearchListener.onFilterSearch();
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
