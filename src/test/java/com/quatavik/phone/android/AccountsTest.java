package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatavik.phone.android.activity.GuideActivity;
import com.quatavik.phone.android.activity.account.ChangeBindActivity;
import com.quatavik.phone.android.activity.switchuser.BindPhoneActivity;
import com.quatavik.phone.android.activity.switchuser.ResetPasswordActivity;
import com.quatavik.phone.android.activity.switchuser.SwitchUserActivity;
import com.quatavik.phone.android.fragment.switchuser.DetectFragment;
import com.quatavik.phone.android.fragment.switchuser.GrantFragment;
import com.quatavik.phone.android.fragment.switchuser.RegisterFragment;
import com.quatavik.phone.android.fragment.switchuser.ResetPasswordFragment;
import com.quatavik.phone.android.ui.view.activity.MyAccountActivity;
import com.quatavik.phone.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;
import unnamed.GlobalParams;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** Accounts: register, log in, reset the password, WeChat sign-in and phone binding, my account, change phone, SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() {
        AppDriver.closeAll(); // screens left open elsewhere would answer WeChat's callbacks too
        AppDriver.startServer();
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    /** Opens a route as the app does and launches the screen it starts. */
    private static Activity open(String uri) {
        SchemeRouter.openScheme(uri);
        return AppDriver.launch(nextStarted());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app has started an activity, and returns its intent. */
    private static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        assertTrue(view.performClick());
        AppDriver.idle();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content)).getText().toString();
    }

    private static String dialog() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Asks the page for an SMS code and waits for the page's dialog that the code was sent. */
    private static void askForCode(Activity page) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(page, R.id.resend_code);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
    }

    /** Waits until the server has sent phone an SMS code, and returns it. */
    private static String smsCode(String phone) {
        AppDriver.waitFor(() -> ReplacementServer.smsCode(phone) != null);
        return ReplacementServer.smsCode(phone);
    }

    private static <T extends Fragment> T page(Activity screen, Class<T> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** WeChat's answer to an auth request, sent as the WeChat app sends it: through the open SDK to the app's entry activity. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity entry = AppDriver.launch(nextStarted());
        assertTrue(entry instanceof WXEntryActivity);
        assertTrue("the entry activity closes once it handed the answer on", entry.isFinishing());
    }

    /** A GSM SMS-DELIVER PDU (UCS-2 text) from the given number, as the radio hands it to the system. */
    private static byte[] smsPdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);          // no SMSC address
        out.write(0x04);       // SMS-DELIVER
        out.write(from.length());
        out.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (from.charAt(i) - '0'));
        }
        out.write(0);          // protocol id
        out.write(0x08);       // UCS-2
        out.writeBytes(new byte[] {0x61, 0x01, 0x21, 0x21, 0x43, 0x65, 0x23}); // time stamp
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(text.length);
        out.writeBytes(text);
        return out.toByteArray();
    }

    private static void smsArrives(String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {smsPdu("10655021", body)});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        AppDriver.idle();
    }

    @Test
    public void loginClosesOntoThePageThatAskedForIt() {
        Activity login = open("room107://accountBalance");
        assertTrue(login instanceof SwitchUserActivity);
        type(login, R.id.register_phone, "13800000002");
        type(login, R.id.register_pwd, "tenant107");
        click(login, R.id.register_login);
        AppDriver.waitFor(login::isFinishing);
        assertNotNull(UserSession.getInstance().getToken());
        assertEquals("13800000002", GlobalParams.getPhoneNumber());
        assertEquals("room107://accountBalance", nextStarted().getDataString());
    }

    @Test
    public void loggingInAgainAfterTheServerForgotTheSessionReturnsToThePageThatAsked() {
        AppDriver.logIn("13800000002", "tenant107");
        UserSession.getInstance().getSignature();
        ReplacementServer.stop();
        AppDriver.startServer();
        Activity account = open("room107://myAccount");
        Activity login = AppDriver.launch(waitForStarted());
        assertTrue(login instanceof SwitchUserActivity);
        type(login, R.id.register_phone, "13800000002");
        type(login, R.id.register_pwd, "tenant107");
        click(login, R.id.register_login);
        AppDriver.waitFor(login::isFinishing);
        AppDriver.back(login, account);
        AppDriver.waitFor(() -> "已认证".equals(text(account, R.id.stateTv)));
        assertNull("the new session is not asked to log in again", nextStarted());
    }

    @Test
    public void loginAnswersAWrongPhoneAnEmptyPasswordAndAWrongPassword() {
        Activity login = open("room107://userLogin");
        type(login, R.id.register_phone, "1380000");
        click(login, R.id.register_login);
        assertEquals(login.getString(R.string.phone_illegal), toast());
        type(login, R.id.register_phone, "13800000002");
        click(login, R.id.register_login);
        assertEquals(login.getString(R.string.password_null), toast());
        type(login, R.id.register_pwd, "landlord107");
        click(login, R.id.register_login);
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && "手机号或密码错误".equals(toast()));
        assertFalse(GlobalParams.isLogin2());
        assertFalse(login.isFinishing());

        // the refused page stays a form: a finger submits the right password
        type(login, R.id.register_pwd, "tenant107");
        AppDriver.touch(login, login.findViewById(R.id.register_login));
        AppDriver.waitFor(login::isFinishing);
        assertTrue(GlobalParams.isLogin2());
    }

    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() {
        Activity login = open("room107://userLogin");
        RegisterFragment register = page(login, RegisterFragment.class);
        ((android.support.v4.view.ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        ((EditText) register.getView().findViewById(R.id.register_phone)).setText("13900000002");
        click(register.getView().findViewById(R.id.resend_code));
        String code = smsCode("13900000002");
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(login.getString(R.string.account_register_sms_code_has_sent), dialog());
        assertFalse("the resend button waits out its countdown", register.getView().findViewById(R.id.resend_code).isEnabled());

        register.mCodeEdit.setText(code.equals("0000") ? "1111" : "0000");
        ((EditText) register.getView().findViewById(R.id.register_pwd)).setText("secret1");
        click(register.getView().findViewById(R.id.register_sign));
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && "验证码错误".equals(toast()));
        assertFalse(GlobalParams.isLogin2());

        register.mCodeEdit.setText(code);
        click(register.getView().findViewById(R.id.register_sign));
        AppDriver.waitFor(login::isFinishing);
        assertEquals("13900000002", GlobalParams.getPhoneNumber());
        assertNotNull(UserSession.getInstance().getToken());
    }

    @Test
    public void legacyPagesOpenWhereARouteNamesThem() {
        GlobalParams.setPhoneNumber("13800000002");
        Activity login = open("room107://userLogin");
        Bundle bundle = new Bundle();
        bundle.putInt("userStatus", 3);
        SchemeRouter.openScheme("room107://userLogin#GrantFragment", bundle);
        // SwitchUserActivity is singleTop: the route reaches the open screen as a new intent
        AppDriver.newIntent(login, nextStarted());
        GrantFragment grant = page(login, GrantFragment.class);
        assertTrue(grant.isVisible());
        assertTrue(SwitchUserActivity.isGrantMode);
        assertEquals("13800000002", ((TextView) grant.getView().findViewById(R.id.et_phone)).getText().toString());

        SchemeRouter.openScheme("room107://userLogin#ResetPasswordFragment");
        AppDriver.newIntent(login, nextStarted());
        assertTrue(page(login, ResetPasswordFragment.class).isVisible());
        assertFalse(SwitchUserActivity.isGrantMode);

        SchemeRouter.openScheme("room107://userLogin#DetectFragment");
        AppDriver.newIntent(login, nextStarted());
        assertTrue(page(login, DetectFragment.class).isVisible());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithTheNewOne() {
        Activity login = open("room107://userLogin");
        click(login, R.id.register_forget_pwd);
        Activity reset = AppDriver.follow(login);
        assertTrue(reset instanceof ResetPasswordActivity);
        click(reset, R.id.confirm);
        assertEquals(reset.getString(R.string.login_phone_invalid), toast());

        type(reset, R.id.phone_number, "13800000002");
        click(reset, R.id.resend_code);
        String code = smsCode("13800000002");
        type(reset, R.id.verify_code, code.equals("0000") ? "1111" : "0000");
        type(reset, R.id.password, "newpass1");
        click(reset, R.id.confirm);
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && "验证码错误".equals(toast()));
        type(reset, R.id.verify_code, code);
        click(reset, R.id.confirm);
        AppDriver.waitFor(reset::isFinishing);
        assertNotNull(UserSession.getInstance().getToken());

        type(login, R.id.register_phone, "13800000002");
        type(login, R.id.register_pwd, "newpass1");
        click(login, R.id.register_login);
        AppDriver.waitFor(login::isFinishing);
        assertNotNull(UserSession.getInstance().getToken());
    }

    @Test
    public void weChatSignInBindsANewPhone() {
        Activity login = open("room107://userLogin");
        click(login, R.id.wechat_login);
        assertEquals("without WeChat on the device", login.getString(R.string.app_not_installed), dialog());

        weChatAnswers("first-code");
        Intent bindIntent = waitForStarted();
        assertEquals("room107://bindphone", bindIntent.getDataString());
        Activity bind = AppDriver.launch(bindIntent);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.phone_number, "13900000007");
        click(bind, R.id.resend_code);
        type(bind, R.id.verify_code, smsCode("13900000007"));
        click(bind, R.id.next);
        AppDriver.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        AppDriver.back(bind, login);
        AppDriver.waitFor(login::isFinishing);
        assertNotNull(UserSession.getInstance().getToken());
        assertEquals("13900000007", GlobalParams.getPhoneNumber());
    }

    @Test
    public void weChatSignInWithAPhoneOfAnotherAccountMovesWeChatThereOnConfirm() {
        Activity login = open("room107://userLogin");
        weChatAnswers("second-code");
        Activity bind = AppDriver.launch(waitForStarted());
        click(bind, R.id.next);
        assertEquals(bind.getString(R.string.login_phone_invalid), toast());
        type(bind, R.id.phone_number, "13800000002");
        askForCode(bind);
        type(bind, R.id.verify_code, smsCode("13800000002"));
        click(bind, R.id.next);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && bind.getString(R.string.not_username_error_confirm).equals(dialog()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.waitFor(bind::isFinishing);
        assertEquals("13800000002", shadowOf(bind).getResultIntent().getStringExtra("username"));

        AppDriver.back(bind, login);
        AppDriver.waitFor(login::isFinishing);
        assertEquals("13800000002", GlobalParams.getPhoneNumber());

        // WeChat now belongs to that account: signing in with it again needs no binding
        AppDriver.closeAll();
        UserSession.getInstance().clear();
        GlobalParams.clear();
        Activity again = open("room107://userLogin");
        weChatAnswers("second-code");
        AppDriver.waitFor(again::isFinishing);
        assertNull("no binding page", nextStarted());
        assertEquals("13800000002", GlobalParams.getPhoneNumber());
    }

    @Test
    public void myAccountShowsTheUserBindsWeChatAndLogsOut() {
        AppDriver.logIn("13800000002", "tenant107");
        Activity account = open("room107://myAccount");
        assertTrue(account instanceof MyAccountActivity);
        AppDriver.waitFor(() -> text(account, R.id.tv_phone).length() > 0);
        assertEquals("13800000002", text(account, R.id.tv_phone));
        assertEquals("已认证", text(account, R.id.stateTv));
        assertEquals("", text(account, R.id.wxNameTv));

        click(account, R.id.wxRl);
        assertEquals(account.getString(R.string.not_install_wechat_login), toast());
        weChatAnswers("third-code");
        AppDriver.waitFor(() -> text(account, R.id.wxNameTv).length() > 0);
        assertEquals("微信用户", text(account, R.id.wxNameTv));

        AppDriver.touch(account, account.findViewById(R.id.exitRl));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(GlobalParams.isLogin2());
        assertTrue(account.isFinishing());
        assertTrue(AppDriver.follow(account) instanceof GuideActivity);
    }

    @Test
    public void changeTheBoundPhone() {
        AppDriver.logIn("13800000002", "tenant107");
        GlobalParams.setPhoneNumber("13800000002");
        Activity account = open("room107://myAccount");
        AppDriver.waitFor(() -> text(account, R.id.tv_phone).length() > 0);
        AppDriver.touch(account, account.findViewById(R.id.phoneRl));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Activity change = AppDriver.launch(nextStarted());
        assertTrue(change instanceof ChangeBindActivity);
        assertEquals("当前绑定手机号：13800000002", text(change, R.id.tv_phone));
        type(change, R.id.et_phone, "13900000005");
        click(change, R.id.btn_submit);
        assertEquals(change.getString(R.string.verify_code_invalid_hint), toast());

        type(change, R.id.et_phone, "13800000001");
        askForCode(change);
        type(change, R.id.et_code, smsCode("13800000001"));
        click(change, R.id.btn_submit);
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && "该手机号已绑定其他账号".equals(toast()));
        assertEquals("当前绑定手机号：13800000002", text(change, R.id.tv_phone));

        // another code can be asked for once the resend countdown has run out
        AppDriver.idle(60000);
        type(change, R.id.et_phone, "13900000005");
        askForCode(change);
        type(change, R.id.et_code, smsCode("13900000005"));
        click(change, R.id.btn_submit);
        AppDriver.waitFor(() -> text(change, R.id.tv_phone).endsWith("13900000005"));
        assertEquals(change.getString(R.string.change_bind_success), dialog());
        assertEquals("13900000005", GlobalParams.getPhoneNumber());
    }

    @Test
    public void anSmsCodeThatArrivesFillsItsField() {
        Activity reset = open("room107://resetpassword");
        smsArrives("【租房】您的验证码是 7F3k，10分钟内有效");
        assertEquals("7F3k", text(reset, R.id.verify_code));

        // a page that registers before its view exists looks its field up when the SMS arrives
        Activity login = open("room107://userLogin");
        SchemeRouter.openScheme("room107://userLogin#GrantFragment");
        AppDriver.newIntent(login, nextStarted());
        smsArrives("验证码 2468");
        assertEquals("2468", ((TextView) page(login, GrantFragment.class).getView()
                .findViewById(R.id.et_verify_code)).getText().toString());
    }
}
