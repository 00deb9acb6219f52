/*
 * Map touch listener that onLayoutReady registers. Every touch event the map reports, whatever its
 * action, hides the soft keyboard for this activity.
 */
package com.quatavik.phone.android.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;

import unnamed.ViewUtils;

public final class MapSearchActivity$1 implements OnMapTouchListener {
    MapSearchActivity$1(MapSearchActivity activity) {
        this.activity = activity;
    }

    private MapSearchActivity activity;

    @Override
    public final void onTouch(MotionEvent event){
        ViewUtils.hideKeyboard(activity);
    }
}
