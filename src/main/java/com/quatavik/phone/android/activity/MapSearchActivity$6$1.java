/*
 * Runs on the UI thread for MapSearchActivity$6. It fades the hint from 1 to 0 over 1000 ms, but
 * only while the hint's alpha is exactly 1.
 */
package com.quatavik.phone.android.activity;

final class MapSearchActivity$6$1 implements Runnable {
    MapSearchActivity$6$1(MapSearchActivity$6 timerTask) {
        this.timerTask = timerTask;
    }

    private MapSearchActivity$6 timerTask;

    @Override
    public final void run(){
        if (timerTask.activity.mLongClickHint.getAlpha() == 1) {
            timerTask.activity.fadeHint(1f, 0f, 1000);
        }
    }
}
