// Stand-in for the Baidu map SDK's BaiduMap (not served), written from its callers: the state of a MapView,
// its markers, info window, centre and zoom (kept within the set zoom range), and its listeners. A status
// change tells the status listener at once (start, change, finish).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    InfoWindow infoWindow;
    private MapStatus status = new MapStatus(new LatLng(39.915143, 116.403981), 12);
    private float maxZoom = 21;
    private float minZoom = 3;
    private final UiSettings uiSettings = new UiSettings();
    OnMapTouchListener touchListener;
    OnMapLongClickListener longClickListener;
    OnMarkerClickListener markerClickListener;
    OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** The stand-in draws one plain map whatever the type. */
    public void setMapType(int type) {
    }

    /** The stand-in draws no own-location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        move(status.target, status.zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (statusListener != null) statusListener.onMapStatusChangeStart(status);
        move(update.target != null ? update.target : status.target,
                Float.isNaN(update.zoom) ? status.zoom : update.zoom);
        if (statusListener != null) statusListener.onMapStatusChange(status);
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void move(LatLng target, float zoom) {
        status = new MapStatus(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        if (overlay instanceof Marker) markers.add((Marker) overlay);
        view.invalidate();
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }
}
