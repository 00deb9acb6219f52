package com.quatavik.phone.android.widget;

import android.view.View;

import unnamed.SchemeRouter;

final class FilterView$1 implements View.OnClickListener {

    private FilterView filterView;

    FilterView$1(FilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        // collapse() alone does not set searchPending, so this path starts no new search.
        SchemeRouter.openScheme("room107://metrosearch");
        this.filterView.collapse();
    }
}
