package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.activity.DetailActivity;
import com.quatavik.phone.android.bean.HouseListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ReplacementServer;
import unnamed.HouseListItemProvider;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** Subscriptions: a search subscribed, the houses pushed for it, and the subscriptions managed. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
        HouseTest.logIn(HouseTest.TENANT, "tenant107");
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void subscribedSearchBringsItsHousesWhereReadOnesAreCleaned() {
        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        HouseTest.choosePosition(main, R.id.tv_head_center, "中关村");
        ListView found = (ListView) main.findViewById(R.id.house_list);
        AppDriver.waitFor(() -> rows(found) == 2);
        main.findViewById(R.id.subscribe_tv).performClick();
        AppDriver.waitFor(() -> ReplacementServer.rows("subscribes").contains("中关村"));

        Activity subscribes = AppDriver.open("room107://houseGetSubscribes");
        ListView list = (ListView) subscribes.findViewById(R.id.lv);
        AppDriver.waitFor(() -> rows(list) == 5);
        assertTrue(AppDriver.texts(subscribes).contains("共 5 条新推送"));
        assertEquals("为你推送了 5 套新房源", String.valueOf(shadowOf((AlertDialog) HouseTest.dialog()).getTitle()));
        HouseListItem first = (HouseListItem) list.getAdapter().getItem(1);
        assertEquals("new houses come unread", 0, (int) first.getSourceType());

        readFirst(subscribes, list);
        HouseListItem read = (HouseListItem) list.getAdapter().getItem(5);
        assertEquals("the one read goes last", first, read);
        assertEquals(10, (int) read.getSourceType());

        askToCleanRead(subscribes);
        assertEquals("确定清除所有已读的推送吗？", HouseTest.message(HouseTest.dialog()));
        HouseTest.confirm();
        AppDriver.waitFor(() -> rows(list) == 4);
        assertFalse(new HouseListItemProvider().getAll().contains(first));

        // The next visit asks only for what changed since this one: the cleaned house stays away.
        String since = PrefsStore.getString("getsubscribes_timestamp");
        Activity again = AppDriver.open("room107://houseGetSubscribes");
        AppDriver.waitFor(() -> !since.equals(PrefsStore.getString("getsubscribes_timestamp")));
        AppDriver.waitFor(() -> rows((ListView) again.findViewById(R.id.lv)) == 4);
        assertEquals("确定清除所有已读的推送吗？", HouseTest.message(HouseTest.dialog()));

        // Once every push is read, cleaning leaves no row on screen and says there are none.
        ListView rest = (ListView) again.findViewById(R.id.lv);
        for (int i = 0; i < 4; i++) {
            readFirst(again, rest);
        }
        askToCleanRead(again);
        HouseTest.confirm();
        AppDriver.waitFor(() -> AppDriver.texts(again).contains("当前暂无新房推送\n右上角可添加、删除、编辑订阅条件\n符合条件的新房发布时会立即推送"));
        AppDriver.idle();
        assertEquals(1, rest.getChildCount());
    }

    /** A finger opens the first push's detail and comes back, which marks that push read. */
    private static void readFirst(Activity subscribes, ListView list) {
        AppDriver.untapTitleBar();
        list.performItemClick(null, 1, 1);
        DetailActivity detail = (DetailActivity) AppDriver.follow(subscribes);
        AppDriver.waitFor(() -> detail.suiteItem != null);
        detail.onBackPressed();
        AppDriver.back(detail, subscribes);
    }

    /** Chooses the menu's clean-read entry, which asks for a confirmation. */
    private static void askToCleanRead(Activity subscribes) {
        AppDriver.untapTitleBar();
        subscribes.findViewById(R.id.common_menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
    }

    static List<String> toasts() {
        List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_tv_content)).getText().toString());
        }
        return texts;
    }

    /** A finger turns a picker on by one item: drags it up by a quarter of its height. */
    static void turn(View picker) {
        AppDriver.drag(picker, picker.getWidth() / 2f, picker.getHeight() / 2f, picker.getWidth() / 2f, picker.getHeight() / 4f);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the edit screen and goes back to the list once the update has closed it. */
    static void save(Activity edit, Activity manage) {
        AppDriver.untapTitleBar();
        edit.findViewById(R.id.text_right).performClick();
        AppDriver.waitFor(edit::isFinishing);
        AppDriver.back(edit, manage);
    }

    @Test
    public void subscriptionIsEditedAndAnotherAddedButNotWithoutAPosition() {
        Activity manage = AppDriver.open("room107://manageSubscribes");
        ListView list = (ListView) manage.findViewById(R.id.mlv);
        AppDriver.waitFor(() -> rows(list) == 2);
        assertEquals(List.of("东单", "全部房子 全部 ¥0-¥10000 不限"), HouseTest.texts(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity edit = AppDriver.follow(manage);
        assertEquals("东单", ((TextView) edit.findViewById(R.id.text_position)).getText().toString());
        HouseTest.choosePosition(edit, R.id.text_position, "望京");
        // a finger turns the gender on by one, slides the price ends to a quarter and three quarters, turns the rooms on by one
        turn(edit.findViewById(R.id.picker_gender));
        AppDriver.touch(edit, edit.findViewById(R.id.toggle_btn_rent_type)); // the middle one of three
        AppDriver.idle(300); // the indicator's slide, at whose end the choice is made
        View range = edit.findViewById(R.id.toggle_btn_rent_range);
        float h = range.getHeight(), span = range.getWidth() - 2 * h;
        AppDriver.drag(range, h / 2, h / 2, h / 2 + span / 4, h / 2);
        AppDriver.drag(range, range.getWidth() - h / 2, h / 2, h * 3 / 2 + span * 3 / 4, h / 2);
        assertEquals(List.of("¥2500", "¥7500"), List.of(text(edit, R.id.text_range_start), text(edit, R.id.text_range_end)));
        turn(edit.findViewById(R.id.picker_room_number));
        save(edit, manage);
        AppDriver.waitFor(() -> HouseTest.texts(list.getChildAt(1)).get(0).equals("望京"));
        assertEquals("女生可租 整租 ¥2500-¥7500 1室", HouseTest.texts(list.getChildAt(1)).get(1));

        AppDriver.untapTitleBar();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity add = AppDriver.follow(manage);
        AppDriver.untapTitleBar();
        add.findViewById(R.id.text_right).performClick();
        assertEquals("无法获取位置", HouseTest.toast());
        HouseTest.choosePosition(add, R.id.text_position, "国贸");
        save(add, manage);
        AppDriver.waitFor(() -> rows(list) == 3);
        assertEquals("国贸", HouseTest.texts(list.getChildAt(2)).get(0));
        assertTrue(ReplacementServer.rows("subscribes").contains("\"id\":601,\"username\":\"13800000002\",\"position\":\"望京\",\"gender\":2,\"rentType\":2,\"minPrice\":2500,\"maxPrice\":7500,\"roomNumber\":1"));
    }

    @Test
    public void subscriptionsAreCancelledOneByOneOrAll() {
        Activity manage = AppDriver.open("room107://manageSubscribes");
        ListView list = (ListView) manage.findViewById(R.id.mlv);
        AppDriver.waitFor(() -> rows(list) == 2);
        AppDriver.untapTitleBar();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity add = AppDriver.follow(manage);
        HouseTest.choosePosition(add, R.id.text_position, "国贸");
        save(add, manage);
        AppDriver.waitFor(() -> rows(list) == 3);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        assertEquals("确定删除这个订阅吗？", String.valueOf(shadowOf((AlertDialog) HouseTest.dialog()).getTitle()));
        HouseTest.confirm();
        AppDriver.waitFor(() -> rows(list) == 2);
        assertEquals("国贸", HouseTest.texts(list.getChildAt(1)).get(0));

        AppDriver.untapTitleBar();
        manage.findViewById(R.id.common_next).performClick();
        assertEquals("确定取消全部吗？", HouseTest.message(HouseTest.dialog()));
        HouseTest.confirm();
        AppDriver.waitFor(() -> rows(list) == 1);
        assertEquals("[]", ReplacementServer.rows("subscribes"));
    }

    /** room107://houseCancelSubscribe?subscribeId= (from a card) cancels through the app's command service. */
    @Test
    public void cancelCommandCancelsOneAndRefusesAnUnknownOne() {
        Activity manage = AppDriver.open("room107://manageSubscribes");
        ListView list = (ListView) manage.findViewById(R.id.mlv);
        AppDriver.waitFor(() -> rows(list) == 2);

        SchemeRouter.openScheme("room107://houseCancelSubscribe?subscribeId=999");
        AppDriver.runServices();
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("the command's own notice, then the server's reason", List.of("程序异常", "订阅不存在"), toasts());

        SchemeRouter.openScheme("room107://houseCancelSubscribe?subscribeId=601");
        AppDriver.runServices();
        AppDriver.waitFor(() -> "操作成功".equals(HouseTest.message(HouseTest.dialog())));
        AppDriver.waitFor(() -> rows(list) == 1);
        assertEquals("[]", ReplacementServer.rows("subscribes"));
    }
}
