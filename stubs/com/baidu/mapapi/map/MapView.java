// Stand-in for the Baidu map SDK's MapView (not served), written from its callers: a plain View with no map
// tiles. It draws the BaiduMap's markers and info window on a blank ground (Web Mercator placement around the
// map centre), and turns touches into the map's events: tap on a marker, long press at a point, drag to move
// the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector gestures;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = map.markers.size() - 1; i >= 0; i--) {
                    Marker marker = map.markers.get(i);
                    Bitmap icon = marker.icon == null ? null : marker.icon.bitmap;
                    float x = screenX(marker.position);
                    float y = screenY(marker.position);
                    if (icon != null && Math.abs(e.getX() - x) <= icon.getWidth() / 2f
                            && e.getY() <= y && e.getY() >= y - icon.getHeight()) {
                        if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.longClickListener != null) {
                    map.longClickListener.onMapLongClick(fromScreen(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!map.getUiSettings().gesturesEnabled) return false;
                if (!dragging && map.statusListener != null) {
                    map.statusListener.onMapStatusChangeStart(map.getMapStatus());
                }
                dragging = true;
                map.move(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy), map.getMapStatus().zoom);
                if (map.statusListener != null) map.statusListener.onMapStatusChange(map.getMapStatus());
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (map.touchListener != null) map.touchListener.onTouch(event);
        gestures.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            if (map.statusListener != null) map.statusListener.onMapStatusChangeFinish(map.getMapStatus());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Marker marker : map.markers) {
            Bitmap icon = marker.icon == null ? null : marker.icon.bitmap;
            if (icon != null) {
                canvas.drawBitmap(icon, screenX(marker.position) - icon.getWidth() / 2f,
                        screenY(marker.position) - icon.getHeight(), null);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View v = window.view;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(unspecified, unspecified);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.save();
            canvas.translate(screenX(window.position) - v.getMeasuredWidth() / 2f,
                    screenY(window.position) + window.yOffset - v.getMeasuredHeight());
            v.draw(canvas);
            canvas.restore();
        }
    }

    /** Width of the whole world in pixels at the current zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) * getResources().getDisplayMetrics().density;
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2f + worldX(p) - worldX(map.getMapStatus().target));
    }

    private float screenY(LatLng p) {
        return (float) (getHeight() / 2f + worldY(p) - worldY(map.getMapStatus().target));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double wx = worldX(centre) + x - getWidth() / 2f;
        double wy = worldY(centre) + y - getHeight() / 2f;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new LatLng(latitude, wx / worldSize() * 360 - 180);
    }
}
