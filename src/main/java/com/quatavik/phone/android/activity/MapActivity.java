/*
 * Shows a Baidu map centred on a location passed in the intent extras, with a labelled position
 * marker, custom zoom and back buttons, and a strip of place categories. onCreate initialises the
 * SDK before inflating the layout, configures the map, places the marker, then fills the category
 * strip and creates a PoiSearch whose result listener is built with this activity. Clicking a
 * category runs a nearby search around the stored coordinates. Markers made by addPoiMarkers carry
 * a name and address that onMarkerClick reads back to open an info window. The static helpers take
 * the activity explicitly and give callers outside the class access to the private map. The zoom
 * buttons are enabled or disabled to match the 5 to 18 zoom range set on the map.
 */
package com.quatavik.phone.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.PoiSearchItem;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.PoiSearchItemAdapter;
import unnamed.PoiSearchListener;
import unnamed.ViewUtils;

public class MapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Created at the end of onCreate, destroyed and set to null in onDestroy; searchNearby checks
     * for null so a late click after destruction sends no request.
     */
    PoiSearch poiSearch;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Filled from the extras with Bundle.getDouble, which yields 0.0 for a missing key, so once
     * extras exist this is never null; searchNearby and addCenterMarker unbox it.
     */
    Double latitude;
    private IconTextView zoomInButton;
    private IconTextView zoomOutButton;
    private IconTextView backButton;
    private MapStatus mapStatus;
    private View popupView;
    private TextView positionTextView;
    private String position;
    Double longitude;
    @Bind(R.id.hlv_map_poi_search)
    HorizontalListView mPoiSearchHlv;
    /**
     * Index into the category list of the highlighted item; -1 means none has been clicked yet.
     */
    int selectedPoiIndex = -1;

    /**
     * A null result or an empty POI list adds nothing. Each POI gets its own freshly inflated
     * popup rendered to a bitmap as its icon; if rendering returns null that POI gets no marker.
     */
    public static void addPoiMarkers(MapActivity activity, PoiResult poiResult) {
        if (poiResult == null)
            return;
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        if (ListUtils.isEmpty(poiInfos))
            return;
        for (PoiInfo poiInfo : poiInfos) {
            View popup = activity.getLayoutInflater().inflate(R.layout.popup_map_poi, null);

            Bitmap bitmap = AppUtils.viewToBitmap(popup);
            if (bitmap != null) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                MarkerOptions option = new MarkerOptions().position(poiInfo.location).icon(bitmapDescriptor);
                // addOverlay returns the general overlay type; options built from MarkerOptions
                // give a Marker, which is needed to attach extra info.
                Marker marker = (Marker) activity.baiduMap.addOverlay(option);
                // Keep the POI details on the marker for the info window
                Bundle bundle = new Bundle();
                // These keys must match the ones onMarkerClick reads, or the info window never
                // opens.
                bundle.putString("poi_name", poiInfo.name);
                bundle.putString("poi_address", poiInfo.address);
                marker.setExtraInfo(bundle);
            }
        }
    }

    /**
     * Exposes the private map to code outside the class that only holds the activity.
     */
    public static BaiduMap getBaiduMap(MapActivity activity) {
        return activity.baiduMap;
    }

    /**
     * The limits match setMaxAndMinZoomLevel(18, 5) in onCreate. For example, at zoom 18.0 zoom-in
     * is disabled and zoom-out enabled; at 12.0 both are enabled.
     */
    private void updateZoomButtons() {
        float zoom = baiduMap.getMapStatus().zoom;
        if (zoom >= 18.0F) {
            zoomInButton.setEnabled(false);
        } else {
            zoomInButton.setEnabled(true);
        }
        if (zoom <= 5.0F) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
        }
    }

    public void onClick(View v) {
        // The base class handles its own click ids first; this switch then handles only the three
        // buttons of this screen.
        super.onClick(v);
        float zoom;
        switch (v.getId()) {
            case R.id.btn_zoom_in:
                mapStatus = baiduMap.getMapStatus();
                // Steps one whole level from the current zoom, e.g. 15.0 becomes 16.0.
                zoom = mapStatus.zoom + 1.0F;
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
                // Updates the buttons right after a button zoom; zooms made by gestures are
                // handled in onMapStatusChangeFinish.
                updateZoomButtons();
                break;
            case R.id.btn_zoom_out:
                mapStatus = baiduMap.getMapStatus();
                zoom = mapStatus.zoom - 1.0F;
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
                updateZoomButtons();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Needs latitude and longitude already set, since both are unboxed into the LatLng.
     */
    public static void addCenterMarker(MapActivity activity) {
        LatLng latLng = new LatLng(activity.latitude, activity.longitude);
        View popup = activity.getLayoutInflater().inflate(R.layout.popup_map_position, null);
        TextView positionTextView = (TextView) popup.findViewById(R.id.txt_map_position);
        // INVISIBLE rather than GONE, so the label keeps its space in the rendered bitmap while
        // showing no text.
        positionTextView.setVisibility(View.INVISIBLE);

        Bitmap bitmap = AppUtils.viewToBitmap(popup);
        if (bitmap != null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            activity.baiduMap.addOverlay(option);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK has to be initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(BaseApplication.getInstance());
        setLayout(R.layout.activity_map);
        backButton = (IconTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        zoomInButton = (IconTextView) findViewById(R.id.btn_zoom_in);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (IconTextView) findViewById(R.id.btn_zoom_out);
        zoomOutButton.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.baidu_map_view);
        // The built-in controls are hidden because the icon buttons above replace them.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        baiduMap = mapView.getMap();
        if (baiduMap != null) {
            baiduMap.setOnMapStatusChangeListener(this);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            // Zoom range 5 to 18, the same bounds updateZoomButtons checks.
            baiduMap.setMaxAndMinZoomLevel(18.0F, 5.0F);
            UiSettings settings = baiduMap.getUiSettings();
            settings.setCompassEnabled(false);
            settings.setRotateGesturesEnabled(false);
            settings.setOverlookingGesturesEnabled(false);
            baiduMap.setOnMarkerClickListener(this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getSerializable("houseListItem");
            latitude = bundle.getDouble("map_latitude");
            longitude = bundle.getDouble("map_longitude");
            position = bundle.getString("map_position");
            if (latitude != null && longitude != null) {
                try {
                    LatLng latLng = new LatLng(latitude, longitude);
                    // Centres the map on the passed point at zoom 15.
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 15.0f);
                    if (baiduMap != null) {
                        baiduMap.setMapStatus(update);
                        popupView = getLayoutInflater().inflate(R.layout.popup_map_position, null);
                        positionTextView = (TextView) popupView.findViewById(R.id.txt_map_position);
                        // With no position text, the label keeps whatever text the layout gives
                        // it.
                        if (!TextUtils.isEmpty(position))
                            positionTextView.setText(position);

                        Bitmap bitmap = AppUtils.viewToBitmap(popupView);
                        if (bitmap != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                            baiduMap.addOverlay(option);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Eight fixed categories; each item's name is what a click sends to searchNearby as the
        // keyword.
        final List<PoiSearchItem> items = new ArrayList<>();
        items.add(new PoiSearchItem("公交", "e660"));
        items.add(new PoiSearchItem("地铁", "e661"));
        items.add(new PoiSearchItem("餐饮", "e662"));
        items.add(new PoiSearchItem("购物", "e663"));
        items.add(new PoiSearchItem("电影", "e664"));
        items.add(new PoiSearchItem("超市", "e665"));
        items.add(new PoiSearchItem("银行", "e666"));
        items.add(new PoiSearchItem("医院", "e65f"));
        final PoiSearchItemAdapter poiAdapter = new PoiSearchItemAdapter(items);
        mPoiSearchHlv.setAdapter(poiAdapter);
        mPoiSearchHlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selects the new item before clearing the old one. Clicking the item already
                // selected (say index 2 twice) sets it true and then false, so it ends
                // unhighlighted while the search still runs.
                items.get(position).setSelected(true);
                if (selectedPoiIndex >= 0)
                    items.get(selectedPoiIndex).setSelected(false);
                selectedPoiIndex = position;
                poiAdapter.notifyDataSetChanged();
                PoiSearchItem searchItem = poiAdapter.getPoiSearchItem(position);

                searchNearby(searchItem.getName());
            }
        });
        // Clicks only arrive after onCreate returns, so the search object exists by the time
        // searchNearby runs.
        poiSearch = PoiSearch.newInstance();
        PoiSearchListener poiSearchListener = new PoiSearchListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    /**
     * Requests at most 20 POIs within 2000 metres of the stored coordinates. The results arrive
     * later through the listener set in onCreate, not as a return value.
     */
    private void searchNearby(String keyword) {
        PoiNearbySearchOption searchOption = new PoiNearbySearchOption();
        searchOption.keyword(keyword);
        searchOption.pageCapacity(20);
        searchOption.location(new LatLng(latitude, longitude));
        searchOption.radius(2000);
        if (poiSearch != null)
            poiSearch.searchNearby(searchOption);
    }

    /**
     * Releases the search before the map view, then lets the base class finish its teardown.
     */
    protected void onDestroy() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    protected void onPause() {
        // The MapView has to receive the activity's pause and resume so the map can stop and
        // restart its rendering.
        mapView.onPause();
        super.onPause();
    }

    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * Keeps the zoom buttons in step after pinch or double-tap zooms as well as button zooms.
     */
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        updateZoomButtons();
    }

    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if (bundle == null)
            return false;

        String address = bundle.getString("poi_address");
        String name = bundle.getString("poi_name");
        if (TextUtils.isEmpty(address))
            return false;

        View popup = View.inflate(this, R.layout.popup_map_poi_item, null);
        TextView txtName = (TextView) popup.findViewById(R.id.txt_map_poi_name);
        TextView txtAddress = (TextView) popup.findViewById(R.id.txt_map_poi_address);
        txtName.setText(name);
        txtAddress.setText(address);

        // The info window is anchored at the marker and offset by the negated pixel size of
        // common_size_34.
        InfoWindow infoWindow = new InfoWindow(popup, marker.getPosition(), -ViewUtils.getDimensionPixelSize2(R.dimen.common_size_34));
        baiduMap.showInfoWindow(infoWindow);
        return true;
    }
}
