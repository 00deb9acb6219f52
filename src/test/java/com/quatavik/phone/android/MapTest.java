package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.quatavik.phone.android.activity.DetailActivity;
import com.quatavik.phone.android.activity.MapActivity;
import com.quatavik.phone.android.activity.MapSearchActivity;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** Finding houses on the map (the Baidu stand-ins), and the places around a house. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        AppDriver.idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** The markers the map shows (the stand-in map keeps them in its own list). */
    static List<Marker> markers(MapView map) {
        return new ArrayList<>(ReflectionHelpers.<List<Marker>>getField(map.getMap(), "markers"));
    }

    /** The markers that carry a house. */
    static List<HouseListItem> houses(MapView map) {
        List<HouseListItem> houses = new ArrayList<>();
        for (Marker marker : markers(map)) {
            if (marker.getExtraInfo() != null && marker.getExtraInfo().getSerializable("houseListItem") != null) {
                houses.add((HouseListItem) marker.getExtraInfo().getSerializable("houseListItem"));
            }
        }
        return houses;
    }

    static float[] onScreen(MapView map, LatLng point) {
        return new float[] {
                ReflectionHelpers.callInstanceMethod(map, "screenX", ClassParameter.from(LatLng.class, point)),
                ReflectionHelpers.callInstanceMethod(map, "screenY", ClassParameter.from(LatLng.class, point))};
    }

    /** A finger on the map: down at one point, held for some time, up at another. */
    static void touch(View view, float[] from, long holdMillis, float[] to) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        AppDriver.idle(holdMillis);
        if (to != from) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
        AppDriver.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mapSearchMarksTheHousesAroundTheLocationAndOpensOne() {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        main.findViewById(R.id.header_search_search_button).performClick();
        Activity search = AppDriver.follow(main);
        assertTrue(search instanceof MapSearchActivity);
        MapView map = (MapView) search.findViewById(R.id.bmapView);
        AppDriver.waitFor(() -> houses(map).size() > 0);
        // The location stand-in stands at 天安门: the houses within reach are 王府井's and 东单's three rooms.
        assertEquals(4, houses(map).size());
        assertEquals("天安门", text(search, R.id.tv_head_center));

        Marker wangfujing = null;
        for (Marker marker : markers(map)) {
            HouseListItem item = marker.getExtraInfo() == null ? null : (HouseListItem) marker.getExtraInfo().getSerializable("houseListItem");
            if (item != null && item.getId() == 4) wangfujing = marker;
        }
        // the map settles: its long-press hint fades out (3 s after the map last moved) before a finger taps
        View hint = search.findViewById(R.id.hint_long_click);
        AppDriver.waitFor(() -> hint.getAlpha() == 0);
        float[] at = onScreen(map, wangfujing.getPosition());
        at[1] -= 4;
        touch(map, at, 50, at);
        assertTrue(search.findViewById(R.id.infoLayout).isShown());
        assertEquals("王府井 胡同一居室", text(search, R.id.about_name));
        assertEquals("北京 王府井", text(search, R.id.tv_address));

        AppDriver.idle(1000);
        search.findViewById(R.id.infoLayout).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Long.valueOf(4), ((List<HouseListItem>) detail.getSerializableExtra("house_list")).get(0).getId());
    }

    @Test
    public void longPressFilterPanelAndRelocateSearchAgain() {
        Activity search = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://mapsearch")));
        MapView map = (MapView) search.findViewById(R.id.bmapView);
        AppDriver.waitFor(() -> houses(map).size() == 4);

        // A long press searches around the pressed point.
        float[] dongdan = onScreen(map, new LatLng(39.9089, 116.4177));
        touch(map, dongdan, 800, dongdan);
        AppDriver.waitFor(() -> "东单".equals(text(search, R.id.tv_head_center)));
        assertEquals(4, houses(map).size());

        // The filter panel searches again with its rent type: only whole houses.
        search.findViewById(R.id.tv_more).performClick();
        AppDriver.idle(300);
        View rentType = search.findViewById(R.id.searchRentType);
        AppDriver.waitFor(() -> rentType.getWidth() > 0);
        SearchTest.tap(rentType, rentType.getWidth() / 2f, rentType.getHeight() / 2f);
        AppDriver.idle(400);
        search.findViewById(R.id.searchConfirm).performClick();
        AppDriver.waitFor(() -> houses(map).size() == 1);
        assertEquals(Long.valueOf(4), houses(map).get(0).getId());
        assertEquals("筛选：整租", text(search, R.id.tv_more));

        // Moved away from every house, a long press finds none and says so.
        float[] centre = {map.getWidth() / 2f, map.getHeight() / 2f};
        touch(map, centre, 50, new float[] {centre[0], centre[1] + 1000});
        touch(map, centre, 800, centre);
        AppDriver.waitFor(() -> "当前无合适的房子\n修改条件或更换地址试试吧".equals(SearchTest.dialogMessage()));
        assertEquals(0, houses(map).size());

        // Relocating goes back to the location's houses.
        search.findViewById(R.id.btn_relocate).performClick();
        AppDriver.waitFor(() -> "天安门".equals(text(search, R.id.tv_head_center)));
        AppDriver.waitFor(() -> houses(map).size() == 1);
    }

    @Test
    public void nearbyPlacesAroundAHouseAreSearchedAndMarked() {
        SchemeRouter.openScheme("room107://houseDetail?houseId=4");
        DetailActivity detail = (DetailActivity) AppDriver.follow(null);
        AppDriver.waitFor(() -> detail.suiteItem != null);
        ListView cards = (ListView) detail.findViewById(R.id.detailLv);
        com.quatavik.phone.android.widget.roomDetail.MapView card = null;
        for (int i = 0; i < cards.getAdapter().getCount() && card == null; i++) {
            View view = cards.getAdapter().getView(i, null, cards);
            if (view instanceof com.quatavik.phone.android.widget.roomDetail.MapView) {
                card = (com.quatavik.phone.android.widget.roomDetail.MapView) view;
            }
        }
        assertEquals("王府井", ((TextView) card.findViewById(R.id.detail_map_position)).getText().toString());
        card.performClick();
        Activity nearby = AppDriver.follow(detail);
        assertTrue(nearby instanceof MapActivity);
        MapView map = (MapView) nearby.findViewById(R.id.baidu_map_view);
        assertEquals(1, markers(map).size());

        // 公交: the two stops around the house, marked beside the house's own marker.
        HorizontalListView categories = (HorizontalListView) nearby.findViewById(R.id.hlv_map_poi_search);
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        AppDriver.idle();
        List<Marker> found = markers(map);
        assertEquals(3, found.size());
        assertEquals("天安门东公交站", found.get(0).getExtraInfo().getString("poi_name"));
        assertEquals("王府井公交站", found.get(1).getExtraInfo().getString("poi_name"));

        // A marker shows its place's name and address.
        float[] at = onScreen(map, found.get(1).getPosition());
        at[1] -= 4;
        touch(map, at, 50, at);
        View window = ReflectionHelpers.getField(ReflectionHelpers.getField(map.getMap(), "infoWindow"), "view");
        assertEquals("王府井公交站", ((TextView) window.findViewById(R.id.txt_map_poi_name)).getText().toString());
        assertEquals("东长安街", ((TextView) window.findViewById(R.id.txt_map_poi_address)).getText().toString());

        // 医院: one place, the earlier ones gone.
        categories.performItemClick(categories.getChildAt(7), 7, 7);
        AppDriver.idle();
        assertEquals(2, markers(map).size());
        assertEquals("北京协和医院", markers(map).get(0).getExtraInfo().getString("poi_name"));
    }
}
