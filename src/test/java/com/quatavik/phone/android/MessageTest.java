package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quatavik.phone.android.AppDriver.click;
import static com.quatavik.phone.android.AppDriver.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quatavik.phone.android.activity.message.MessageDetailActivity;
import com.quatavik.phone.android.activity.usercenter.CouponActivity;
import com.quatavik.phone.android.ui.view.activity.MessageSubListActivity;
import com.quatavik.phone.android.widget.RedSpotTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.ReplacementServer;
import unnamed.PropertiesManager;
import unnamed.UserSession;

/** The seeded tenant's messages: the centre, each type's list, delete and clear, the detail, push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
        AppDriver.logIn("13800000002", "tenant107");
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    private static List<String> waitForTexts(Activity screen, String... texts) {
        AppDriver.waitFor(() -> AppDriver.texts(screen).containsAll(Arrays.asList(texts)));
        return AppDriver.texts(screen);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        AppDriver.runServices();
    }

    /** Picks an item of the title bar's menu. */
    private static void menu(Activity screen, int position) {
        AppDriver.untapTitleBar();
        screen.findViewById(2131362402).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        AppDriver.idle();
    }

    private static int redSpots(View view) {
        if (view instanceof RedSpotTextView) return ((RedSpotTextView) view).getSpotVisibility() == View.VISIBLE ? 1 : 0;
        int spots = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) spots += redSpots(((ViewGroup) view).getChildAt(i));
        }
        return spots;
    }

    @Test
    public void centreListsEachTypeAndALongPressDeletesOne() {
        Activity main = open("room107://messageList");
        waitForTexts(main, "消息中心", "系统消息", "认证通过", "合同消息", "租金待支付", "优惠活动", "签约红包已到账");

        ListView centre = main.findViewById(2131362145);
        Activity list = click(main, centre.getChildAt(0));
        assertTrue(list instanceof MessageSubListActivity);
        waitForTexts(list, "认证通过", "欢迎使用");
        ((ListView) list.findViewById(R.id.lv)).getChildAt(0).performLongClick();
        AppDriver.runServices();
        confirm();
        AppDriver.waitFor(() -> !AppDriver.texts(list).contains("认证通过"));

        List<String> after = waitForTexts(open("room107://messageSubList?type=0"), "欢迎使用");
        assertTrue(after.toString(), !after.contains("认证通过"));
    }

    @Test
    public void markAllReadClearsTheMarksAndDeleteAllEmptiesTheList() {
        Activity list = open("room107://messageSubList?type=0");
        waitForTexts(list, "认证通过", "欢迎使用");
        assertEquals(1, redSpots(list.findViewById(R.id.lv)));
        menu(list, 0);
        confirm();
        AppDriver.waitFor(() -> redSpots(list.findViewById(R.id.lv)) == 0);
        Activity again = open("room107://messageSubList?type=0");
        waitForTexts(again, "认证通过", "欢迎使用");
        assertEquals("read on the server too", 0, redSpots(again.findViewById(R.id.lv)));

        menu(again, 1);
        confirm();
        waitForTexts(again, "钱包/账单/发房/认证等\n相关系统消息在此展示");
        assertTrue(!AppDriver.texts(again).contains("欢迎使用"));
        Activity emptied = open("room107://messageSubList?type=0");
        waitForTexts(emptied, "钱包/账单/发房/认证等\n相关系统消息在此展示");
        assertTrue(!AppDriver.texts(emptied).contains("欢迎使用"));
    }

    @Test
    public void detailShowsCardsAndButtonsOpenTheirRoutes() {
        Activity list = open("room107://messageSubList?type=1");
        waitForTexts(list, "租金待支付");
        Activity detail = click(list, ((ListView) list.findViewById(R.id.lv)).getChildAt(0));
        assertTrue(detail instanceof MessageDetailActivity);
        waitForTexts(detail, "租金待支付", "2024/04/25  09:00", "2024年5月租金", "截止日期 2024/05/01", "去支付", "查看付款记录");

        detail.findViewById(R.id.bottom_main_button).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("room107://houseTenantManage#expense", pay.getDataString());
        assertEquals("301", pay.getStringExtra("contractId"));
        Activity history = AppDriver.touch(detail, detail.findViewById(R.id.bottom_assistant_button));
        assertEquals("room107://paymenthistory", history.getIntent().getDataString());
        assertEquals("301", history.getIntent().getStringExtra("contractId"));
        // that contract's entries only, not the whole account's
        List<String> entries = waitForTexts(history, "签约红包", "红包抵扣");
        assertTrue(entries.toString(), !entries.contains("新用户红包") && !entries.contains("租金退款"));

        Activity coupon = open("room107://messagedetail?messageId=504");
        waitForTexts(coupon, "签约红包已到账", "红包金额", "100元");
        assertEquals(View.GONE, coupon.findViewById(R.id.bottom_assistant_button).getVisibility());
        coupon.findViewById(R.id.bottom_main_button).performClick();
        AppDriver.idle();
        assertEquals("asks first", null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        confirm();
        assertTrue(AppDriver.follow(coupon) instanceof CouponActivity);
    }

    @Test
    public void pushIsAddressedToTheUserAndItsNotificationOpensTheMessage() throws Exception {
        JPushInterface.alias = null;
        PropertiesManager.getInstance().requestUserInfo();
        AppDriver.waitFor(() -> "13800000002".equals(JPushInterface.alias));

        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"messageId\":503,\"title\":\"租金待支付\",\"content\":\"您的2024年5月租金待支付\","
                + "\"pushChannelId\":7,\"targetUrl\":[\"room107://messagedetail?messageId=503\"]}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // a second message comes before the first is opened
        Intent second = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        second.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"messageId\":504,\"title\":\"签约红包已到账\",\"content\":\"在线签约赠送的100元红包已存入钱包。\","
                + "\"pushChannelId\":8,\"targetUrl\":[\"room107://accountCoupon\"]}");
        RuntimeEnvironment.getApplication().sendBroadcast(second);
        AppDriver.idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("租金待支付", shadowOf(notification).getContentTitle().toString());

        notification.contentIntent.send();
        AppDriver.idle();
        Activity detail = AppDriver.follow(null);
        assertTrue(detail instanceof MessageDetailActivity);
        waitForTexts(detail, "租金待支付", "2024年5月租金");
        detail.onBackPressed();
        waitForTexts(AppDriver.follow(null), "消息中心", "系统消息");

        shadowOf(notifications).getNotification(8).contentIntent.send();
        AppDriver.idle();
        assertTrue(AppDriver.follow(null) instanceof CouponActivity);
    }
}
