package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.bean.pay.PaymentType;
import com.quatavik.phone.android.net.response.PaymentStatusData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.UserSession;

/** Paying a rental's bills (third-party services that leave them unpaid, a zero-cost payment) and the payment history. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private int statusReplies;

    public void onEvent(PaymentStatusData reply) {
        statusReplies++;
    }

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
        TenantTest.logIn();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** The expense tab of a rental, opened by its route. */
    private static Activity bills(long contractId, String text) {
        return TenantTest.open("room107://houseTenantManage#expense", TenantTest.contract(contractId), text);
    }

    private static void choose(Activity screen, PaymentType type) {
        ListView types = (ListView) screen.findViewById(R.id.pay_payment_list);
        types.performItemClick(null, types.getAdapter().getCount() - 1, 0);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (types.getAdapter().getItem(i) == type) types.performItemClick(null, i, 0);
        }
    }

    @Test
    public void submitsTheBillsAndTheBanksWebPayLeavesThemInPaymentUntilCancelled() {
        Activity screen = bills(301, "2024年5月租金");
        assertTrue(AppDriver.texts(screen).contains("¥550.00"));
        TenantTest.tap(screen, R.id.button_order_submit);
        TenantTest.shown(screen, R.id.button_payment_submit);
        assertNull("the paying page replaces the bills", screen.findViewById(R.id.button_order_submit));
        choose(screen, PaymentType.CMBC_MOBILE_PAY);
        TenantTest.tap(screen, R.id.button_payment_submit);
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = AppDriver.follow(screen);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(page.getIntent().getStringExtra("url").contains("/app/html/cmbPay?paymentId="));

        EventBus.getDefault().register(this);
        AppDriver.back(page, screen);
        AppDriver.waitFor(() -> statusReplies == 1);
        assertTrue(screen.findViewById(R.id.button_payment_submit).isShown());
        assertTrue(AppDriver.texts(screen).contains("¥550.00"));

        screen = bills(301, "¥550.00");
        TenantTest.shown(screen, R.id.button_payment_cancel_submit);
        TenantTest.tap(screen, R.id.button_payment_cancel_submit);
        TenantTest.shown(screen, R.id.button_order_submit);
    }

    @Test
    public void aTurnedRentalKeepsItsOwnBillsWhenAnotherWasOpenedSince() {
        Activity first = bills(301, "2024年5月租金");
        bills(303, "墙面修补费");
        Activity turned = AppDriver.recreate(first);
        List<String> bills = Arrays.asList("2024年5月租金", "墙面修补费");
        AppDriver.waitFor(() -> AppDriver.texts(turned).stream().anyMatch(bills::contains));
        assertTrue(AppDriver.texts(turned).contains("2024年5月租金"));
        assertFalse(AppDriver.texts(turned).contains("墙面修补费"));
    }

    @Test
    public void weChatIsNotInstalledAndAlipayAnswersUnpaid() {
        Activity screen = bills(301, "门锁损坏赔偿");
        TenantTest.tap(screen, R.id.button_order_submit);
        TenantTest.shown(screen, R.id.button_payment_submit);
        TenantTest.tap(screen, R.id.button_payment_submit);
        assertEquals(TenantTest.text(R.string.wechat_install_wechat), TenantTest.dialogText());
        TenantTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(screen.getPackageManager()).installPackage(alipay);
        choose(screen, PaymentType.ALI_MOBILE_PAY);
        TenantTest.tap(screen, R.id.button_payment_submit);
        TenantTest.toastSays("支付失败");
        assertTrue(screen.findViewById(R.id.button_payment_submit).isShown());
    }

    @Test
    public void aZeroCostPaymentIsPaidFromCouponAndBalance() {
        Activity screen = bills(303, "墙面修补费");
        assertTrue(AppDriver.texts(screen).contains("¥0.00"));
        TenantTest.tap(screen, R.id.button_order_submit);
        TenantTest.shown(screen, R.id.button_payment_submit);
        assertTrue(screen.findViewById(R.id.pay_payment_list).getVisibility() != View.VISIBLE);
        TenantTest.tap(screen, R.id.button_payment_submit);
        TenantTest.showing(screen, TenantTest.text(R.string.payment_pay_success));

        Activity history = TenantTest.open("room107://paymenthistory", TenantTest.contract(303), "支付租房费用");
        assertTrue(AppDriver.texts(history).containsAll(Arrays.asList("-100.00", "红包抵扣", "-200.00")));
    }

    @Test
    public void paymentHistoryListsTheAccountOrOneContract() {
        Activity all = TenantTest.open("room107://paymenthistory", null, "红包抵扣");
        assertEquals(5, ((ListView) all.findViewById(R.id.statement_detail_body)).getAdapter().getCount());
        Activity one = TenantTest.open("room107://paymenthistory", TenantTest.contract(301), "签约红包");
        assertEquals(2, ((ListView) one.findViewById(R.id.statement_detail_body)).getAdapter().getCount());
    }
}
