/*
 * Runs when the filter panel reports a search. It searches with the panel settings plus the
 * current position through buildSearchFilter, then refreshes the summary text on mMoreTv from the
 * panel.
 */
package com.quatavik.phone.android.activity;

import unnamed.FilterSearchListener;
import unnamed.SearchController;

final class MapSearchActivity$4 implements FilterSearchListener {
    MapSearchActivity$4(MapSearchActivity activity) {
        this.activity = activity;
    }

    private MapSearchActivity activity;

    @Override
    public final void onFilterSearch(){
        SearchController.getInstance().search(activity.buildSearchFilter());
        activity.mMoreTv.setText(activity.mMapFilterView.getSearchDescription());
    }
}
