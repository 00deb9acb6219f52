package com.quatavik.phone.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatavik.phone.android.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ReplacementServer;
import unnamed.AccessLevel;
import unnamed.ApiPaths;
import unnamed.JsBridge;
import unnamed.SchemeRouter;
import unnamed.UserSession;

/**
 * In-app web pages (room107://html). Robolectric's web view loads nothing and runs no script, so
 * the test plays the browser engine's part: it fetches the address the view was given from the
 * replacement server, and calls the page client and the page's script bridge as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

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

    static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static WebViewActivity openHtml(String path, String title) {
        SchemeRouter.openHtml(path, title);
        Activity page = AppDriver.follow(null);
        assertTrue(page instanceof WebViewActivity);
        return (WebViewActivity) page;
    }

    /** Loads the page as the engine does: the client hears of its start and end, the script hands the page to the bridge. */
    private static String load(WebViewActivity page) {
        WebView web = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String html = fetch(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.jsinterface.showHTML("));
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsinterface")).showHTML(html);
        AppDriver.idle();
        return html;
    }

    @Test
    public void opensAServerPageAndFollowsItsLinks() {
        WebViewActivity page = openHtml(ApiPaths.RENTING_PATH, "租房说明");
        WebView web = (WebView) page.findViewById(R.id.webview);
        ShadowWebView view = shadowOf(web);
        assertEquals(ApiPaths.HOST + ApiPaths.RENTING_PATH, view.getLastLoadedUrl());
        assertTrue(AppDriver.texts(page).contains("租房说明"));
        String html = load(page);
        assertTrue(html, html.contains("从看房到入住"));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse("a page without share info has no share button", page.delegate.menuIcon.isShown());

        JsBridge bridge = (JsBridge) view.getJavascriptInterface("jsinterface");
        assertEquals("android", bridge.getPlatform());
        assertTrue(bridge.isIn107RoomApp());

        WebViewClient client = view.getWebViewClient();
        assertFalse("web links stay in the page", client.shouldOverrideUrlLoading(web, ApiPaths.HOST + ApiPaths.PAYMENT_PATH));
        assertTrue(client.shouldOverrideUrlLoading(web, "room107://call?uri=tel%3A010-55550100"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:010-55550100", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "room107://helpCenter"));
        assertEquals("room107://helpCenter", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // a failed load shows the bundled error page, whose reload goes back to the page's address
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", view.getLastLoadedUrl());
        assertEquals("file:///android_asset/error.html", view.getLastLoadedUrl());
        assertTrue(asset("error.html").contains("window.jsinterface.errorReload()"));
        bridge.errorReload();
        AppDriver.idle();
        assertEquals(ApiPaths.HOST + ApiPaths.RENTING_PATH, view.getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, "room107://finishPage"));
        assertTrue(page.isFinishing());
    }

    private static String asset(String name) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSharePageGetsTheShareButtonThatSharesIt() {
        WebViewActivity page = openHtml(ApiPaths.SHARE_PATH + "houseId=1", "分享");
        String html = load(page);
        assertTrue(html, html.contains("share-info"));
        assertTrue(page.delegate.menuIcon.isShown());

        AppDriver.untapTitleBar();
        page.delegate.menuIcon.performClick();
        AppDriver.idle();
        android.app.Dialog targets = HouseTest.dialog();
        assertTrue(targets.isShowing());
        HouseTest.tapRow(targets.getWindow().getDecorView(), 1);
        AppDriver.waitFor(() -> HouseTest.dialog() != targets);
        assertEquals("WeChat is not installed here", "请先安装微信", HouseTest.message(HouseTest.dialog()));
    }

    @Test
    public void aPageForLoggedInUsersAsksALoggedOutUserToLogIn() {
        SchemeRouter.openHtml(ApiPaths.WALLET_PATH, "钱包说明", AccessLevel.LOGIN);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("room107://userLogin", route.getDataString());
        assertEquals("room107://html", route.getStringExtra("login_success_uri"));
        assertEquals(ApiPaths.HOST + ApiPaths.WALLET_PATH, route.getStringExtra("url"));
    }
}
