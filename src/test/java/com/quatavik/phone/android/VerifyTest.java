package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.activity.verify.VerifyActivity;
import com.quatavik.phone.android.bean.UserInfo;
import com.quatavik.phone.android.fragment.verify.VerifyCardFragment;
import com.quatavik.phone.android.fragment.verify.VerifyEmailFragment;
import com.quatavik.phone.android.fragment.verify.VerifyExpressFragment;
import com.quatavik.phone.android.net.response.InitInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import unnamed.PrefsStore;
import unnamed.PropertiesManager;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** Identity verification (room107://userVerify): card photos, e-mail, rapid verify up to the payment. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private InitInfoData info;

    public void onEvent(InitInfoData info) {
        this.info = info;
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        UserSession.getInstance().clear();
        EventBus.getDefault().register(this);
        AppDriver.signUp("13900000011", "secret1"); // a new user, not yet verified
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ReplacementServer.stop();
    }

    /** The user as the server now has it. */
    private UserInfo serverUser() {
        info = null;
        PropertiesManager.getInstance().requestUserInfo();
        AppDriver.waitFor(() -> info != null);
        return info.getUser();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The view of the screen's page of the given type. */
    private static View page(Activity screen, Class<?> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** A finger on the region's label opens the picker; there it previews the picture at the grid position, keeps it and returns. */
    private static void pick(Activity screen, View card, int label, int position) {
        Activity picker = AppDriver.touch(screen, AboutTest.find(card, string(label)));
        GridView grid = (GridView) picker.findViewById(R.id.picture_grid);
        assertEquals("the camera cell and both pictures", 3, grid.getAdapter().getCount());
        grid.performItemClick(null, position, position);
        Activity preview = AppDriver.follow(picker);
        preview.onBackPressed();
        AppDriver.back(preview, picker);
        AppDriver.back(picker, screen);
    }

    @Test
    public void verifiesByCardPhotos() throws Exception {
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
        AppDriver.putPictures(dir + "idcard.jpg", dir + "workcard.jpg");
        // a page that needs a verified user sends an unverified one here
        SchemeRouter.openScheme("room107://report");
        Activity screen = AppDriver.follow(null);
        assertTrue(screen.getClass().getName(), screen instanceof VerifyActivity);
        View card = page(screen, VerifyCardFragment.class);

        card.findViewById(R.id.verification_input_submitButton).performClick();
        assertEquals("no photo yet", string(R.string.verification_name_error), toast());

        pick(screen, card, R.string.verify_error_miss_id_card_photo, 1);
        pick(screen, card, R.string.verify_error_miss_work_card_photo, 2);
        AppDriver.touch(screen, card.findViewById(R.id.verification_input_submitButton));
        AppDriver.waitFor(() -> card.findViewById(R.id.verification_verified_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.verification_input_layout).getVisibility());
        assertEquals("both photos uploaded and audited", 2, serverUser().getVerifyStatus());
        // 重新选择 brings the upload form back
        AppDriver.touch(screen, AboutTest.find(card.findViewById(R.id.verification_verified_layout), string(R.string.verification_reselect)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.verification_input_layout).getVisibility());
    }

    @Test
    public void verifiesByEmail() {
        Activity screen = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("room107://userVerify#VerifyEmailFragment")));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.verify_pager)).getCurrentItem());
        View page = page(screen, VerifyEmailFragment.class);
        EditText email = (EditText) page.findViewById(R.id.verification_input_email);

        email.setText("li.ming");
        page.findViewById(R.id.verification_input_submitButton).performClick();
        assertEquals(string(R.string.verification_email_error), toast());

        email.setText("li.ming@example.com");
        page.findViewById(R.id.verification_input_submitButton).performClick();
        AppDriver.waitFor(() -> page.findViewById(R.id.verification_email_verified_layout).getVisibility() == View.VISIBLE);
        assertEquals("li.ming@example.com", ((TextView) page.findViewById(R.id.verification_verified_email)).getText().toString());
        assertEquals(1, serverUser().getVerifyStatus());
    }

    @Test
    public void rapidVerifyReachesTheBankPaymentAndStaysUnpaid() {
        Activity main = AppDriver.startApp();
        AppDriver.runServices();
        AppDriver.waitFor(() -> PrefsStore.getBoolean("rapid_verify_switch"));
        // the Me tab's entry for an unverified user
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        AppDriver.idle();
        main.findViewById(R.id.btn_info).performClick();
        Activity screen = AppDriver.follow(main);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.verify_pager);
        assertEquals("the server's switch adds rapid verify", 3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        View page = page(screen, VerifyExpressFragment.class);
        assertEquals("¥1.00", ((TextView) page.findViewById(R.id.cost)).getText().toString());

        page.findViewById(R.id.btn_submit).performClick();
        AlertDialog unchecked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("勾选后即可申请认证", shadowOf(unchecked).getMessage().toString());
        unchecked.dismiss();
        AppDriver.idle(); // the click handlers take one click at a time

        page.findViewById(R.id.info).performClick();
        AppDriver.idle();
        ListView pay = (ListView) page.findViewById(R.id.pay);
        pay.performItemClick(null, pay.getCount() - 1, 0); // more payment types
        assertEquals(3, pay.getCount());
        pay.performItemClick(null, 2, 2); // the bank's web pay
        page.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity bank = AppDriver.follow(screen);
        assertTrue(bank instanceof WebViewActivity);
        assertTrue(bank.getIntent().getStringExtra("url"), bank.getIntent().getStringExtra("url").contains("/app/html/cmbPay?paymentId="));

        // the bank's stand-in never pays: back on the page the user is still to verify
        info = null;
        bank.finish();
        AppDriver.back(bank, screen);
        AppDriver.waitFor(() -> info != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.toSend).getVisibility());
        assertEquals(0, serverUser().getVerifyStatus());
    }
}
