/*
 * Takes a location fix for the map search screen and stores it as the current coordinates. When
 * the fix has no position, it stores the activity's defaults instead. On the first fix, or after a
 * relocate request, it clears the map, zooms to level 14 and pans to the point. It then adds a
 * center marker, records the point as the clicked position and starts a house search. Location
 * updates stop after every fix that gets past the null checks.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.activity.MapSearchActivity;

public final class MapSearchLocationListener implements BDLocationListener {
    private MapSearchActivity activity;

    public MapSearchLocationListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // When the fix, the map view or the map is missing, nothing is stored and the location
        // client is not stopped here.
        if (location == null || activity.mMapView == null || MapSearchActivity.getBaiduMap(activity) == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Double.MIN_VALUE marks a missing coordinate. If either coordinate is missing, both
        // switch to the defaults.
        if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            MapSearchActivity.setLatitude(activity, latitude);
            MapSearchActivity.setLongitude(activity, longitude);
        } else {
            MapSearchActivity.setLatitude(activity, MapSearchActivity.getDefaultLatitude(activity));
            MapSearchActivity.setLongitude(activity, MapSearchActivity.getDefaultLongitude(activity));
        }

        if (MapSearchActivity.isFirstLocate(activity) || MapSearchActivity.isRelocating(activity)) {
            // Both flags are cleared first, so a later fix only updates the stored coordinates.
            MapSearchActivity.setFirstLocate(activity, false);
            MapSearchActivity.setRelocating(activity, false);
            MapSearchActivity.getBaiduMap(activity).clear();

            LatLng cenpt = new LatLng(MapSearchActivity.getLatitude(activity), MapSearchActivity.getLongitude(activity));
            MapSearchActivity.getBaiduMap(activity).setMapStatus(MapStatusUpdateFactory.zoomTo(14));

            MapSearchActivity.getBaiduMap(activity).animateMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));
            Bitmap bitmap = AppUtils.createBitmapFromView(activity.getLayoutInflater().inflate(R.layout.map_center_layout, null));
            if (null != bitmap) {
                BitmapDescriptor centerMapPoint = BitmapDescriptorFactory.fromBitmap(bitmap);
                OverlayOptions overlayOptions = new MarkerOptions().position(cenpt).icon(centerMapPoint);
                MapSearchActivity.getBaiduMap(activity).addOverlay(overlayOptions);
                // The position is stored as "longitude,latitude": for example, latitude 39.9 and
                // longitude 116.4 give "116.4,39.9". This step is skipped when the marker bitmap
                // could not be built.
                MapSearchActivity.setClickedPosition(activity, (String.valueOf(MapSearchActivity.getLongitude(activity))
                        + "," + String.valueOf(MapSearchActivity.getLatitude(activity))));
            }

            MapSearchActivity.searchHouses(activity);
        }
        MapSearchActivity.getLocationClient(activity).stop();
    }
}
