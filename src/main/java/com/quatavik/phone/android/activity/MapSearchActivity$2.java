/*
 * Handles a long click on the map. It slides away an open info panel, stores the pressed point as
 * "longitude,latitude", shows the loading dialog and starts a search there. onEvent(SearchData)
 * dismisses that dialog when the response arrives.
 */
package com.quatavik.phone.android.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.model.LatLng;

final class MapSearchActivity$2 implements OnMapLongClickListener {
    MapSearchActivity$2(MapSearchActivity activity) {
        this.activity = activity;
    }

    private MapSearchActivity activity;

    @Override
    public final void onMapLongClick(LatLng latLng){
        if (activity.mInfoLayout.isShown()) {
            activity.hideInfoLayout();
        }
        // The clicked position has to be stored before searchHouses runs, because searchHouses
        // reads clickedPosition rather than position.
        MapSearchActivity.setClickedPosition(activity, String.valueOf(latLng.longitude) + "," + String.valueOf(latLng.latitude));
        activity.delegate.showLoadingDialog();
        MapSearchActivity.searchHouses(activity);
    }
}
