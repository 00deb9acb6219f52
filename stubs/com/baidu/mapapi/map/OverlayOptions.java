// Stand-in for the Baidu map SDK's OverlayOptions (not served): the description BaiduMap.addOverlay turns
// into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay create(BaiduMap map);
}
