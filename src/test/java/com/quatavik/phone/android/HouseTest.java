package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quatavik.phone.android.AppDriver.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.activity.DetailActivity;
import com.quatavik.phone.android.activity.DisplayPicsActivity;
import com.quatavik.phone.android.activity.ReportActivity;
import com.quatavik.phone.android.bean.HouseListItem;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.Register;
import com.quatavik.phone.android.net.response.VerifyCode;
import com.quatavik.phone.android.widget.FancyButton;
import com.quatavik.phone.android.widget.roomDetail.ShareHouseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.GlobalParams;
import unnamed.InterestListAdapter;
import unnamed.UserApi;
import unnamed.HouseReadDao;
import unnamed.PropertiesManager;
import unnamed.SchemeRouter;
import unnamed.ShareHelper;
import unnamed.UserSession;

/** A house: its detail, pictures, sharing, contacts, interests and reports. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    static final String TENANT = "13800000002";

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** Logs in as the login screen does and waits for the user's record (verification, avatar). */
    static void logIn(String phone, String password) {
        AppDriver.logIn(phone, password);
        PropertiesManager.getInstance().requestUserInfo();
        AppDriver.waitFor(() -> GlobalParams.getUserInfo() != null);
    }

    static DetailActivity openDetail(String query) {
        DetailActivity detail = (DetailActivity) open("room107://houseDetail?" + query);
        AppDriver.waitFor(() -> detail.suiteItem != null);
        AppDriver.idle(100);
        return detail;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
    }

    static void confirm() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    /** Taps row position of the first list found in the view (as in a dialog or a card). */
    static void tapRow(View root, int position) {
        AdapterView<?> list = find(root, AdapterView.class);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        AppDriver.idle();
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String startedUri() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : String.valueOf(next.getData());
    }

    static String field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return String.valueOf(field.get(owner));
    }

    /** The texts of all the detail's cards, on screen or not. */
    static List<String> cardTexts(DetailActivity detail) {
        return texts(detail.findViewById(R.id.detailLv));
    }

    /** The card of the given type on the detail's list. */
    static <T extends View> T card(DetailActivity detail, Class<T> type) {
        AbsListView list = (AbsListView) detail.findViewById(R.id.detailLv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    /** The non-empty texts of a view that need not be on screen (a card, a row, the rows of its lists), in layout order. */
    static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Chooses a position on the metro screen (by typing it), as the search screens do. */
    static void choosePosition(Activity from, int view, String position) {
        from.findViewById(view).performClick();
        Activity metro = AppDriver.follow(from);
        ((TextView) metro.findViewById(R.id.edt_metro_center)).setText(position);
        metro.findViewById(R.id.header_search_search_button).performClick();
        AppDriver.back(metro, from);
    }

    /** Collects the replies the request classes post on the event bus. */
    public static class Replies {
        final List<Object> got = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(BaseResponse reply) {
            got.add(reply);
        }

        <T> T await(Class<T> type) {
            AppDriver.waitFor(() -> got.stream().anyMatch(type::isInstance));
            T found = type.cast(got.stream().filter(type::isInstance).findFirst().get());
            got.remove(found);
            return found;
        }
    }

    @Test
    public void detailShowsTheRoomRecordsTheVisitOpensItsPicturesAndSigns() {
        logIn(TENANT, "tenant107");
        DetailActivity detail = openDetail("houseId=2&roomId=21");
        List<String> texts = cardTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("中关村 三居合租 主卧", "¥3200", "北京 中关村", "20m2/110m2", "朝向：南",
                "三居室合租，室友均为上班族，近4号线中关村站。", "2024/03/15", "前门 两居合租 主卧")));
        assertTrue(new HouseReadDao().exists(2L, 21L));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.detailImagesVp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        Activity pics = AppDriver.follow(detail);
        assertTrue(pics instanceof DisplayPicsActivity);
        assertEquals(List.of("主卧", "1/3"), AppDriver.texts(pics));

        // the third of a house's five pictures opens the viewer on it
        DetailActivity five = openDetail("houseId=5&roomId=51");
        ViewPager fivePager = (ViewPager) five.findViewById(R.id.detailImagesVp);
        fivePager.setCurrentItem(fivePager.getCurrentItem() + 2, false);
        assertEquals(List.of("次卧", "3/5"), AppDriver.texts(AppDriver.touch(five, fivePager)));

        detail.findViewById(R.id.detailSignNowTv).performClick();
        assertEquals("room107://tenantIntro", startedUri());
    }

    @Test
    public void sharesTheHouseToWeChatOrQQWithItsSharePage() throws Exception {
        AppDriver.startApp();
        AppDriver.runServices();
        AppDriver.waitFor(() -> !ShareHelper.getShareTitle().isEmpty());
        DetailActivity detail = openDetail("houseId=2&roomId=21");
        detail.findViewById(R.id.detailTitleBarItv2).performClick();
        Dialog targets = dialog();
        tapRow(targets.getWindow().getDecorView(), 0);
        assertEquals("WeChat is not installed here", "请先安装微信", message(dialog()));

        tapRow(targets.getWindow().getDecorView(), 2);
        assertEquals(ApiPaths.HOST + "/app/html/share?roomId=21", field(detail, "shareUrl"));
        assertEquals("我在这里找到了好房子，推荐给你", field(detail, "shareTitle"));
        String page = new String(new java.net.URL(field(detail, "shareUrl")).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("中关村 三居合租 主卧"));
    }

    /** The share command (room107://share, from cards and pages) offers the same targets through ShareHelper. */
    @Test
    public void shareCommandOffersTheSameTargets() {
        openDetail("houseId=1");
        SchemeRouter.openScheme("room107://share?title=t&content=c&targetUrl=" + ApiPaths.HOST + "/app/html/share%3FhouseId%3D1");
        AppDriver.runServices();
        Dialog targets = dialog();
        tapRow(targets.getWindow().getDecorView(), 1);
        AppDriver.waitFor(() -> dialog() != targets);
        assertEquals("请先安装微信", message(dialog()));
    }

    @Test
    public void contactsTheLandlordAndACoTenant() {
        logIn(TENANT, "tenant107");
        DetailActivity detail = openDetail("houseId=6");
        detail.findViewById(R.id.detailContactItv).performClick();
        AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), ListView.class) != null);
        tapRow(dialog().getWindow().getDecorView(), 0);
        assertEquals("tel:13800000001", startedUri());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ShareHouseView cotenants = card(detail, ShareHouseView.class);
        assertEquals(List.of("1人想合租", "已标记合租"), texts(cotenants));
        tapRow(cotenants, 0);
        AppDriver.waitFor(() -> startedUri() != null);
        assertEquals("tel:" + TENANT, startedUri());

        // the landlord of house 1 gives QQ and WeChat: a finger on a row copies the id and says so
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DetailActivity first = openDetail("houseId=1");
        for (int row : new int[] {1, 2}) {
            first.findViewById(R.id.detailContactItv).performClick();
            AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), ListView.class) != null);
            AppDriver.touch(first, find(dialog().getWindow().getDecorView(), ListView.class).getChildAt(row));
            AppDriver.idle(android.view.ViewConfiguration.getPressedStateDuration()); // a list clicks its row once the row has shown pressed
            assertEquals(row == 1 ? "QQ号已复制" : "微信号已复制", message(dialog()));
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            assertEquals(row == 1 ? "10001" : "wang_fangdong", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        }
    }

    /** Who is no co-tenant is asked to mark; without an avatar, to set one first; then is listed. */
    @Test
    public void aNewUserSetsAnAvatarAndJoinsTheCoTenants() throws Exception {
        String phone = "13900000007";
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        UserApi.getInstance().verifyCode(phone);
        replies.await(VerifyCode.class);
        UserApi.getInstance().register(phone, "secret7", ReplacementServer.smsCode(phone));
        replies.await(Register.class);
        EventBus.getDefault().unregister(replies);
        logIn(phone, "secret7");

        DetailActivity detail = openDetail("houseId=6");
        tapRow(card(detail, ShareHouseView.class), 0);
        confirm();
        AppDriver.waitFor(() -> dialog() != null && message(dialog()).contains("头像"));
        confirm();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker and its clip screen hand back the cropped picture (a JPEG that putPictures writes).
        AppDriver.putPictures("/tmp/j10-avatar.jpg");
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("crop_image", "/tmp/j10-avatar.jpg"));
        AppDriver.waitFor(() -> message(dialog()).contains("标记"));
        confirm();
        AppDriver.waitFor(() -> detail.suiteItem.getIsCotenant());
        assertEquals("2人想合租", texts(card(detail, ShareHouseView.class)).get(0));

        DetailActivity again = openDetail("houseId=6");
        assertEquals(List.of("2人想合租", "已标记合租"), texts(card(again, ShareHouseView.class)));
    }

    @Test
    public void interestMarkedOnTheDetailAndTheSearchListIsListedAndRemovedThere() {
        logIn(TENANT, "tenant107");
        // 西单's house takes no online signing
        DetailActivity detail = openDetail("houseId=6");
        detail.findViewById(R.id.detailTitleBarItv4).performClick();
        AppDriver.waitFor(() -> detail.suiteItem.isInterest());
        assertEquals("收藏成功", String.valueOf(shadowOf((AlertDialog) dialog()).getTitle()));

        Activity main = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://main#houseList")));
        choosePosition(main, R.id.tv_head_center, "北京");
        ListView search = (ListView) main.findViewById(R.id.house_list);
        AppDriver.waitFor(() -> search.getAdapter().getCount() > search.getHeaderViewsCount());
        HouseListItem newest = (HouseListItem) search.getAdapter().getItem(search.getHeaderViewsCount());
        search.getAdapter().getView(search.getHeaderViewsCount(), null, search).findViewById(R.id.item_house_list_interest).performClick();
        AppDriver.waitFor(() -> newest.isInterest());

        Activity list = open("room107://houseGetInterest");
        AbsListView lv = (AbsListView) list.findViewById(R.id.mLv);
        InterestListAdapter interests = (InterestListAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        AppDriver.waitFor(() -> interests.getCount() == 5);
        assertEquals(newest.getId(), interests.getInterestItem(0).getHouseListItem().getId());
        View offline = interests.getView(1, null, lv);
        assertTrue(texts(offline).toString(), texts(offline).containsAll(List.of("北京 西单", "签约")));
        // its 签约 is disabled and grey, the online one's blue
        FancyButton sign = (FancyButton) offline.findViewById(R.id.item_house_list_action_button);
        assertFalse(sign.isEnabled());
        int grey = fill(sign), blue = fill(interests.getView(0, null, lv).findViewById(R.id.item_house_list_action_button));
        assertTrue(Color.red(grey) == Color.blue(grey) && Color.blue(blue) > Color.red(blue) + 64 && Color.blue(blue) > Color.green(blue));

        // the row's own button, by finger
        lv.setSelection(2);
        AppDriver.idle();
        AppDriver.touch(list, lv.getChildAt(2 - lv.getFirstVisiblePosition()).findViewById(R.id.item_house_list_interest));
        confirm();
        AppDriver.waitFor(() -> interests.getCount() == 4);
        assertFalse(ReplacementServer.rows("interests").contains("\"houseId\":6"));

        // a finger on a row's body opens its house
        lv.setSelection(1);
        AppDriver.idle();
        View row = lv.getChildAt(1 - lv.getFirstVisiblePosition());
        Activity house = AppDriver.touch(list, row.findViewById(R.id.item_house_list_name));
        assertTrue(house instanceof DetailActivity);
        assertEquals(String.valueOf(interests.getInterestItem(0).getHouseListItem().getId()), house.getIntent().getStringExtra("houseId"));

        AppDriver.untapTitleBar();
        list.findViewById(R.id.common_next).performClick();
        assertEquals("room107://html", startedUri());
    }

    /** The colour that the button is filled with when not pressed. */
    static int fill(View button) {
        return ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void signNowOpensAnOpenContractAndRefusesAClosedHouse() {
        logIn(TENANT, "tenant107");
        openDetail("houseId=2&roomId=22").findViewById(R.id.detailSignNowTv).performClick();
        assertEquals("room107://contractTenantStatus", startedUri());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        openDetail("houseId=8").findViewById(R.id.detailSignNowTv).performClick();
        assertEquals("该房间已关闭", message(dialog()));
    }

    @Test
    public void reportReachesTheServerFromVerifiedUsersOnly() {
        DetailActivity detail = openDetail("houseId=2&roomId=22");
        detail.findViewById(R.id.detailTitleBarItv3).performClick();
        Activity login = AppDriver.follow(detail);
        assertTrue("one must log in (and be verified) to report", login instanceof SwitchUserActivity);
        ((TextView) login.findViewById(R.id.register_phone)).setText(TENANT);
        ((TextView) login.findViewById(R.id.register_pwd)).setText("tenant107");
        login.findViewById(R.id.register_login).performClick();
        AppDriver.waitFor(login::isFinishing);
        Activity report = AppDriver.follow(login);
        assertTrue("a verified user goes on to report", report instanceof ReportActivity);
        // each reason is named beside its toggle, the last above the submit button
        List<String> texts = AppDriver.texts(report);
        assertTrue(texts.toString(), texts.indexOf("房子已出租") < texts.indexOf("房东是中介")
                && texts.indexOf("房东是中介") < texts.indexOf("其他原因") && texts.indexOf("其他原因") < texts.indexOf("提交"));
        AppDriver.touch(report, report.findViewById(R.id.submit_button));
        assertEquals("请先选择举报原因", toast());

        AppDriver.touch(report, report.findViewById(R.id.tb_report2));
        AppDriver.touch(report, report.findViewById(R.id.tb_report_other));
        ((TextView) report.findViewById(R.id.report_et)).setText("中介冒充房东");
        AppDriver.touch(report, report.findViewById(R.id.submit_button));
        AppDriver.waitFor(() -> dialog() != null && message(dialog()).equals("举报已提交，感谢你的反馈"));
        assertTrue(ReplacementServer.rows("reports"), ReplacementServer.rows("reports").contains(
                "\"houseId\":2,\"roomId\":22,\"isRented\":\"false\",\"isBroker\":\"true\",\"message\":\"中介冒充房东\""));
    }
}
