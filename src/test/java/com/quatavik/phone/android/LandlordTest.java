package com.quatavik.phone.android;

import static com.quatavik.phone.android.TenantTest.open;
import static com.quatavik.phone.android.TenantTest.setText;
import static com.quatavik.phone.android.TenantTest.showing;
import static com.quatavik.phone.android.TenantTest.tap;
import static com.quatavik.phone.android.TenantTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatavik.phone.android.activity.usercenter.PaymentHistoryActivity;
import com.quatavik.phone.android.activity.contract.LandlordContractActivity;
import com.quatavik.phone.android.activity.manage.LandlordManageDetailActivity;
import com.quatavik.phone.android.activity.manage.ManageHouseActivity;
import com.quatavik.phone.android.ui.view.activity.UpdateCoverActivity;
import com.quatavik.phone.android.widget.pulltozoom.PullToZoomListViewEx;
import com.quatavik.phone.android.widget.rentDetail.HouseStatusView;
import com.quatavik.phone.android.widget.rentDetail.ShareView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** The landlord's side: my houses, one listing, editing a house and its rooms, contract requests, a let contract. */
@RunWith(RobolectricTestRunner.class)
public class LandlordTest {

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
        AppDriver.logIn("13800000001", "landlord107");
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    static void toastSays(String text) {
        AppDriver.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && text.equals(((TextView) toast.getView().findViewById(R.id.toast_tv_content)).getText().toString());
        });
        ShadowToast.reset();
    }

    /** The latest dialog still open, or null. */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    static void dialogSays(String text) {
        AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(android.R.id.message) != null
                && text.equals(((TextView) dialog().findViewById(android.R.id.message)).getText().toString()));
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        AppDriver.idle();
    }

    /** Whether the view or one of its children shows the text. */
    static boolean has(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps a picture list's add cell, ticks pictures in the picker and brings them back. */
    static void pick(Activity host, int list, int... pictures) {
        AdapterView<?> cells = (AdapterView<?>) host.findViewById(list);
        // the add cell is the last, touched by finger
        Activity picker = AppDriver.touch(host, cells.getChildAt(cells.getChildCount() - 1));
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        for (int picture : pictures) grid.getAdapter().getView(picture + 1, null, grid).findViewById(R.id.select_layout).performClick();
        picker.findViewById(R.id.confirm_button).performClick();
        AppDriver.back(picker, host);
        // each picked photo shows before the add cell, with a width
        AppDriver.waitFor(() -> java.util.stream.IntStream.rangeClosed(2, pictures.length + 1)
                .allMatch(i -> cells.getChildCount() >= i && cells.getChildAt(cells.getChildCount() - i).getWidth() > 0));
    }

    static JsonObject row(String table, String key, long id) {
        for (JsonElement row : JsonParser.parseString(ReplacementServer.rows(table)).getAsJsonArray()) {
            if (row.getAsJsonObject().get(key).getAsLong() == id) return row.getAsJsonObject();
        }
        throw new AssertionError("no " + key + " " + id);
    }

    static JsonObject room(long houseId, long roomId) {
        for (JsonElement room : row("houses", "id", houseId).getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("id").getAsLong() == roomId) return room.getAsJsonObject();
        }
        throw new AssertionError("no room " + roomId);
    }

    static List<String> counts(Activity list) {
        List<String> counts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_status, R.id.tv_tag, R.id.tv_push_count, R.id.tv_view_count, R.id.tv_like_count, R.id.tv_req_count}) {
            counts.add(((TextView) list.findViewById(id)).getText().toString());
        }
        return counts;
    }

    /** The landlord's card of one listing in the houses pager. */
    static View card(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (has(pager.getChildAt(i), title)) return pager.getChildAt(i);
        }
        throw new AssertionError("no card " + title);
    }

    static LandlordManageDetailActivity listing(Activity list, int page, String title) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        AppDriver.idle();
        card(pager, title).performClick();
        LandlordManageDetailActivity detail = (LandlordManageDetailActivity) AppDriver.follow(list);
        ListView rows = (ListView) detail.findViewById(R.id.manage_detail_lv_info);
        AppDriver.waitFor(() -> rows.getAdapter() != null);
        return detail;
    }

    /** One row of the listing page (its views are rows of the zooming list). */
    static <T extends View> T row(Activity detail, Class<T> type) {
        ListView rows = (ListView) detail.findViewById(R.id.manage_detail_lv_info);
        ListAdapter rowViews = ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rowViews.getCount(); i++) {
            View row = rowViews.getView(i, null, rows);
            if (row.getClass() == type) {
                for (int swipe = 0; swipe < 20 && row.getParent() == null; swipe++) { // a finger swipes the list up to the row
                    AppDriver.drag(rows, rows.getWidth() / 2f, rows.getHeight() * 0.75f, rows.getWidth() / 2f, rows.getHeight() * 0.25f);
                }
                return type.cast(row);
            }
        }
        throw new AssertionError("no row " + type.getSimpleName());
    }

    @Test
    public void myHousesShowEachListingWithItsNumbers() {
        Activity list = open("room107://houseLandlordList", new Bundle(), "望京花园 两居室  85平米  12层");
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        assertEquals("twelve listings and the add page", 13, pager.getAdapter().getCount());
        // status, tag, pushed to subscribers, views, interested tenants, contract requests
        assertEquals(List.of("整租", "开放中", "0", "36", "1", "0"), counts(list));
        pager.setCurrentItem(2, false);
        AppDriver.idle();
        assertEquals(List.of("合租 次卧", "开放中", "0", "58", "0", "1"), counts(list));
        pager.setCurrentItem(11, false);
        AppDriver.idle();
        assertEquals(List.of("整租", "正在租住", "0", "64", "0", "0"), counts(list));
        assertTrue(AppDriver.texts(list).containsAll(List.of("64", "浏览")));
        pager.setCurrentItem(12, false);
        AppDriver.idle();
        // the add page shows its label and none of the last house's numbers
        assertTrue(AppDriver.texts(list).contains("发布房子"));
        assertFalse(AppDriver.texts(list).contains("64") || AppDriver.texts(list).contains("浏览"));

        LandlordManageDetailActivity detail = listing(list, 2, "中关村 三居合租  12平米  6层");
        assertTrue(AppDriver.texts(detail).containsAll(List.of("¥2400", "次卧")));
    }

    @Test
    public void oneListingIsClosedAndOpenedGetsItsCoverAndListsItsRequests() {
        Activity list = open("room107://houseLandlordList", new Bundle(), "望京花园 两居室  85平米  12层");
        LandlordManageDetailActivity detail = listing(list, 2, "中关村 三居合租  12平米  6层");
        showing(detail, "¥2400");

        // the contract request on this room, and its row opens the contract
        ListView requests = row(detail, com.quatavik.phone.android.widget.rentDetail.ContractListView.class).listView;
        assertEquals(1, requests.getAdapter().getCount());
        View request = requests.getAdapter().getView(0, null, requests);
        assertTrue(has(request, "李明") && has(request, text(R.string.contract_status_confirming)));
        requests.performItemClick(request, 0, 0);
        assertTrue(AppDriver.follow(detail) instanceof LandlordContractActivity);

        HouseStatusView status = row(detail, HouseStatusView.class);
        assertTrue(has(status, "合租 次卧 [开放中]"));
        AppDriver.touch(detail, status.findViewById(R.id.layoutStatus));
        dialogSays("关闭后房源将不再对外出租，确定关闭吗？");
        press(AlertDialog.BUTTON_POSITIVE);
        dialogSays("房间已关闭");
        AppDriver.waitFor(() -> has(row(detail, HouseStatusView.class), "合租 次卧 [关闭中]"));
        assertEquals(0, room(2, 22).get("status").getAsInt());
        AppDriver.touch(detail, row(detail, HouseStatusView.class).findViewById(R.id.layoutStatus));
        press(AlertDialog.BUTTON_POSITIVE);
        AppDriver.waitFor(() -> has(row(detail, HouseStatusView.class), "合租 次卧 [开放中]"));
        assertEquals(1, room(2, 22).get("status").getAsInt());

        // sharing to WeChat answers as on a phone without WeChat
        row(detail, ShareView.class).performClick();
        GridView targets = (GridView) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        targets.performItemClick(null, 0, 0);
        dialogSays(text(R.string.host_not_install_wechat));
        press(AlertDialog.BUTTON_POSITIVE);

        // the cover of a whole house is chosen among the photos of all its rooms
        detail.finish();
        AppDriver.back(detail, list);
        LandlordManageDetailActivity house = listing(list, 0, "望京花园 两居室  85平米  12层");
        ((PullToZoomListViewEx) house.findViewById(R.id.manage_detail_lv_info)).getHeaderView()
                .findViewById(R.id.host_detail_house_image_btn).performClick();
        Activity cover = AppDriver.follow(house);
        assertTrue(cover instanceof UpdateCoverActivity);
        GridView photos = (GridView) cover.findViewById(R.id.gv);
        AppDriver.waitFor(() -> photos.getAdapter().getCount() == 4);
        String chosen = (String) photos.getAdapter().getItem(2);
        photos.performItemClick(null, 2, 2);
        AppDriver.untapTitleBar();
        tap(cover, R.id.common_next);
        AppDriver.waitFor(cover::isFinishing);
        assertEquals(chosen, row("houses", "id", 1).get("cover").getAsString());
    }

    @Test
    public void editsTheHouseAndARoomRefusingAWrongPrice() {
        Bundle house = new Bundle();
        house.putLong("houseId", 3);
        Activity edit = open("room107://houseManageStatus", house, "国贸");
        assertTrue(edit instanceof ManageHouseActivity);
        setText(edit, R.id.price, "0");
        tap(edit, R.id.submit);
        toastSays(text(R.string.tips_price_empty));
        setText(edit, R.id.price, "7900");
        PublishTest.slide(edit, R.id.areaSeekBar, 0.5f);
        tap(edit, R.id.submit);
        AppDriver.waitFor(() -> row("houses", "id", 3).get("price").getAsInt() == 7900);
        assertEquals(100, row("houses", "id", 3).get("area").getAsInt());

        Bundle rooms = new Bundle();
        rooms.putLong("houseId", 2);
        rooms.putLong("roomId", 21);
        rooms.putInt("current_index", 1);
        Activity shared = open("room107://houseManageStatus", rooms, "20平米");
        ListView roomList = (ListView) shared.findViewById(R.id.room_list);
        assertEquals("two rooms and the add row", 3, roomList.getAdapter().getCount());
        AppDriver.touch(shared, roomList.getChildAt(0));
        View price = shared.findViewById(R.id.room_seven_rent_status_container);
        tapAcross(shared, R.id.room_seven_rent_status, 0.25f);
        assertEquals("a closed room asks no price", View.GONE, price.getVisibility());
        tapAcross(shared, R.id.room_seven_rent_status, 0.75f);
        assertEquals("a room on the market asks its price", View.VISIBLE, price.getVisibility());
        setText(shared, R.id.room_seven_price, "0");
        tap(shared, R.id.title_bar_right_button);
        toastSays(text(R.string.wrong_monthly_price));
        setText(shared, R.id.room_seven_price, "3300");
        PublishTest.slide(shared, R.id.room_seven_area_single_toggle_button, 0.25f);
        tap(shared, R.id.title_bar_right_button);
        dialogSays(text(R.string.save_room_data_success));
        assertEquals(3300, room(2, 21).get("price").getAsInt());
        assertEquals(15, room(2, 21).get("area").getAsInt());
    }

    /** Taps a toggle at a fraction of its width and lets its slide end. */
    static void tapAcross(Activity screen, int toggle, float fraction) {
        View view = screen.findViewById(toggle);
        SearchTest.tap(view, view.getWidth() * fraction, view.getHeight() / 2f);
        AppDriver.frames(screen, 400);
    }

    /** The request list and the contract request 302 waiting for the landlord. */
    static ExpandableListView requests(Activity list) {
        ExpandableListView rows = (ExpandableListView) list.findViewById(R.id.listView);
        AppDriver.waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 2);
        return rows;
    }

    static int flat(ExpandableListView rows, int group, int child) {
        return rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
    }

    static View child(ExpandableListView rows, int flat) {
        return rows.getChildAt(flat - rows.getFirstVisiblePosition());
    }

    @Test
    public void fillsInAndConfirmsAContractRequest() throws Exception {
        Activity list = open("room107://contractLandlordList", new Bundle(), "李明");
        ExpandableListView rows = requests(list);
        assertEquals("waiting and renting", 2, rows.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("ended", 1, rows.getExpandableListAdapter().getChildrenCount(1));
        rows.performItemClick(child(rows, flat(rows, 0, 0)), flat(rows, 0, 0), rows.getItemIdAtPosition(flat(rows, 0, 0)));
        Activity sign = AppDriver.follow(list);
        assertTrue(sign instanceof LandlordContractActivity);
        showing(sign, "北京 中关村 三居合租 次卧");

        setText(sign, R.id.contract_input_house_rent, "");
        tap(sign, R.id.filling_submit);
        toastSays(text(R.string.tip_wrong_price));
        setText(sign, R.id.contract_input_house_rent, "2400");
        tap(sign, R.id.filling_submit);
        showing(sign, "希望六月初入住");

        tap(sign, R.id.id_agree_layout);
        setText(sign, R.id.id_name, "王建国");
        setText(sign, R.id.id_id_card, "110105197005051234");
        tap(sign, R.id.btn_submit);
        toastSays(text(R.string.toast_no_id_photo));
        String dir = android.os.Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        AppDriver.putPictures(dir + "id-front.jpg", dir + "id-back.jpg");
        pick(sign, R.id.id_pictures, 0, 1);
        tap(sign, R.id.btn_submit);
        EditText password = (EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        password.setText("wrong107");
        press(AlertDialog.BUTTON_POSITIVE);
        toastSays("密码错误");
        tap(sign, R.id.btn_submit);
        ((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("landlord107");
        press(AlertDialog.BUTTON_POSITIVE);
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity status = AppDriver.follow(sign);
        showing(status, text(R.string.contract_state_audit_accept));

        JsonObject contract = row("contracts", "contractId", 302);
        assertEquals("running", 1, contract.get("contractStatus").getAsInt());
        assertEquals(2, contract.get("credentialsImages").getAsString().split("\\|").length);
        assertTrue(contract.get("credentialsImages").getAsString().contains("/pic/house/"));
    }

    @Test
    public void discardsARequestByALongPress() {
        Activity list = open("room107://contractLandlordList", new Bundle(), "李明");
        ExpandableListView rows = requests(list);
        int renting = flat(rows, 0, 1);
        rows.getOnItemLongClickListener().onItemLongClick(rows, child(rows, renting), renting, rows.getItemIdAtPosition(renting));
        assertEquals("a running contract cannot be discarded", null, dialog());

        int waiting = flat(rows, 0, 0);
        rows.getOnItemLongClickListener().onItemLongClick(rows, child(rows, waiting), waiting, rows.getItemIdAtPosition(waiting));
        dialogSays(text(R.string.delete_contract_hint));
        assertEquals("删除", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        AppDriver.waitFor(() -> rows.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals("closed by the landlord", 3, row("contracts", "contractId", 302).get("contractStatus").getAsInt());
    }

    @Test
    public void aLetContractShowsItsInfoExpensesAndIncome() {
        Bundle contract = new Bundle();
        contract.putLong("contractId", 301);
        Activity detail = open("room107://houseLandlordManage#income", contract, "2024年4月租金");
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.lh_detail_viewpager);
        assertEquals(2, tabs.getCurrentItem());
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("¥11,200.00"));
        tabs.setCurrentItem(0, false);
        AppDriver.idle();
        texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("2024/04/01", "2025/03/31", "押一付一", "¥5600")));

        AppDriver.untapTitleBar();
        tap(detail, R.id.common_menu);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 3, 3);
        Activity history = AppDriver.follow(detail);
        assertTrue(history instanceof PaymentHistoryActivity);
        assertEquals(301, history.getIntent().getLongExtra("contractId", 0));
    }
}
