/*
 * Shows a map and lists the places around its centre so the user can check a location. Each time
 * the map stops moving, updateLocation sends the centre to a reverse geocoder. The geocoder's
 * callback puts the first result's address into the location text and refills poiList, which the
 * adapter displays. One lookup is also made for the starting map state. The lifecycle methods pass
 * pause, resume and destroy on to the MapView and release the geocoder.
 */
package com.quatavik.phone.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.PoiInfoAdapter;
import unnamed.TitleBarMode;

public class CorrectLocationActivity extends BaseActivity {

    @Bind(R.id.activity_correct_location_map)
    MapView mMapView;
    @Bind(R.id.activity_correct_location_location)
    TextView mLocationTv;
    @Bind(R.id.activity_correct_location_listview)
    ListView mListView;

    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    private LatLng target;
    List<PoiInfo> poiList = new ArrayList<>();
    PoiInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setLayout inflates the layout that contains the
        // MapView.
        SDKInitializer.initialize(BaseApplication.getInstance());
        setLayout(R.layout.activity_correct_location);
    }


    @Override
    public TitleBarMode getTitleBarType() {
        return TitleBarMode.DEFAULT_BACK;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.i18n_correct_location_map);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Everything below depends on the map; if getMap returns null, no geocoder, adapter or
        // listeners are set up.
        baiduMap = mMapView.getMap();
        if (baiduMap != null) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // Zoom is bounded to levels 5 through 18, and the starting zoom of 15 falls inside
            // that range.
            baiduMap.setMaxAndMinZoomLevel(18,5);
            UiSettings settings = baiduMap.getUiSettings();
            settings.setCompassEnabled(false);
            settings.setRotateGesturesEnabled(false);
            settings.setOverlookingGesturesEnabled(false);
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Only the end of a movement triggers a lookup, so a drag sends one request
                    // rather than one per frame.
                    updateLocation(mapStatus);
                }
            });
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                    // An empty or missing result hides the address text and leaves the previous
                    // places in the list.
                    if (!ListUtils.isEmpty(list)) {
                        mLocationTv.setVisibility(View.VISIBLE);
                        mLocationTv.setText(getString(R.string.i18n_show_location) + list.get(0).address);
                        poiList.clear();
                        // The list given to the adapter is refilled in place rather than replaced,
                        // and notifyDataSetChanged then redraws the rows.
                        poiList.addAll(list);
                        adapter.notifyDataSetChanged();
                        mListView.smoothScrollToPosition(0);
                    } else {
                        mLocationTv.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The adapter has to exist before the first lookup below, because the geocoder
            // callback calls notifyDataSetChanged on it.
            adapter = new PoiInfoAdapter(poiList);
            mListView.setAdapter(adapter);
            // Looks up the starting centre once, so the list is filled before the user moves the
            // map.
            updateLocation(baiduMap.getMapStatus());
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    private void updateLocation(MapStatus mapStatus) {
        // target is stored even when it is null, but only a non-null centre is sent; results
        // arrive in onGetReverseGeoCodeResult.
        target = mapStatus.target;
        if (target != null) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView is given each lifecycle call it needs, and the geocoder is destroyed
        // alongside it.
        mMapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }
}
