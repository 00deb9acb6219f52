/*
 * Takes point-of-interest search results for the map screen: it clears the map, then draws the
 * result markers and the center marker. Detail results are ignored.
 */
package unnamed;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.quatavik.phone.android.activity.MapActivity;

public final class PoiSearchListener implements OnGetPoiSearchResultListener {
    private MapActivity mapActivity;

    public PoiSearchListener(MapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public final void onGetPoiDetailResult(PoiDetailResult result) {
        //Do nothing
    }

    @Override
    public final void onGetPoiResult(PoiResult result) {
        MapActivity.getBaiduMap(mapActivity).clear();
        // Any exception while adding markers is only logged, not thrown. A bad result can
        // therefore leave the map cleared, or only partly redrawn, without crashing.
        try {
            MapActivity.addPoiMarkers(mapActivity, result);
            MapActivity.addCenterMarker(mapActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
