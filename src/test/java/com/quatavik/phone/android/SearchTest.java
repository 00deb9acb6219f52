package com.quatavik.phone.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;
import unnamed.UserSession;

/** Finding houses: the Find tab's search with its filter, paging and subscribe header; the position by metro or history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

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

    /** Opens the Find tab and chooses a position on the metro screen by typing it. */
    private static Activity searchFor(String position) {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        main.findViewById(R.id.tv_head_center).performClick();
        Activity metro = AppDriver.follow(main);
        ((EditText) metro.findViewById(R.id.edt_metro_center)).setText(position);
        metro.findViewById(R.id.header_search_search_button).performClick();
        AppDriver.back(metro, main);
        return main;
    }

    /** The message of the alert dialog shown last, or null. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        return message == null ? null : message.toString();
    }

    private static int houses(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void findTabSearchesTenAPageOpensDetailAndSubscribes() {
        AppDriver.logIn("13800000002", "tenant107");
        Activity main = searchFor("北京");
        ListView list = (ListView) main.findViewById(R.id.house_list);
        AppDriver.waitFor(() -> houses(list) > 0);
        assertEquals(10, houses(list));
        assertTrue(AppDriver.texts(main).contains("共 11 套房源"));
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_head_center)).getText().toString());

        // Scrolling to the end and stopping there loads the next page.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppDriver.idle();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.waitFor(() -> houses(list) == 11);

        // A tap on a house opens its detail.
        AppDriver.idle(1000);
        AppDriver.untapTitleBar();
        HouseListItem first = (HouseListItem) list.getAdapter().getItem(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("room107://houseDetail", detail.getDataString());
        assertEquals(String.valueOf(first.getId()), detail.getStringExtra("houseId"));

        // The header's subscribe saves this search.
        list.setSelection(0);
        AppDriver.idle();
        main.findViewById(R.id.subscribe_tv).performClick();
        AppDriver.waitFor(() -> "订阅成功，有新房源时会通知你".equals(dialogMessage()));
    }

    @Test
    public void metroStationAndHistoryChooseThePosition() {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        main.findViewById(R.id.tv_head_center).performClick();
        Activity metro = AppDriver.follow(main);
        // No lines are stored yet: the screen asks the properties command to sync them.
        AppDriver.runServices();
        ListView lines = (ListView) metro.findViewById(R.id.lv_metro_parent);
        ListView stations = (ListView) metro.findViewById(R.id.lv_metro_child);
        AppDriver.waitFor(() -> lines.getAdapter() != null);
        assertEquals(3, lines.getAdapter().getCount());
        metro.findViewById(R.id.header_search_search_button).performClick();
        assertFalse("an empty position is not returned", metro.isFinishing());
        lines.performItemClick(null, 2, 2);
        AppDriver.idle();
        assertTrue(AppDriver.texts(metro).contains("望京"));
        lines.performItemClick(null, 0, 0);
        assertEquals(9, stations.getAdapter().getCount());
        stations.performItemClick(null, 5, 5);
        AppDriver.back(metro, main);
        ListView list = (ListView) main.findViewById(R.id.house_list);
        AppDriver.waitFor(() -> houses(list) > 0);
        assertEquals("东单", ((TextView) main.findViewById(R.id.tv_head_center)).getText().toString());
        assertEquals(4, houses(list));

        // The position is kept in the history, where a tap chooses it again.
        main.findViewById(R.id.tv_head_center).performClick();
        metro = AppDriver.follow(main);
        HorizontalListView history = (HorizontalListView) metro.findViewById(R.id.hlv_metro_history);
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("东单", shadowOf(metro).getResultIntent().getStringExtra("search_position"));

        // Cleaning asks first, then empties it.
        metro = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://metrosearch")));
        metro.findViewById(R.id.tv_metro_clean_history).performClick();
        assertEquals("确定清空历史记录吗？", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, ((HorizontalListView) metro.findViewById(R.id.hlv_metro_history)).getAdapter().getCount());
        metro = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://metrosearch")));
        assertEquals(null, ((HorizontalListView) metro.findViewById(R.id.hlv_metro_history)).getAdapter());
        assertFalse(metro.findViewById(R.id.tv_metro_clean_history).isShown());
    }

    /** Taps a view at a point of its own. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    @Test
    public void filterNeedsAPositionAndSearchesWithItsRentType() {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        main.findViewById(R.id.tv_more).performClick();
        AppDriver.idle(300);
        main.findViewById(R.id.searchConfirm).performClick();
        AppDriver.idle(300);
        assertEquals("请输入搜索目标", toast());
        assertTrue(main.findViewById(R.id.filter_view).isShown());
        // the panel's position opens the metro screen, whose pick searches there
        Activity metro = AppDriver.touch(main, main.findViewById(R.id.filter_view).findViewById(R.id.position));
        ((EditText) metro.findViewById(R.id.edt_metro_center)).setText("北京");
        metro.findViewById(R.id.header_search_search_button).performClick();
        AppDriver.back(metro, main);
        ListView list = (ListView) main.findViewById(R.id.house_list);
        AppDriver.waitFor(() -> houses(list) > 0);
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_head_center)).getText().toString());
        main.findViewById(R.id.tv_more).performClick();
        AppDriver.idle(300);
        View rentType = main.findViewById(R.id.searchRentType);
        AppDriver.waitFor(() -> rentType.getWidth() > 0);
        tap(rentType, rentType.getWidth() / 2f, rentType.getHeight() / 2f);
        AppDriver.idle(400);
        main.findViewById(R.id.searchConfirm).performClick();
        AppDriver.idle(300);
        AppDriver.waitFor(() -> houses(list) == 4);
        assertEquals("筛选：整租", ((TextView) main.findViewById(R.id.tv_more)).getText().toString());

        // Sorted by price, cheapest first.
        main.findViewById(R.id.tv_more).performClick();
        AppDriver.idle(300);
        View sort = main.findViewById(R.id.searchToggleContainer);
        tap(sort, sort.getWidth() * 5 / 6f, sort.getHeight() / 2f);
        AppDriver.idle(400);
        main.findViewById(R.id.searchConfirm).performClick();
        AppDriver.waitFor(() -> ((HouseListItem) list.getAdapter().getItem(1)).getPrice() == 5200);
        int[] prices = new int[4];
        for (int i = 0; i < 4; i++) prices[i] = ((HouseListItem) list.getAdapter().getItem(i + 1)).getPrice();
        assertArrayEquals(new int[] {5200, 6500, 6800, 7800}, prices);
    }

    @Test
    public void otherVersionSearchScreenOpensByItsRouteAndShowsTheResults() {
        Activity search = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://houseSearch")));
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索关键词", toast());
        EditText keyword = search.findViewById(R.id.search_keyword);
        keyword.setText("东单");
        // the keyboard's search key only closes the keyboard; pressed again with no filter changed, it points at 找房
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_button_hint), toast());
        // a finger on the gender toggle's 限男生
        AppDriver.touch(search, AboutTest.find(search.findViewById(R.id.gendertype_toggle), "限男生"));
        AppDriver.idle(400);
        AppDriver.touch(search, search.findViewById(R.id.search_btn));
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity found = AppDriver.follow(search);
        assertEquals("room107://houseGetSubscribes", found.getIntent().getDataString());
        // the list it opens shows the houses found, kept in the local house list
        ListView list = (ListView) found.findViewById(R.id.lv);
        AppDriver.waitFor(() -> houses(list) > 0);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 1; i <= houses(list); i++) {
            HouseListItem house = (HouseListItem) list.getAdapter().getItem(i);
            shown.add(house.getName() + " " + house.getRoomId());
        }
        // 东单's shared flat takes women only
        assertEquals(java.util.Set.of("王府井 胡同一居室 null"), shown);

        // a lowest price chosen by finger is shown again on the next visit, not a step lower
        search = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://houseSearch")));
        View price = search.findViewById(R.id.price_toggle);
        AppDriver.draw(price);
        float h = price.getHeight() / 2f;
        AppDriver.drag(price, h, h, h + (price.getWidth() - 4 * h) * 0.515f, h);
        String lowest = ((TextView) search.findViewById(R.id.min_price)).getText().toString();
        assertEquals("¥5100", lowest);
        AppDriver.untapTitleBar();
        AppDriver.touch(search, search.findViewById(R.id.search_btn));
        AppDriver.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        search = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://houseSearch")));
        AppDriver.draw(search.findViewById(R.id.price_toggle));
        assertEquals(lowest, ((TextView) search.findViewById(R.id.min_price)).getText().toString());
    }
}
