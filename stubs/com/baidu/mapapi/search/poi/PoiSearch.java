// Stand-in for the Baidu search SDK's PoiSearch (not served), written from its callers: a nearby search
// answers from the stand-in's own small set of places (StandInPlaces), by keyword and distance, on the main
// thread after the call returns; no network.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult(
                StandInPlaces.near(option.location, option.radius, option.keyword, option.pageCapacity));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** After destroy no result is delivered. */
    public void destroy() {
        listener = null;
    }
}
