/*
 * Timer-thread task from scheduleHintFade. It touches no views itself and only posts
 * MapSearchActivity$6$1 to the UI thread.
 */
package com.quatavik.phone.android.activity;

import java.util.TimerTask;

import unnamed.ViewUtils;

final class MapSearchActivity$6 extends TimerTask {
    final MapSearchActivity activity;

    MapSearchActivity$6(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        ViewUtils.runOnUiThread(new MapSearchActivity$6$1(MapSearchActivity$6.this));
    }
}
