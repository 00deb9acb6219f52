// Stand-in for the Baidu map SDK's UiSettings (not served). The stand-in map has no compass, rotation or
// tilt; of the gestures it has (drag, tap, long press), dragging can be switched off.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
