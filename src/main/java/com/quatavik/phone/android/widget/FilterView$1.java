package com.quatavik.phone.android.widget;

import android.app.Activity;
import android.view.View;

import unnamed.SchemeRouter;

final class FilterView$1 implements View.OnClickListener {

    private FilterView filterView;

    FilterView$1(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        // collapse() alone does not set searchPending: the position picked comes back to the
        // screen under request code 25, which searches with it.
        SchemeRouter.openScheme((Activity) filterView.getContext(), "room107://metrosearch", 25);
        this.filterView.collapse();
    }
}
