package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavik.phone.android.activity.GuideActivity;
import com.quatavik.phone.android.activity.WebViewActivity;
import com.quatavik.phone.android.activity.superuser.SwitchHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import server.ReplacementServer;
import unnamed.ApiPaths;
import unnamed.AppRatingService;
import unnamed.PrefsStore;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/** Help, feedback, about and updates, the API host switch and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        UserSession.getInstance().clear();
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        new java.io.File(RuntimeEnvironment.getApplication().getDir("host", 0), "host.txt").delete();
        AppDriver.closeAll();
        ReplacementServer.stop();
    }

    private static Activity open(String route) {
        return AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(route)));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row that shows the text, as a finger would: the nearest view that listens for clicks. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppDriver.idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The version that the package manager reports for the installed app. */
    private static void installed(String version) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
    }

    @Test
    public void helpCentreListsTheServersCardsAndOpensThem() {
        Activity help = open("room107://helpCenter");
        ListView cards = (ListView) help.findViewById(R.id.lv);
        AppDriver.waitFor(() -> cards.getAdapter().getCount() > 0);
        assertTrue(AppDriver.texts(help).containsAll(Arrays.asList("客服与帮助", "常见问题", "租房说明", "支付说明", "维修说明", "联系客服")));

        tapText(help.getWindow().getDecorView(), "支付说明");
        Activity page = AppDriver.follow(help);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(ApiPaths.HOST + ApiPaths.PAYMENT_PATH, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        tapText(help.getWindow().getDecorView(), "联系客服");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550100", dial.getDataString());
    }

    @Test
    public void feedbackRefusesAnEmptyTextSendsOneAndCallsSupport() {
        AppDriver.startApp();
        AppDriver.runServices();
        AppDriver.waitFor(() -> "010-55550100".equals(PrefsStore.getString2("support_num")));
        Activity feedback = open("room107://feedback");
        assertTrue(AppDriver.texts(feedback).contains("010-55550100"));

        TenantTest.setText(feedback, R.id.activity_feedback_comment_edit, "   ");
        TenantTest.tap(feedback, R.id.activity_feedback_comment_streamed);
        TenantTest.toastSays(TenantTest.text(R.string.i18n_sorry_no_comment_content));
        assertEquals("[]", ReplacementServer.rows("feedback"));

        TenantTest.setText(feedback, R.id.activity_feedback_comment_edit, "地图找房时希望能按通勤时间筛选");
        TenantTest.tap(feedback, R.id.activity_feedback_comment_streamed);
        AppDriver.waitFor(() -> TenantTest.dialog() != null);
        assertEquals(TenantTest.text(R.string.i18n_comment_post_success), TenantTest.dialogText());
        assertTrue(ReplacementServer.rows("feedback").contains("\"message\":\"地图找房时希望能按通勤时间筛选\""));
        assertEquals("", ((TextView) feedback.findViewById(R.id.activity_feedback_comment_edit)).getText().toString());

        TenantTest.tap(feedback, R.id.activity_feedback_phone_layout);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550100", dial.getDataString());
    }

    /** About (room107://about): the latest version, then a newer one on the server: its page, its link, the download and the installer. */
    @Test
    public void aboutChecksForUpdatesAndDownloadsTheNewVersion() {
        Activity about = open("room107://about");
        assertTrue(AppDriver.texts(about).contains("版本号：1.0"));
        TenantTest.tap(about, R.id.appversion_tv);
        TenantTest.toastSays(TenantTest.text(R.string.latest_toast));
        assertNull(started());

        installed("0.9");
        TenantTest.tap(about, R.id.appversion_tv);
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = AppDriver.follow(about);
        assertTrue(AppDriver.texts(page).contains(TenantTest.text(R.string.checkupdate)));
        WebView web = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ApiPaths.HOST + ApiPaths.VERSION_PATH, url);
        String html = WebTest.fetch(url);
        assertTrue(html, html.contains("最新版本 1.0") && html.contains("href=\"room107://checkVersion\""));

        // the page's link, as the web view hands it to the page client
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "room107://checkVersion"));
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        AppDriver.runServices();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = PrefsStore.getLong2("downloadId");
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(ApiPaths.HOST + "/download/room107.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType().toString());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.idle();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The older About screen (activity.AboutActivity) checks the same way: a newer version opens its page. */
    @Test
    public void theOlderAboutScreenOpensTheVersionPageForANewerVersion() {
        installed("0.9");
        Activity about = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), com.quatavik.phone.android.activity.AboutActivity.class));
        assertTrue(AppDriver.texts(about).containsAll(Arrays.asList(TenantTest.text(R.string.title_about), "版本号：0.9")));
        TenantTest.tap(about, R.id.about_action);
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = AppDriver.follow(about);
        assertTrue(AppDriver.texts(page).contains(TenantTest.text(R.string.action_update)));
        assertEquals(ApiPaths.HOST + ApiPaths.VERSION_PATH, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * The copyright opens the host switch on the sixth tap; a typed host is stored in host.txt, the
     * app exits, and the next start reads it back and sends its requests there.
     */
    @Test
    public void aTypedHostIsStoredAndTheNextStartTalksToIt() throws Exception {
        AppDriver.logIn("13800000002", "tenant107");
        Activity about = open("room107://about");
        for (int i = 0; i < 5; i++) about.findViewById(R.id.copyright_v).performClick();
        assertNull(started());
        about.findViewById(R.id.copyright_v).performClick();
        TenantTest.toastSays("欢迎来到超级用户模式");
        Activity host = AppDriver.follow(about);
        assertTrue(host instanceof SwitchHostActivity);
        ListView presets = (ListView) host.findViewById(R.id.hostList);
        assertEquals(5, presets.getAdapter().getCount());

        // a preset asks first; cancelled, nothing is stored
        HouseTest.tapRow(presets, 0);
        TenantTest.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        String hostFile = RuntimeEnvironment.getApplication().getDir("host", 0) + "/host.txt";
        assertFalse(new java.io.File(hostFile).exists());

        host.findViewById(R.id.btn_submit).performClick();
        TenantTest.toastSays("host不能为空");
        assertFalse(new java.io.File(hostFile).exists());

        String server = ApiPaths.HOST;
        TenantTest.setText(host, R.id.host_et, server.substring("http://".length()));
        host.findViewById(R.id.btn_submit).performClick();
        TenantTest.toastSays("host切换成功");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Properties stored = new Properties();
        try (FileInputStream in = new FileInputStream(hostFile)) {
            stored.load(in);
        }
        assertEquals(server, stored.getProperty("host"));

        // the next start: the process begins with the code's host and the application reads the file
        ApiPaths.HOST = "http://rental.example";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(server, ApiPaths.HOST);
        AppDriver.closeAll();
        assertTrue("the user's data went with the switch", AppDriver.startApp() instanceof GuideActivity);
        Activity again = open("room107://about");
        TenantTest.tap(again, R.id.appversion_tv);
        TenantTest.toastSays(TenantTest.text(R.string.latest_toast));
    }

    /** A store app that opens market: links, as on a device with an app store. */
    private static void installStore() {
        android.content.ComponentName store = new android.content.ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /**
     * Runs the comment command as the app's router does (room107://comment starts the command
     * service, whose handlers attach), and tells whether the rating prompt was scheduled: its timer
     * thread started. The timer's 90 s are not waited for: its thread is ended and its task is run
     * at once, as the timer would run it.
     */
    @SuppressWarnings("deprecation")
    private static boolean comment() throws Exception {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        SchemeRouter.openScheme("room107://comment");
        AppDriver.runServices();
        boolean scheduled = false;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                thread.stop();
                scheduled = true;
            }
        }
        if (scheduled) {
            java.lang.reflect.Constructor<?> task = Class.forName("unnamed.ReminderTask").getDeclaredConstructor(AppRatingService.class);
            task.setAccessible(true);
            ((Runnable) task.newInstance(new AppRatingService())).run();
            AppDriver.waitFor(() -> TenantTest.dialog() != null);
        }
        return scheduled;
    }

    @Test
    public void theRatingPromptOpensTheStoreAndIsNotAskedAgain() throws Exception {
        open("room107://about");
        assertFalse("no store app, no prompt", comment());
        installStore();
        assertTrue(comment());
        assertEquals(TenantTest.text(R.string.string_apprating_remainder), TenantTest.dialogText());
        TenantTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = started();
        assertEquals("market://details?id=com.quatavik.phone.android", store.getDataString());
        assertEquals("1.0", PrefsStore.getString2("last_apprise_version"));
        assertFalse("this version was rated", comment());
    }

    /** Moves the stored refusal a week back, as if a week had passed since. */
    private static void aWeekPasses() {
        PrefsStore.putLong("last_refuse_apprise_time", PrefsStore.getLong2("last_refuse_apprise_time") - 7 * 24 * 3600 * 1000L);
    }

    @Test
    public void aRefusalWaitsAWeekAndTwoRefusalsEndThePrompt() throws Exception {
        installStore();
        open("room107://about");
        assertTrue(comment());
        TenantTest.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, PrefsStore.getInt2("refuse_apprise_times"));
        assertFalse("within a week of the refusal", comment());
        aWeekPasses();
        assertTrue(comment());
        TenantTest.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        aWeekPasses();
        assertFalse("two refusals", comment());
        assertNull(started());
    }
}
