package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quatavik.phone.android.AppDriver.click;
import static com.quatavik.phone.android.AppDriver.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.activity.usercenter.AddBankCardActivity;
import com.quatavik.phone.android.activity.usercenter.CouponActivity;
import com.quatavik.phone.android.activity.usercenter.WalletActivity;
import com.quatavik.phone.android.activity.usercenter.WithdrawActivity;
import com.quatavik.phone.android.fragment.usercenter.AlipayFragment;
import com.quatavik.phone.android.fragment.usercenter.BankcardFragment;
import com.quatavik.phone.android.ui.view.activity.BalanceActivity;
import com.quatavik.phone.android.widget.RedSpotTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.UserSession;

/** The wallet of the seeded tenant (5000 元 balance, 200 元 coupons): overview, balance, coupons, withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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

    private static void waitForText(Activity screen, String text) {
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains(text));
    }

    private static String toast() {
        AppDriver.idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    /** Answers the latest input dialog: types into its field and presses its confirm button. */
    private static void confirm(String input) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** Picks an item of the menu that a title bar view opens. */
    private static void menu(Activity screen, int viewId, int position) {
        AppDriver.untapTitleBar();
        AppDriver.touch(screen, screen.findViewById(viewId));
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        AppDriver.idle();
    }

    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the text into the field key by key, as a keyboard does. */
    private static void type(EditText field, String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    @Test
    public void walletShowsTotalsWithNewMarksAndLeadsToBalanceAndCoupons() {
        WalletActivity wallet = (WalletActivity) open("room107://accountInfo");
        waitForText(wallet, "¥5,200.00");
        assertEquals("¥200.00", ((TextView) wallet.findViewById(R.id.couponTv)).getText().toString());
        assertEquals("¥5,000.00", ((TextView) wallet.findViewById(R.id.balanceTv)).getText().toString());
        RedSpotTextView couponMark = (RedSpotTextView) wallet.findViewById(R.id.couponHintTv);
        assertEquals("new coupons are marked", View.VISIBLE, couponMark.getSpotVisibility());
        assertEquals(View.INVISIBLE, ((RedSpotTextView) wallet.findViewById(R.id.balanceHintTv)).getSpotVisibility());

        assertTrue(AppDriver.texts(wallet).containsAll(java.util.Arrays.asList("总资产", "账户余额", "红包")));

        Activity coupons = AppDriver.touch(wallet, wallet.findViewById(R.id.couponGrid));
        assertTrue(coupons instanceof CouponActivity);
        waitForText(coupons, "新用户红包");
        coupons.finish();
        AppDriver.back(coupons, wallet);
        AppDriver.waitFor(() -> couponMark.getSpotVisibility() == View.INVISIBLE);

        assertTrue(AppDriver.touch(wallet, wallet.findViewById(R.id.balanceGrid)) instanceof BalanceActivity);

        menu(wallet, R.id.common_menu, 1);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("unpaid orders lead to the tenant's contract", "room107://houseTenantManage", orders.getDataString());
        assertEquals(301L, orders.getLongExtra("contractId", 0));
    }

    @Test
    public void balanceShowsItsInventoryAndLeadsToWithdrawal() {
        Activity balance = open("room107://accountBalance");
        waitForText(balance, "押金退还");
        assertTrue(AppDriver.texts(balance).containsAll(java.util.Arrays.asList("¥5,000.00", "租金退款", "+3,000.00", "+2,000.00")));
        assertTrue(click(balance, balance.findViewById(R.id.withdraw_btn)) instanceof WithdrawActivity);
    }

    @Test
    public void couponsShowTheirTotalsAndHistory() {
        Activity coupons = open("room107://accountCoupon");
        waitForText(coupons, "新用户红包");
        assertTrue(AppDriver.texts(coupons).containsAll(java.util.Arrays.asList(
                "¥200.00", "¥300.00", "¥100.00", "签约红包", "红包抵扣", "+200.00", "-100.00")));
        assertEquals("红包", ((TextView) coupons.findViewById(R.id.common_title)).getText().toString());
        AppDriver.untapTitleBar();
        Activity instructions = AppDriver.touch(coupons, coupons.findViewById(R.id.common_next));
        assertTrue(instructions instanceof WebViewActivity);
        assertEquals("红包说明", instructions.getIntent().getStringExtra("title"));
        assertEquals(ApiPaths.HOST + ApiPaths.WALLET_PATH, instructions.getIntent().getStringExtra("url"));
        // a finger on the back arrow's left part, beside the action text, goes back
        AppDriver.untapTitleBar();
        View back = coupons.findViewById(R.id.common_back);
        AppDriver.drag(back, 4, back.getHeight() / 2f, 4, back.getHeight() / 2f);
        assertTrue(coupons.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void withdrawalToAlipayLowersTheBalance() {
        WithdrawActivity withdraw = (WithdrawActivity) open("room107://accountWithdrawal");
        waitForText(withdraw, "liming@example.com");
        View alipay = fragment(withdraw, AlipayFragment.class).getView();
        type((EditText) alipay.findViewById(R.id.et_withdraw_amount), "12.34");
        AppDriver.touch(withdraw, alipay.findViewById(R.id.btn_withdraw));
        confirm("tenant107");
        AppDriver.waitFor(() -> withdraw.balance == 4987.66);

        Activity balance = open("room107://accountBalance");
        waitForText(balance, "¥4,987.66");
        assertTrue(AppDriver.texts(balance).contains("支付宝 liming@example.com 提现"));
    }

    @Test
    public void withdrawalToANewBankCard() {
        WithdrawActivity withdraw = (WithdrawActivity) open("room107://accountWithdrawal");
        waitForText(withdraw, "添加银行卡");
        View bank = fragment(withdraw, BankcardFragment.class).getView();
        Activity add = click(withdraw, bank.findViewById(R.id.btn_withdraw));
        assertTrue(add instanceof AddBankCardActivity);
        add.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入正确的银行卡号", toast());

        EditText card = add.findViewById(R.id.card_number_input);
        card.setText("622588");
        waitForText(add, "招商银行");
        card.setText("6225880123456789");
        add.findViewById(R.id.submit_bt).performClick();
        confirm("tenant107");
        AppDriver.waitFor(add::isFinishing);
        AppDriver.back(add, withdraw);
        assertEquals("6225880123456789", ((TextView) bank.findViewById(R.id.tv_card_number)).getText().toString());

        // first to Alipay, then to the card: each reply is taken off by the page that sent it only
        View alipay = fragment(withdraw, AlipayFragment.class).getView();
        ((EditText) alipay.findViewById(R.id.et_withdraw_amount)).setText("1234.56");
        alipay.findViewById(R.id.btn_withdraw).performClick();
        confirm("tenant107");
        AppDriver.waitFor(() -> ((EditText) alipay.findViewById(R.id.et_withdraw_amount)).length() == 0);
        EditText amount = bank.findViewById(R.id.et_withdraw_amount);
        amount.setText("200.50");
        AppDriver.touch(withdraw, ((ViewGroup) withdraw.findViewById(R.id.tabs)).getChildAt(1)); // the bank card tab
        AppDriver.frames(withdraw, 500); // the page slides in
        AppDriver.touch(withdraw, bank.findViewById(R.id.btn_withdraw));
        confirm("tenant107");
        AppDriver.waitFor(() -> amount.length() == 0);
        assertEquals(3564.94, withdraw.balance, 0.001);
        Activity balance = open("room107://accountBalance");
        waitForText(balance, "¥3,564.94");
        assertTrue(AppDriver.texts(balance).contains("招商银行 尾号6789 提现"));
    }

    @Test
    public void aReplacedAlipayAccountOrCardShowsOnItsTab() {
        WithdrawActivity withdraw = (WithdrawActivity) open("room107://accountWithdrawal");
        waitForText(withdraw, "liming@example.com");
        menu(withdraw, R.id.common_next, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity add = AppDriver.follow(withdraw);
        ((EditText) add.findViewById(R.id.account_edit)).setText("liming");
        add.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入正确的支付宝账号", toast());
        ((EditText) add.findViewById(R.id.account_edit)).setText("13900000002");
        add.findViewById(R.id.submit_bt).performClick();
        confirm("tenant107");
        AppDriver.waitFor(add::isFinishing);
        AppDriver.back(add, withdraw);
        assertEquals("13900000002", ((TextView) fragment(withdraw, AlipayFragment.class).getView().findViewById(R.id.tv_account_alipay)).getText().toString());

        // the landlord logs in; the ICBC card replaced by a CCB card
        AppDriver.logIn("13800000001", "landlord107");
        WithdrawActivity landlord = (WithdrawActivity) open("room107://accountWithdrawal");
        AppDriver.waitFor(() -> landlord.getSupportFragmentManager().getFragments().size() == 2);
        View bank = fragment(landlord, BankcardFragment.class).getView();
        assertEquals("6222020200112233445", ((TextView) bank.findViewById(R.id.tv_card_number)).getText().toString());
        menu(landlord, R.id.common_next, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity card = AppDriver.follow(landlord);
        assertTrue(card instanceof AddBankCardActivity);
        ((EditText) card.findViewById(R.id.card_number_input)).setText("621700");
        waitForText(card, "建设银行");
        ((EditText) card.findViewById(R.id.card_number_input)).setText("6217000012345678");
        card.findViewById(R.id.submit_bt).performClick();
        confirm("landlord107");
        AppDriver.waitFor(card::isFinishing);
        AppDriver.back(card, landlord);
        assertEquals("6217000012345678", ((TextView) bank.findViewById(R.id.tv_card_number)).getText().toString());
    }

    @Test
    public void withdrawalRefusesABadAmountAndAWrongPassword() {
        WithdrawActivity withdraw = (WithdrawActivity) open("room107://accountWithdrawal");
        waitForText(withdraw, "liming@example.com");
        View alipay = fragment(withdraw, AlipayFragment.class).getView();
        EditText amount = alipay.findViewById(R.id.et_withdraw_amount);
        View button = alipay.findViewById(R.id.btn_withdraw);
        amount.setText("");
        button.performClick();
        assertEquals("请输入正确的提现金额", toast());
        amount.setText("5000.01");
        button.performClick();
        assertEquals("提现金额超过可用余额", toast());

        amount.setText("5000");
        button.performClick();
        confirm("wrong107");
        AppDriver.waitFor(() -> toast().equals("密码错误"));
        assertEquals(5000.0, withdraw.balance, 0);
    }
}
