package com.quatavik.phone.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.AppProperties;
import com.quatavik.phone.android.net.response.AppPropertiesData;

import unnamed.AppUtils;
import unnamed.JsBridge;
import unnamed.RequestManager;
import unnamed.SchemeRouter;
import unnamed.ShareHelper;
import unnamed.TitleBarMode;
import unnamed.ViewUtils;
import unnamed.WebPageClient;

/**
 * In-app web page (route room107://html): loads the "url" extra under the "title" extra. The page
 * talks back through JsBridge as window.jsinterface; a page with share info gets the share button,
 * and room107://checkVersion links check for a newer app.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private boolean checkVersion;
    private String shareTitle;
    private String shareDes;
    private String shareImageUrl;
    private String shareTargetUrl;

    public static String getUrl(WebViewActivity activity) {
        return activity.url;
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static void setCheckVersion(WebViewActivity activity, boolean checkVersion) {
        activity.checkVersion = checkVersion;
    }

    /**
     * Called from the page's script thread; the share button is shown on the UI thread.
     */
    public static void setShareInfo(final WebViewActivity activity, String title, String des, String imageUrl, String targetUrl) {
        activity.shareTitle = title;
        activity.shareDes = des;
        activity.shareImageUrl = imageUrl;
        activity.shareTargetUrl = targetUrl;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.delegate.menuIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "" : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        setLayout(R.layout.activity_webview);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.addJavascriptInterface(new JsBridge(this, (byte) 0), "jsinterface");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onTitleBarClick(View clickView, TitleBarMode mode) {
        if (clickView.getId() == R.id.common_menu && shareTargetUrl != null) {
            ShareHelper.showShareDialog(shareTargetUrl, shareTitle, shareDes, shareImageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Answers a version check started by the page: a newer app is downloaded, otherwise a toast
     * says this is the latest.
     */
    public void onEvent(AppPropertiesData response) {
        if (checkVersion && this.equals(BaseApplication.currentActivity) && RequestManager.isSuccess(response)) {
            checkVersion = false;
            AppProperties properties = response.getProperties();
            if (AppUtils.compareVersions(AppUtils.getVersionName(), properties.getNewestAndroidAppVersion()) < 0) {
                Bundle bundle = new Bundle();
                bundle.putString("url", properties.getAndroidAppUrl());
                SchemeRouter.openScheme("room107://download", bundle);
            } else {
                ViewUtils.showCustomToast(getString(R.string.action_last_version));
            }
        }
    }
}
