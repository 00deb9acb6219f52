/*
 * Map status listener for the map search screen. Starting a pan or zoom shows the long-click hint,
 * and finishing one hands off to the activity's hint fade. Changes in between do nothing. The byte
 * constructor argument is ignored.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.quatavik.phone.android.activity.MapSearchActivity;

public final class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    private MapSearchActivity activity;

    private MapStatusListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    public MapStatusListener(MapSearchActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onMapStatusChange(MapStatus arg0) {
        //Do nothing
    }

    @Override
    public final void onMapStatusChangeFinish(MapStatus mapStatus) {
        MapSearchActivity.postHintFade(activity);
    }

    @Override
    public final void onMapStatusChangeStart(MapStatus arg0) {
        MapSearchActivity.showLongClickHint(activity);
    }
}
