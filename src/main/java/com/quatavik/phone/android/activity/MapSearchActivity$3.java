/*
 * Keeps the header in step with the filter panel. VISIBLE shows the cancel text and the right icon
 * and hides the finishing left icon, and GONE reverses all three. INVISIBLE and any other value
 * change nothing. The hidden views stay INVISIBLE, so the header layout does not shift.
 */
package com.quatavik.phone.android.activity;

import android.view.View;

import unnamed.VisibilityChangeListener;

final class MapSearchActivity$3 implements VisibilityChangeListener {
    MapSearchActivity$3(MapSearchActivity activity) {
        this.activity = activity;
    }

    private MapSearchActivity activity;

    @Override
    public final void onVisibilityChanged(int visibility){
        if (visibility == View.VISIBLE) {
            activity.mLeftITv.setVisibility(View.INVISIBLE);
            activity.mLeftTv.setVisibility(View.VISIBLE);
            activity.mRightITv.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            activity.mLeftITv.setVisibility(View.VISIBLE);
            activity.mLeftTv.setVisibility(View.INVISIBLE);
            activity.mRightITv.setVisibility(View.INVISIBLE);
        }
    }
}
