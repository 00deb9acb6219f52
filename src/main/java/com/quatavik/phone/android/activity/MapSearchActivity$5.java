/*
 * End listener for the slide-down started in hideInfoLayout. Once the 300 ms translation ends, the
 * panel becomes INVISIBLE, so while it is off-screen it keeps its layout space but takes no
 * clicks. The other callbacks do nothing.
 */
package com.quatavik.phone.android.activity;

import android.animation.Animator;
import android.view.View;

final class MapSearchActivity$5 implements Animator.AnimatorListener {
    MapSearchActivity$5(MapSearchActivity activity) {
        this.activity = activity;
    }

    private MapSearchActivity activity;

    @Override
    public final void onAnimationStart(Animator animator){
    }

    @Override
    public final void onAnimationEnd(Animator animator){
        activity.mInfoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animator){
    }

    @Override
    public final void onAnimationRepeat(Animator animator){
    }
}
