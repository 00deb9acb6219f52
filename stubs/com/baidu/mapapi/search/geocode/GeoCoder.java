// Stand-in for the Baidu search SDK's GeoCoder (not served), written from its callers: a reverse geocode
// answers with the stand-in's places (StandInPlaces) within 1000 m of the point, nearest first, on the main
// thread after the call returns; no network.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                StandInPlaces.near(option.location, 1000, null, 10));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** After destroy no result is delivered. */
    public void destroy() {
        listener = null;
    }
}
