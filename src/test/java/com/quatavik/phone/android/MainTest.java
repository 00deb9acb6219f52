package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quatavik.phone.android.activity.HomeActivity;
import com.quatavik.phone.android.activity.MainActivity;
import com.quatavik.phone.android.activity.MapSearchActivity;
import com.quatavik.phone.android.activity.contract.TenantIntroActivity;
import com.quatavik.phone.android.bean.home.HomeCard;
import com.quatavik.phone.android.fragment.main.SearchResultFragment;
import com.quatavik.phone.android.service.Room107Service;
import com.quatavik.phone.android.ui.view.fragment.PersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import server.ReplacementServer;
import unnamed.AppTextLoader;
import unnamed.ExecutorManager;
import unnamed.PopupStore;
import unnamed.PriorityExecutor;
import unnamed.SchemeRouter;
import unnamed.SubwayLineProvider;
import unnamed.TextProvider;
import unnamed.ThreadPoolType;
import unnamed.UserSession;

/**
 * The main screen (tabs, routes, red dots, exit), the home feed of server cards and the legacy
 * home, the configuration sync, the remote commands, and the server popups shown when a page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MainTest.DeviceTabHost.class, MainTest.DeviceTabSpec.class})
public class MainTest {

    /** TabHost as on a device: Robolectric's own shadow puts the tab views beside the TabWidget. */
    @Implements(TabHost.class)
    public static class DeviceTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        // the command service ends: its handlers stop listening
        Robolectric.buildService(Room107Service.class).create().destroy();
        ReplacementServer.stop();
    }

    static Intent route(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return toasts().get(toasts().size() - 1);
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_tv_content)).getText().toString());
        }
        return texts;
    }

    /** The messages of the alert dialogs shown so far. */
    static List<String> messages() {
        List<String> texts = new ArrayList<>();
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getMessage() != null) {
                texts.add(shadowOf((AlertDialog) shown).getMessage().toString());
            }
        }
        return texts;
    }

    /** The pages' popup lookups (on the app's database thread) are done. */
    static boolean pagesHandled() {
        PriorityExecutor db = ExecutorManager.getInstance().getExecutor(ThreadPoolType.DB, null);
        return db.getActiveCount() == 0 && db.getQueue().isEmpty();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View dot(TabHost tabs, int tab) {
        return tabs.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.dotIv);
    }

    static ListView homeList(Activity main) {
        return (ListView) main.findViewById(R.id.home_lv);
    }

    @Test
    public void mainTabsShowRedDotsAndBackTwiceLeaves() throws InterruptedException {
        AppDriver.logIn("13800000001", "landlord107");
        MainActivity main = (MainActivity) AppDriver.launch(route("room107://main"));
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(View.INVISIBLE, dot(tabs, 3).getVisibility());

        // another tab asks for the dots: a home card and the landlord's unread message have one
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        AppDriver.waitFor(() -> dot(tabs, 3).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot(tabs, 0).getVisibility());
        assertEquals(View.INVISIBLE, dot(tabs, 1).getVisibility());
        assertEquals(View.INVISIBLE, dot(tabs, 4).getVisibility());

        main.onBackPressed();
        assertEquals("再按一次返回键回到桌面", toast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        main.onBackPressed();
        assertFalse("a second press after two seconds only warns again", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void routesSelectTheirTabAndPublishAsksForLogin() {
        MainActivity main = (MainActivity) AppDriver.launch(route("room107://main#houseList"));
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof SearchResultFragment);
        // a fragment name selects its tab; "personal" names two slots and the last one wins
        main = (MainActivity) AppDriver.launch(route("room107://main#personal"));
        tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof PersonalFragment);
        nextActivity();

        main.findViewById(R.id.addLl).performClick();
        Intent login = nextActivity();
        assertEquals("room107://userLogin", login.getDataString());
        AppDriver.logIn("13800000001", "landlord107");
        main.findViewById(R.id.addLl).performClick();
        Intent page = nextActivity();
        assertEquals("room107://html", page.getDataString());
        assertEquals(AppDriver.startServer() + "/app/html/addHouse", page.getStringExtra("url"));
    }

    @Test
    public void homeFeedListsServerCardsAndOpensTapAndLongPressTargets() {
        MainActivity main = (MainActivity) AppDriver.launch(route("room107://main"));
        AppDriver.waitFor(() -> homeList(main).getAdapter().getCount() == 6);
        ListView list = homeList(main);
        // a finger on the portal's 地图找房 opens the map search
        View portal = ((ViewGroup) list.findViewWithTag(1).findViewById(R.id.gridview)).getChildAt(1);
        assertEquals("地图找房", ((TextView) portal.findViewById(R.id.portal_text)).getText().toString());
        assertTrue(AppDriver.touch(main, portal.findViewById(R.id.portal_item_ll)) instanceof MapSearchActivity);

        list.setSelection(4);
        AppDriver.idle();
        View card = list.findViewWithTag(4);
        assertTrue(AppDriver.texts(main).contains("在线签约"));

        assertTrue(AppDriver.touch(main, card) instanceof TenantIntroActivity);

        card.performLongClick();
        AppDriver.runServices();
        assertTrue("the share command shows the share choices", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "h720dp") // the carousel shows below the top cards
    public void homeFeedRetriesAfterALoadErrorAndPullToRefreshReplacesTheCards() throws Exception {
        ReplacementServer.stop();
        MainActivity main = (MainActivity) AppDriver.launch(route("room107://main"));
        View error = main.findViewById(R.id.id_loading_image);
        AppDriver.waitFor(error::isShown);
        assertEquals(0, homeList(main).getAdapter().getCount());

        AppDriver.startServer();
        ((View) error.getParent()).performClick();
        AppDriver.waitFor(() -> homeList(main).getAdapter().getCount() == 6);
        assertFalse(error.isShown());

        Object first = homeList(main).getAdapter().getItem(0);
        // the 在线签约 card is shown, then the cards go back to their top
        homeList(main).setSelection(4);
        AppDriver.idle();
        // a finger holds the image card: its hold target shows the share choices, which the finger closes
        hold(homeList(main).findViewWithTag(5));
        AppDriver.runServices();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.cancel();
        homeList(main).setSelection(0);
        AppDriver.idle();
        // a finger scrolls the cards slightly down (their fling runs out), then one drag runs from there
        // past their top into the pull; meanwhile the server's carousel gets a new house
        drag(homeList(main), 140, 60);
        AppDriver.animate(1000);
        newHouseOnTheCarousel();
        PtrFrameLayout ptr = (PtrFrameLayout) main.findViewById(R.id.id_cube_layout);
        pull(ptr);
        assertTrue(ptr.isRefreshing());
        AppDriver.animate(3000);
        assertFalse(ptr.isRefreshing());
        // the cards come again and take the place of the old ones
        AppDriver.waitFor(() -> homeList(main).getAdapter().getItem(0) != first);
        assertEquals(6, homeList(main).getAdapter().getCount());
        List<String> carousel = HouseTest.texts(homeList(main).findViewWithTag(3));
        assertTrue(carousel.toString(), carousel.contains("王府井 胡同一居室"));
        // the 在线签约 card lost its link: a finger on it opens nothing
        homeList(main).setSelection(4);
        AppDriver.idle();
        assertSame(main, AppDriver.touch(main, homeList(main).findViewWithTag(4)));
        assertNull(nextActivity());
        // the image card below it now has a subtext, shown in the view of the card that had none
        assertTrue(AppDriver.texts(main).contains("从看房到入住"));
        // and no hold target: a finger holding it runs nothing of the earlier card's
        hold(homeList(main).findViewWithTag(5));
        AppDriver.runServices();
        assertSame(share, ShadowDialog.getLatestDialog());
    }

    /** A finger holds the view past the long-press timeout, then lifts. */
    static void hold(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        AppDriver.touchAt(view.getRootView(), x, y, MotionEvent.ACTION_DOWN);
        AppDriver.idle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        AppDriver.touchAt(view.getRootView(), x, y, MotionEvent.ACTION_UP);
        AppDriver.idle();
    }

    /** A finger drags across the view from one height to another and lets go. */
    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
        AppDriver.idle();
    }

    /** The server's home cards change: the carousel's third house is now 王府井's, 在线签约 has no link, and the image card gets a subtext and loses its hold target. */
    static void newHouseOnTheCarousel() throws ReflectiveOperationException {
        java.lang.reflect.Field seed = Class.forName("server.Backend").getDeclaredField("seed");
        seed.setAccessible(true);
        com.google.gson.JsonArray cards = ((com.google.gson.JsonObject) seed.get(null)).getAsJsonObject("cards").getAsJsonArray("/app/home/v3");
        cards.get(3).getAsJsonObject().getAsJsonArray("buttons").get(2).getAsJsonObject().addProperty("middleText", "王府井 胡同一居室");
        cards.get(4).getAsJsonObject().remove("targetUrl");
        com.google.gson.JsonObject image = cards.get(5).getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject();
        image.addProperty("subtext", "从看房到入住");
        image.remove("holdTargetUrl");
    }

    /** A finger drags down from the top of the view and lets go. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 410, 0));
    }

    @Test
    public void legacyHomeListsTheGroupsAndItsMenuOpensARoute() {
        AppDriver.logIn("13800000001", "landlord107");
        HomeActivity home = (HomeActivity) AppDriver.launch(route("room107://home"));
        ListView list = (ListView) home.findViewById(R.id.activity_home_lv);
        AppDriver.waitFor(() -> list.getAdapter().getCount() > 0);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            HomeCard card = (HomeCard) list.getAdapter().getItem(i);
            cards.add(card.getTitle() + (card.getValue() == null ? "" : " " + card.getValue()));
        }
        assertTrue(cards.toString(), cards.containsAll(List.of("我是房东", "我的房源 8", "我的意向 0")));

        AppDriver.touch(home, home.findViewById(R.id.activity_home_user_menu_tv));
        ListView menu = (ListView) home.findViewById(R.id.menu_list);
        menu.setSelection(9);
        AppDriver.idle();
        Activity opened = AppDriver.touch(home, menu.getChildAt(9 - menu.getFirstVisiblePosition()));
        assertEquals("room107://houseLandlordList", opened.getIntent().getDataString());
    }

    @Test
    public void configurationSyncStoresWhatTheScreensReadBack() {
        // a text asked for before any sync comes back empty and asks for the sync
        assertEquals("", AppTextLoader.getInstance().getText(11).getText());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("room107://properties", sync.getDataString());

        AppDriver.startApp();
        AppDriver.runServices();
        AppDriver.waitFor(() -> TextProvider.findById(11) != null && new PopupStore().getByActivatedUri("room107://main#houseList") != null
                && new SubwayLineProvider().getAll().size() == 3);
        assertEquals("在线签约前请先与房东确认房屋情况。", AppTextLoader.getInstance().getText(11).getText());
        assertTrue(AppDriver.texts(AppDriver.launch(route("room107://feedback"))).contains("010-55550100"));
        List<String> metro = AppDriver.texts(AppDriver.launch(route("room107://metrosearch")));
        assertTrue(metro.toString(), metro.containsAll(List.of("1号线", "4号线", "14号线")));
    }

    @Test
    public void aLongPressedMessageIsDeletedAfterTheConfirmCommand() {
        AppDriver.logIn("13800000002", "tenant107");
        Activity messages = AppDriver.launch(route("room107://messageSubList?type=0"));
        ListView list = (ListView) messages.findViewById(R.id.lv);
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // a finger holds the card: its hold target asks, and lifting the finger opens nothing
        hold(list.getChildAt(0));
        assertNull(nextActivity());
        AppDriver.runServices();
        AlertDialog ask = dialog();
        assertEquals("确定删除这条消息吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.runServices();
        AppDriver.waitFor(() -> list.getAdapter().getCount() == 1);

        Activity again = AppDriver.launch(route("room107://messageSubList?type=0"));
        ListView list2 = (ListView) again.findViewById(R.id.lv);
        AppDriver.waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
    }

    @Test
    public void toastDownloadAndCancelSubscribeCommands() {
        SchemeRouter.openScheme("room107://toast?content=已复制到剪贴板");
        AppDriver.runServices();
        assertEquals("已复制到剪贴板", toast());

        SchemeRouter.openScheme("room107://download?url=" + AppDriver.startServer() + "/room107.apk");
        AppDriver.runServices();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        AppDriver.logIn("13800000002", "tenant107");
        AppDriver.launch(route("room107://main"));
        // without a subscription id the server answers that there is none
        SchemeRouter.openScheme("room107://houseCancelSubscribe");
        AppDriver.runServices();
        AppDriver.waitFor(() -> toasts().contains("订阅不存在"));
        assertTrue(toasts().contains("程序异常"));
        SchemeRouter.openScheme("room107://houseCancelSubscribe?subscribeId=601");
        AppDriver.runServices();
        AppDriver.waitFor(() -> messages().contains("操作成功"));
    }

    @Test
    public void aServerPopupShowsOnceWhenItsPageOpens() {
        SchemeRouter.openScheme("room107://properties");
        AppDriver.runServices();
        AppDriver.waitFor(() -> new PopupStore().getByActivatedUri("room107://main#houseList") != null);

        String tip = "房源均由房东直接发布，没有中介费。";
        AppDriver.launch(route("room107://main"));
        AppDriver.waitFor(MainTest::pagesHandled);
        assertFalse("the home page has no popup", messages().contains(tip));

        AppDriver.launch(route("room107://main#houseList"));
        AppDriver.waitFor(() -> messages().contains(tip));
        ShadowDialog.reset();
        AppDriver.launch(route("room107://main#houseList"));
        AppDriver.waitFor(MainTest::pagesHandled);
        assertFalse("a popup shown once is not shown again", messages().contains(tip));
    }
}
