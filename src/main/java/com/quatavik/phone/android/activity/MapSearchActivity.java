/*
 * Map screen that searches houses for rent and draws them as price markers on a Baidu map.
 * onLayoutReady sets up the header, the filter panel from the intent's SearchFilter, the map
 * listeners and the location client, then either starts location or searches the given position.
 * Search results arrive in onEvent(SearchData), which clears the map, adds one marker per located
 * house and recenters. A marker click swaps the marker icons and fills the info panel from the
 * house stored in the marker's extra Bundle. Clicking that panel opens the detail screen.
 */
package com.quatavik.phone.android.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.GenderType;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.bean.RentType;
import com.quatavik.phone.android.bean.SearchFilter;
import com.quatavik.phone.android.bean.Subscribe;
import com.quatavik.phone.android.net.response.SearchData;
import com.quatavik.phone.android.net.response.UpdateSubscribeData;
import com.quatavik.phone.android.widget.HorizontalListView;
import com.quatavik.phone.android.widget.IconTextView;
import com.quatavik.phone.android.widget.FilterView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiClient;
import unnamed.ServiceApi;
import unnamed.AppUtils;
import unnamed.GlobalParams;
import unnamed.SubscribeManager;
import unnamed.HouseTagButtonAdapter;
import unnamed.ListUtils;
import unnamed.MapSearchLocationListener;
import unnamed.MapStatusListener;
import unnamed.PrefsStore;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.SchemeRouter;
import unnamed.SearchCallback;
import unnamed.SearchController;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;

/**
 * The activity is also the map's marker-click listener, registered in onLayoutReady. The bound
 * fields are package-private or public because MapSearchActivity$$ViewBinder, in the same package,
 * assigns them directly.
 */
public class MapSearchActivity extends BaseActivity implements OnMarkerClickListener {
    @Bind(R.id.tv_head_left)
    TextView mLeftTv;
    /**
     * mLeftITv and mLeftTv share the left header slot. MapSearchActivity$3 shows exactly one of
     * them, depending on the filter panel's visibility.
     */
    @Bind(R.id.itv_head_left)
    IconTextView mLeftITv;

    @Bind(R.id.tv_head_center)
    TextView mCenterTv;

    @Bind(R.id.itv_head_right)
    IconTextView mRightITv;
    @Bind(R.id.tv_head_right)
    TextView mRightTv;

    /**
     * Shows the panel's search description, refreshed on startup and after each filter search. A
     * click on it expands the panel.
     */
    @Bind(R.id.tv_more)
    TextView mMoreTv;

    @Bind(R.id.bmapView)
    public MapView mMapView;
    @Bind(R.id.infoLayout)
    LinearLayout mInfoLayout;

    @Bind(R.id.cover)
    SimpleDraweeView mCover;
    @Bind(R.id.tv_type)
    TextView mTypeTv;
    @Bind(R.id.about_name)
    TextView mNameTv;
    @Bind(R.id.tv_gender)
    TextView mGenderTv;
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_address)
    TextView mAddressTv;
    @Bind(R.id.tags)
    HorizontalListView mTagsHLV;

    @Bind(R.id.filter)
    FilterView mMapFilterView;
    @Bind(R.id.hint_long_click)
    TextView mLongClickHint;

    /**
     * Null until onLayoutReady takes it from mMapView. onEvent expects it to be set. When it stays
     * null, onLayoutReady skips all map and location setup.
     */
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Built with this activity and registered on locationClient in onLayoutReady.
     */
    private MapSearchLocationListener locationListener = new MapSearchLocationListener(this);
    private boolean firstLocate = true;
    /**
     * Both flags are exposed through the static accessors below. onRelocate sets relocating to
     * true before it restarts location.
     */
    private boolean relocating = false;

    /**
     * The last marker passed to onMarkerClick, which can be the center marker. The center marker
     * has no extra Bundle, so gotoDetail then does nothing.
     */
    private Marker selectedMarker;
    /**
     * Holds the house markers that onEvent added. The center marker is not in this list, so the
     * deselect loop in onMarkerClick never reaches it. The list is cleared together with
     * baiduMap.clear() so that it matches the overlays on screen.
     */
    private List<Marker> markers = new ArrayList<Marker>();

    /**
     * Zoom used when a result has a center point, and also sent with long-click searches. Results
     * without a center use 12 instead.
     */
    private int zoomLevel = 15;
    /**
     * Filter taken from the intent extra "search_filter", and null when the intent has none. It is
     * assigned only in onLayoutReady; later searches build new filters from mMapFilterView.
     */
    private SearchFilter searchFilter;
    /**
     * The current search position. It is set from the intent filter, a search result or the result
     * handled in onActivityResult, and is copied into the filters built by buildSearchFilter and
     * subscribe. When it is empty at startup, the screen locates the device first.
     */
    private String position;
    /**
     * The long-clicked point as "longitude,latitude". Only searchHouses reads it.
     */
    private String clickedPosition;
    /**
     * Both sizes follow the screen width and are computed when the activity object is constructed,
     * so GlobalParams.screenWidth must already be set by then. With a width of 1080, coverWidth is
     * 432 and infoLayoutHeight is 432 / 1.5 = 288.
     */
    private int coverWidth = (int) (GlobalParams.screenWidth * 0.4f);
    private int infoLayoutHeight = (int) (GlobalParams.screenWidth * 0.4f / 1.5f);
    /**
     * True while the info panel is hidden or sliding down. onMarkerClick slides the panel up only
     * when this is true, then clears it, so further marker clicks just refill the panel that is
     * already showing.
     */
    private boolean showInfoPending = true;
    /**
     * Fallback center used when a result has no center. onLayoutReady can override both values
     * from the stored default position.
     */
    private double defaultLatitude = 39.915143;
    private double defaultLongitude = 116.403981;

    /**
     * The last center that onEvent applied. It stays 0.0 until a result arrives, unless
     * setLatitude or setLongitude changes it.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    // Accessors used by the listeners that live outside this class.
    public static double setLatitude(MapSearchActivity activity, double latitude) {
        activity.latitude = latitude;
        return latitude;
    }

    public static String setClickedPosition(MapSearchActivity activity, String clickedPosition) {
        activity.clickedPosition = clickedPosition;
        return clickedPosition;
    }

    public static boolean setFirstLocate(MapSearchActivity activity, boolean firstLocate) {
        activity.firstLocate = false;
        return false;
    }

    public static double setLongitude(MapSearchActivity activity, double longitude) {
        activity.longitude = longitude;
        return longitude;
    }

    // Searches around the long-clicked position with the current filter.
    public static void searchHouses(MapSearchActivity activity) {
        // The filter is rebuilt from the panel's current state on each call. Its values are copied
        // one by one into RequestParams. The response goes through a SearchCallback bound to the
        // shared SearchController, not through SearchController.search.
        SearchFilter filter = activity.mMapFilterView.buildFilter();
        SearchController controller = SearchController.getInstance();
        String clickedPosition = activity.clickedPosition;
        int zoomLevel = activity.zoomLevel;
        int genderType = filter.getGenderType();
        int rentType = filter.getRentType();
        int minPrice = filter.getMinPrice();
        int maxPrice = filter.getMaxPrice();
        int roomNumber = filter.getRoomNumber();
        RequestParams params = new RequestParams("", clickedPosition, zoomLevel, genderType, rentType, minPrice,
                maxPrice, roomNumber, 1);
        ApiClient.getInstance();
        ServiceApi.searchHouses(params, new SearchCallback(controller));
    }

    public static boolean setRelocating(MapSearchActivity activity, boolean relocating) {
        activity.relocating = false;
        return false;
    }

    /**
     * Fades the long-click hint in from alpha 0 to 1 over 500 ms. The timed fade-out only acts
     * once the hint's alpha reads exactly 1.
     */
    public static void showLongClickHint(MapSearchActivity activity) {
        activity.fadeHint(0f, 1f, 500);
    }

    /**
     * Schedules another 3000 ms countdown to fade the hint out. Each call is independent of
     * earlier ones.
     */
    public static void postHintFade(MapSearchActivity activity) {
        activity.scheduleHintFade();
    }

    public static BaiduMap getBaiduMap(MapSearchActivity activity) {
        return activity.baiduMap;
    }

    public static double getDefaultLatitude(MapSearchActivity activity) {
        return activity.defaultLatitude;
    }

    public static double getDefaultLongitude(MapSearchActivity activity) {
        return activity.defaultLongitude;
    }

    public static boolean isFirstLocate(MapSearchActivity activity) {
        return activity.firstLocate;
    }

    public static boolean isRelocating(MapSearchActivity activity) {
        return activity.relocating;
    }

    public static double getLatitude(MapSearchActivity activity) {
        return activity.latitude;
    }

    public static double getLongitude(MapSearchActivity activity) {
        return activity.longitude;
    }

    public static LocationClient getLocationClient(MapSearchActivity activity) {
        return activity.locationClient;
    }

    /**
     * Builds the filter for searches by position: the panel's current settings plus position, with
     * indexFrom and indexTo set to -1, as onLayoutReady also does for the intent filter. The
     * filter-search listener, onRightClick and onActivityResult use it.
     */
    final SearchFilter buildSearchFilter() {
        SearchFilter searchFilter = mMapFilterView.buildFilter();
        searchFilter.setPosition(position);
        searchFilter.setIndexFrom(-1);
        searchFilter.setIndexTo(-1);
        return searchFilter;
    }

    /**
     * Animates the hint's alpha property from startAlpha to endAlpha over time milliseconds. The
     * animator has to be started on the UI thread, which is why the timer path posts through
     * ViewUtils.runOnUiThread.
     */
    public final void fadeHint(float startAlpha, float endAlpha, int time) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mLongClickHint, "alpha", startAlpha, endAlpha);
        mAnimator.setDuration(time);
        mAnimator.start();
    }

    /**
     * The Timer fires once after 3000 ms on its own thread. The task posts to the UI thread before
     * touching views. Each call creates a new Timer, which ends its thread once the task ran.
     */
    private void scheduleHintFade() {
        final MapSearchActivity$6 timerTask = new MapSearchActivity$6(this);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                timerTask.run();
            }
        }, 3000);
    }

    /**
     * Slides the panel down by its own height over 300 ms, and MapSearchActivity$5 makes it
     * INVISIBLE when the slide ends. Setting showInfoPending lets the next marker click slide it
     * back up. onEvent calls this after every successful result, even when the panel is already
     * down.
     */
    final void hideInfoLayout() {
        ObjectAnimator infoLayoutAnimator = ObjectAnimator
                .ofFloat(mInfoLayout, "translationY", 0, infoLayoutHeight)
                .setDuration(300);
        infoLayoutAnimator.start();
        // The listener is added after start(), but in the same UI-thread step, before any
        // animation frame runs, so the end callback still reaches it.
        infoLayoutAnimator.addListener(new MapSearchActivity$5(this));
        showInfoPending = true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK has to be initialized before setLayout inflates the layout that
        // contains the MapView.
        SDKInitializer.initialize(BaseApplication.getInstance());
        setLayout(R.layout.activity_map_search);
    }

    @Override
    public final TitleBarMode getTitleBarType() {
        return TitleBarMode.NONE;
    }

    @Override
    public final void onLayoutReady() {
        super.onLayoutReady();
        // The stored default is "longitude,latitude", the same order as the long-click position,
        // so values[1] is the latitude. With "120.1,30.2" the fallback becomes latitude 30.2 and
        // longitude 120.1. Fewer than two parts keeps the built-in defaults, and a non-numeric
        // part makes Double.valueOf throw NumberFormatException.
        String defaultPosition = PrefsStore.getString2("default_map_search_position");
        if (!TextUtils.isEmpty(defaultPosition)) {
            String[] values = defaultPosition.split(",");
            if (values.length >= 2) {
                defaultLatitude = Double.valueOf(values[1]);
                defaultLongitude = Double.valueOf(values[0]);
            }
        }

        // The initial header state matches a collapsed filter panel: the left icon and right text
        // show, and the cancel text and right icon are hidden. MapSearchActivity$3 swaps three of
        // these views when the panel shows or hides.
        mLeftITv.setIcon("e60c");
        mLeftITv.setVisibility(View.VISIBLE);
        mLeftTv.setText(R.string.btn_cancel);
        mLeftTv.setVisibility(View.INVISIBLE);
        mRightITv.setIcon("e64e");
        mRightITv.setVisibility(View.INVISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mMoreTv.setVisibility(View.VISIBLE);

        // The incoming filter is applied to the panel first, so getSearchDescription below
        // describes it rather than the panel's defaults.
        if (getIntent() != null) {
        	searchFilter = (SearchFilter) getIntent().getSerializableExtra("search_filter");
            if (searchFilter != null) {
                searchFilter.setIndexFrom(-1);
                searchFilter.setIndexTo(-1);
                mMapFilterView.applyFilter(searchFilter);
            }
        }
        if (searchFilter != null && !TextUtils.isEmpty(searchFilter.getPosition())) {
            position = searchFilter.getPosition();
            mCenterTv.setText(searchFilter.getPosition());
        }
        mMoreTv.setText(mMapFilterView.getSearchDescription());

        mCenterTv.setTypeface(ViewUtils.getIconTypeface());

        // The panel height is fixed to infoLayoutHeight, so the slide animations, which move it by
        // that same amount, take it fully off its resting place.
        FrameLayout.LayoutParams infoLayoutParams = (FrameLayout.LayoutParams) mInfoLayout.getLayoutParams();
        infoLayoutParams.height = infoLayoutHeight;
        mInfoLayout.setLayoutParams(infoLayoutParams);

        // 不显示缩放控件
        mMapView.showZoomControls(false);
        // 不显示比例尺
        mMapView.showScaleControl(false);
        // 地图
        baiduMap = mMapView.getMap();
        if (baiduMap != null) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            baiduMap.setOnMapTouchListener(new MapSearchActivity$1(this));
            baiduMap.setOnMapLongClickListener(new MapSearchActivity$2(this));
            // Zoom is limited to 5 through 18. The initial 15, zoomLevel's starting value and the
            // fallback of 12 in onEvent all lie in that range.
            baiduMap.setMaxAndMinZoomLevel(18, 5);
            UiSettings settings = baiduMap.getUiSettings();
            // 不显示指南针
            settings.setCompassEnabled(false);
            // 禁用地图旋转手势
            settings.setRotateGesturesEnabled(false);
            // 禁用地图倾斜手势
            settings.setOverlookingGesturesEnabled(false);
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
            baiduMap.setMyLocationEnabled(true);
            // 定位初始化
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // The location client reports every 5000 ms, in bd09ll coordinates with GPS allowed,
            // and its results go to locationListener.
            option.setScanSpan(5000);
            locationClient.setLocOption(option);
            // Exactly one startup path runs. With no position the screen locates first. Otherwise
            // it searches the intent's filter, which is non-null here because position is only
            // non-empty after being copied from it.
            if (TextUtils.isEmpty(position)) {
                locationClient.start();
            }
            else {
                SearchController.getInstance().search(searchFilter);
            }
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
            // This activity handles marker clicks in onMarkerClick.
            baiduMap.setOnMarkerClickListener(this);

            mMapFilterView.setOnVisibilityChangeListener(new MapSearchActivity$3(this));
            mMapFilterView.setOnFilterSearchListener(new MapSearchActivity$4(this));
            // Starts the first 3000 ms countdown to fade the long-click hint out.
            scheduleHintFade();
            baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this, (byte) 0));
        }
    }

    @OnClick(R.id.btn_relocate)
    public void onRelocate() {
        relocating = true;
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    protected void onPause() {
        // The MapView needs the host's pause, resume and destroy calls forwarded to it so that it
        // can manage its rendering and resources.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Handles a search response. On success it adopts the returned position, rebuilds every
     * marker, recenters the map and hides the info panel. On failure the map stays as it was. The
     * loading dialog is dismissed in both cases, which ends the one that a long-click search
     * shows. baiduMap must already be set by onLayoutReady.
     */
    public void onEvent(SearchData data) {
        if (RequestManager.isSuccess(data)) {
            String typePosition = data.getPosition();
            if (!TextUtils.isEmpty(typePosition)) {
                position = typePosition;
                mCenterTv.setText(position);
                mMapFilterView.setPosition(position);
            }
            List<HouseListItem> items = data.getItems();
            // Clearing the map also removes the previous center marker and the selected marker's
            // icon. The previous selection's flag goes with the old markers.
            baiduMap.clear();
            markers.clear();

            // Each marker is a rendered copy of map_marker_layout showing the price. The
            // HouseListItem and an is_selected flag of false go into its extra Bundle for
            // onMarkerClick and gotoDetail.
            for (HouseListItem houseListItem : items) {
                View layout = getLayoutInflater().inflate(R.layout.map_marker_layout, null);
                TextView priceText = (TextView) layout.findViewById(R.id.price);
                Integer price = houseListItem.getPrice();
                if (price != null) {
                    priceText.setText(getString(R.string.txt_yuan) + price.toString());
                } else {
                    priceText.setText("未知价格");
                }
                Double lon = houseListItem.getX();
                Double lat = houseListItem.getY();
                // A house with a null or zero coordinate, or whose view did not render to a
                // bitmap, gets no marker, so the markers can be fewer than items.size().
                if (lon != null && lon != 0f && lat != null && lat != 0f) {
                    LatLng point = new LatLng(lat, lon);
                    Bitmap iconBitmap = AppUtils.viewToBitmap(layout);
                    if (iconBitmap != null) {
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(iconBitmap);
                        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                        Marker marker = (Marker) baiduMap.addOverlay(option);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_selected", false);
                        bundle.putSerializable("houseListItem", houseListItem);
                        marker.setExtraInfo(bundle);
                        markers.add(marker);
                    }
                }
            }

            // X is the longitude and Y the latitude, as for the houses above. Without a center the
            // map centers on the default coordinates.
            Double centerY = data.getLocationY();
            Double centerX = data.getLocationX();
            if (centerX != null && centerY != null) {
                latitude = centerY;
                longitude = centerX;
            }
            else {
                latitude = defaultLatitude;
                longitude = defaultLongitude;
            }

            LatLng centerPoint = new LatLng(latitude, longitude);
            View centerLayout = getLayoutInflater().inflate(R.layout.map_marker_center_layout, null);
            Bitmap iconBitmap = AppUtils.viewToBitmap(centerLayout);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(iconBitmap);
            OverlayOptions option = null;
            // The center marker option is built only when its bitmap rendered. It is added below
            // only when the result had a nonzero center.
            if (iconBitmap != null) {
                option = new MarkerOptions()
                        .position(centerPoint)
                        .icon(bitmap);
            }

            // 中心点
            MapStatus mapStatus;
            // When a center coordinate is missing or zero, the map zooms to 12 and gets no center
            // marker. Otherwise it keeps zoomLevel and draws the center marker.
            int newZoomLevel = zoomLevel;
            // 没有拿到精度则设置新的zoom级别，因为没有中心点不显示标准
            if (centerX == null || centerY == null || centerX == 0 || centerY == 0) {
                newZoomLevel = 12;
            } else {
                if (option != null) {
                    baiduMap.addOverlay(option);
                }
            }
            mapStatus = new MapStatus.Builder().target(centerPoint).zoom(newZoomLevel).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            baiduMap.setMapStatus(mapStatusUpdate);
            // An empty item list still recenters the map first and then shows the no-results
            // dialog.
            if (ListUtils.isEmpty(items)) {
                AppUtils.showDialog(MapSearchActivity.this, "当前搜索条件无结果", "当前无合适的房子\n修改条件或更换地址试试吧", true, false, 0);
            }
            // The previous selection vanished with clear(), so the panel slides away and is marked
            // to show again on the next marker click.
            hideInfoLayout();
        }
        delegate.dismissLoadingDialog();
    }

    /**
     * Keeps at most one marker selected. It first gives the unselected icon back to the flagged
     * marker, then gives the clicked marker the selected icon and flag and fills the info panel
     * from its house. Clicking the center marker, which has no extra Bundle, clears the old
     * selection and returns true without touching the panel. Any exception is printed, and the
     * method then returns false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            selectedMarker = marker;
            // The loop stops at the first flagged marker, because only one marker carries the flag
            // at a time. Clicking the already selected marker resets it here and selects it again
            // below.
            for (Marker m : markers) {
                Bundle bundle = m.getExtraInfo();
                if (bundle == null) {
                    continue;
                }
                HouseListItem houseListItem = (HouseListItem) bundle.getSerializable("houseListItem");
                if (houseListItem != null) {
                    boolean isSelected = bundle.getBoolean("is_selected");
                    if (isSelected) {
                        View layout = getLayoutInflater().inflate(R.layout.map_marker_layout, null);
                        TextView priceText = (TextView) layout.findViewById(R.id.price);
                        Drawable markerDrawable = ViewUtils.getDrawable2(R.drawable.common_map_unselected_point);
                        priceText.setBackgroundDrawable(markerDrawable);
                        Integer price = houseListItem.getPrice();
                        if (price != null) {
                            priceText.setText(getString(R.string.txt_yuan) + price.toString());
                        } else {
                            priceText.setText("未知价格");
                        }
                        Bitmap iconBitmap = AppUtils.viewToBitmap(layout);
                        if (iconBitmap != null) {
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(iconBitmap);
                            m.setIcon(bitmap);
                            bundle.putBoolean("is_selected", false);
                            m.setExtraInfo(bundle);
                            break;
                        }
                    }
                }
            }

            Bundle bundle = marker.getExtraInfo();
            if (bundle == null) {
                return true;
            }
            HouseListItem houseListItem = (HouseListItem) bundle.getSerializable("houseListItem");
            if (houseListItem == null) {
                return true;
            }

            
            // Uses the same price view as onEvent, with the selected background instead.
            View layout = getLayoutInflater().inflate(R.layout.map_marker_layout, null);
            TextView priceText = (TextView) layout.findViewById(R.id.price);
            Drawable markerDrawable = ViewUtils.getDrawable2(R.drawable.common_map_selected_point);
            priceText.setBackgroundDrawable(markerDrawable);
            Integer price = houseListItem.getPrice();
            if (price != null) {
                priceText.setText(getString(R.string.txt_yuan) + price.toString());
            } else {
                priceText.setText("未知价格");
            }

            Bitmap iconBitmap = AppUtils.viewToBitmap(layout);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(iconBitmap);
            marker.setIcon(bitmap);

            bundle.putBoolean("is_selected", true);
            marker.setExtraInfo(bundle);

            String coverUri = houseListItem.getCover().getUrl();
            if (houseListItem.isHasCover() && !TextUtils.isEmpty(coverUri)) {
                coverUri = AppUtils.buildImageUrl(coverUri, 0, coverWidth, infoLayoutHeight);
                mCover.setImageURI(Uri.parse(coverUri));
            }
            else {
                mCover.setImageURI(Uri.parse("res:///" + R.drawable.image_default_big));
            }

            // The rent type is compared with enum ordinals. By house hides the gender line. By
            // room shows it only for a single required gender, and a null requirement is read as
            // 0. Any other rent type leaves the type, name and gender from the previous house.
            if (houseListItem.getRentType() == RentType.BY_HOUSE.ordinal()) {
                mTypeTv.setText(getString(R.string.house_model_by_house));
                mNameTv.setText(houseListItem.getName());
                mGenderTv.setVisibility(View.GONE);
            } else if (houseListItem.getRentType() == RentType.BY_ROOM.ordinal()) {
                mTypeTv.setText(getString(R.string.house_model_by_room));
                mNameTv.setText(houseListItem.getName());
                GenderType genderType = GenderType.valueOf(
                        houseListItem.getRequiredGender() != null ? houseListItem.getRequiredGender() : 0

                );
                if (genderType != GenderType.All && genderType != GenderType.MALE_AND_FEMALE) {
                    mGenderTv.setText(genderType.getDesc());
                    mGenderTv.setVisibility(View.VISIBLE);
                } else {
                    mGenderTv.setVisibility(View.GONE);
                }
            }

            // A null modified time leaves the previous house's date. Otherwise the milliseconds
            // are shown as month/day in the device's default time zone.
            Long modifiedTime = houseListItem.getModifiedTime();
            if (modifiedTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
                String date = sdf.format(new Date(modifiedTime));
                mDateTv.setText(date);
            }

            mAddressTv.setText(houseListItem.getCity() + " " + houseListItem.getPosition());

            // An empty tag list gives an adapter with no tags, so the previous house's tags go.
            List<Integer> tagIds = houseListItem.getTagIds();
            HouseTagButtonAdapter adapter;
            adapter = new HouseTagButtonAdapter(this, tagIds);
            mTagsHLV.setAdapter(adapter);
            
            // VISIBLE is set together with the slide-up, which undoes the INVISIBLE that
            // hideInfoLayout's end listener left behind.
            if (showInfoPending) {
                ObjectAnimator.ofFloat(mInfoLayout, "translationY", infoLayoutHeight, 0)
                        .setDuration(300).start();
                mInfoLayout.setVisibility(View.VISIBLE);
                showInfoPending = false;
            }
            // Returns true for a handled click, as the early returns above also do.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @OnClick(R.id.itv_head_left)
    public void onLeftITvClick() {
        finish();
    }

    @OnClick(R.id.tv_head_left)
    public void onLeftTvClick() {
        ViewUtils.hideKeyboard(this);
        if (mMapFilterView.isShown()) {
            mMapFilterView.collapse();
        }
    }

    @OnClick(R.id.tv_more)
    public void showAllSearchView() {
        ViewUtils.hideKeyboard(this);
        mMapFilterView.expand();
    }

    @OnClick(R.id.itv_head_right)
    public void onRightClick() {
        ViewUtils.hideKeyboard(this);
        if (mMapFilterView.isShown()) {
            mMapFilterView.collapse();
            SearchFilter searchFilter = buildSearchFilter();
            SearchController.getInstance().search(searchFilter);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel before it can leave the screen.
        if (mMapFilterView.isShown()) {
            mMapFilterView.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_head_center)
    public void onCenterClick() {
        SchemeRouter.openScheme(this, "room107://metrosearch", 25);
    }
    
    @OnClick(R.id.tv_head_right)
    public void subscribe() {
        SearchFilter searchFilter = mMapFilterView.buildFilter();
        searchFilter.setPosition(position);
        SubscribeManager.getInstance().updateSubscribe(new Subscribe(searchFilter));
    }
    
    @OnClick(R.id.infoLayout)
    public void gotoDetail() {
        if (selectedMarker != null) {
            Bundle selectedBundle = selectedMarker.getExtraInfo();
            if (selectedBundle != null) {
                HouseListItem detailHli = (HouseListItem) selectedBundle.getSerializable("houseListItem");
                if (detailHli != null) {
                    ArrayList<HouseListItem> houseList = new ArrayList<HouseListItem>();
                    houseList.add(detailHli);

                    Intent intent = new Intent();
                    intent.putExtra("house_list", houseList);
                    intent.putExtra("index", 0);
                    intent.setClass(this,DetailActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request 25 from onCenterClick is handled. An empty position leaves the current
            // search unchanged. Otherwise it becomes the panel's position and the position of a
            // new search.
            if (requestCode == 25 && data != null) {
                String position = data.getStringExtra("search_position");
                if (!TextUtils.isEmpty(position)) {
                    this.position = position;
                    mMapFilterView.setPosition(this.position);
                    SearchFilter searchFilter = buildSearchFilter();
                    SearchController.getInstance().search(searchFilter);
                }
            }
        }
    }

    /**
     * Shows a success message after a subscription update. A failure shows nothing here.
     */
    public void onEvent(UpdateSubscribeData data) {
        if (RequestManager.isSuccess(data)) {
            AppUtils.showMessage(this, "", ViewUtils.getString4(R.string.txt_suc_subscribe), true);
        }
    }
}
