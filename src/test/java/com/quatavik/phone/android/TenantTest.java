package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavik.phone.android.activity.DetailActivity;
import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.activity.contract.MailContractActivity;
import com.quatavik.phone.android.activity.contract.TenantContractActivity;
import com.quatavik.phone.android.activity.manage.TenantDetailActivity;
import com.quatavik.phone.android.activity.usercenter.PaymentHistoryActivity;
import com.quatavik.phone.android.view.DatePickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.GlobalParams;
import unnamed.PropertiesManager;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** The tenant's side: signing a contract online (and relet), the rentals and their detail, a contract mailed. */
@RunWith(RobolectricTestRunner.class)
public class TenantTest {

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
        logIn();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** Logs the seeded tenant in, and waits for the user info that marks the tenant verified (signing asks for it). */
    static void logIn() {
        AppDriver.logIn("13800000002", "tenant107");
        PropertiesManager.getInstance().requestUserInfo();
        AppDriver.waitFor(GlobalParams::isVerified);
    }

    /** Opens a route as the app does and returns the screen it starts, once it shows the text. */
    static Activity open(String route, Bundle extras, String text) {
        SchemeRouter.openScheme(route, extras);
        Activity screen = AppDriver.follow(null);
        showing(screen, text);
        return screen;
    }

    static void showing(Activity screen, String text) {
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains(text));
    }

    static void shown(Activity screen, int id) {
        AppDriver.waitFor(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static Bundle contract(long id) {
        Bundle extras = new Bundle();
        extras.putLong("contractId", id);
        return extras;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** The latest open dialog with a button (the loading dialog has none), or null. */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()
                    && ((AlertDialog) shown.get(i)).getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void toastSays(String text) {
        AppDriver.waitFor(() -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && text.equals(((TextView) toast.getView().findViewById(R.id.toast_tv_content)).getText().toString());
        });
    }

    static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Touches the title bar's menu icon, then an entry of the menu it drops; returns the screen that the entry starts. */
    static Activity menu(Activity screen, int entry) {
        AppDriver.untapTitleBar();
        AppDriver.touch(screen, screen.findViewById(R.id.common_menu));
        ListView menu = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, entry, entry);
        return AppDriver.follow(screen);
    }

    private static void pickDates(Activity screen, int months, int days) {
        Calendar checkin = Calendar.getInstance();
        checkin.add(Calendar.DAY_OF_MONTH, 3);
        Calendar exit = (Calendar) checkin.clone();
        exit.add(Calendar.MONTH, months);
        exit.add(Calendar.DAY_OF_MONTH, days);
        ((DatePickerView) screen.findViewById(R.id.contract_check_in_time)).setDate(checkin);
        ((DatePickerView) screen.findViewById(R.id.contract_check_out_time)).setDate(exit);
    }

    @Test
    public void signsAContractFromTheIntroUntilItWaitsForTheLandlord() {
        Bundle extras = new Bundle();
        extras.putString("houseId", "1");
        SchemeRouter.openScheme("room107://tenantIntro", extras);
        Activity intro = AppDriver.follow(null);
        tap(intro, R.id.btn_contract_sign);
        Activity sign = AppDriver.follow(intro);
        assertTrue(sign instanceof TenantContractActivity);
        showing(sign, "李明");

        pickDates(sign, 0, 10);
        tap(sign, R.id.filling_submit);
        toastSays("退租日期需在入住一个月以后");
        pickDates(sign, 6, 5);
        setText(sign, R.id.contract_input_ext, "周末入住+养一只猫");
        tap(sign, R.id.filling_submit);
        AppDriver.waitFor(() -> dialog() != null);
        assertTrue(dialogText(), dialogText().contains("6个月5天"));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        showing(sign, "北京 望京花园 两居室");
        assertTrue(AppDriver.texts(sign).contains("¥6500"));
        assertTrue(HouseTest.texts(sign.findViewById(R.id.contract_document)).contains("周末入住+养一只猫"));

        tap(sign, R.id.filling_submit);
        toastSays(text(R.string.tip_must_agree));
        tap(sign, R.id.contract_simple_agree);
        tap(sign, R.id.filling_submit);
        AlertDialog password = dialog();
        EditText field = (EditText) ((ViewGroup) password.findViewById(android.R.id.custom)).getChildAt(0);
        field.setText("wrong107");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toastSays("密码错误");
        // the reply closes the dialog: the password is typed again in a new one
        tap(sign, R.id.filling_submit);
        AlertDialog again = dialog();
        ((EditText) ((ViewGroup) again.findViewById(android.R.id.custom)).getChildAt(0)).setText("tenant107");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity status = AppDriver.follow(sign);
        showing(status, text(R.string.auditing_explain));
    }

    @Test
    public void reletFromARentalOpensANewContractFromItsExitDate() {
        Activity rental = open("room107://houseTenantManage#info", contract(301), "2025/03/31");
        tap(rental, R.id.btn_relet);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity sign = AppDriver.follow(rental);
        showing(sign, "李明");
        assertEquals("20250331", ((DatePickerView) sign.findViewById(R.id.contract_check_in_time)).formatDate());
    }

    @Test
    public void myRentalsListsEachRentalAndOpensItsBills() {
        Activity list = open("room107://houseTenantList", null, "北京 崇文门 一居室");
        assertTrue(AppDriver.texts(list).contains("¥5,750.00"));
        AppDriver.untapTitleBar();
        Activity notes = AppDriver.touch(list, list.findViewById(R.id.common_next));
        assertTrue(notes instanceof WebViewActivity);
        assertEquals(ApiPaths.HOST + ApiPaths.TENANT_PATH, notes.getIntent().getStringExtra("url"));
        ListView rows = (ListView) list.findViewById(R.id.lvRentedLiatView);
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        View first = rows.getChildAt(rows.getHeaderViewsCount());
        // a finger on the row's body opens the house, on the row's button the rental
        Activity house = AppDriver.touch(list, first.findViewById(R.id.item_rented_house_tv_address));
        assertTrue(house instanceof DetailActivity);
        assertEquals("8", house.getIntent().getStringExtra("houseId"));
        Activity detail = AppDriver.touch(list, first.findViewById(R.id.item_rented_house_btn_op));
        assertTrue(detail instanceof TenantDetailActivity);
        showing(detail, "门锁损坏赔偿");
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("2024/04/01", "2024年5月租金", "¥550.00")));
        // the bills history of this contract only, from the title bar's menu
        Activity history = menu(detail, 3);
        assertTrue(history instanceof PaymentHistoryActivity);
        showing(history, "签约红包");
        assertTrue(AppDriver.texts(history).contains("红包抵扣") && !AppDriver.texts(history).contains("新用户红包"));
        // a complaint, from the same menu: the button that reads 立即拨打 dials the hotline
        menu(detail, 5);
        TextView call = dialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(text(R.string.call_now), call.getText().toString());
        AppDriver.touch(detail, call);
        assertEquals("tel:" + text(R.string.support_hotline), String.valueOf(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));

        Activity ended = open("room107://houseTenantManage#info", contract(303), "2024/02/29");
        assertTrue(AppDriver.texts(ended).contains(text(R.string.real_quit_time)));
        assertTrue(ended.findViewById(R.id.btn_relet).getVisibility() != View.VISIBLE);
    }

    @Test
    public void mailsAPaperContractOnceTheFormIsComplete() {
        Activity mail = menu(open("room107://houseTenantManage#info", contract(301), "2025/03/31"), 2);
        assertTrue(mail instanceof MailContractActivity);
        showing(mail, text(R.string.send_contract));
        tap(mail, R.id.btn_submit);
        toastSays(text(R.string.give_title));
        setText(mail, R.id.et_title, "北京市东城区崇文门外大街88号A+座1203室");
        setText(mail, R.id.et_content, "李明");
        setText(mail, R.id.register_phone, "1380000");
        tap(mail, R.id.btn_submit);
        toastSays(text(R.string.phone_number_invalid_hint));
        setText(mail, R.id.register_phone, "13800000002");
        tap(mail, R.id.btn_submit);
        AppDriver.waitFor(() -> dialog() != null);
        assertEquals(text(R.string.send_contract_success_hint), dialogText());
        assertTrue(ReplacementServer.rows("mails"), ReplacementServer.rows("mails").contains("\"address\":\"北京市东城区崇文门外大街88号A+座1203室\""));
    }
}
