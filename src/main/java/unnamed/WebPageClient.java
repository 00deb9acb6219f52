package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatavik.phone.android.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final public class WebPageClient extends WebViewClient {
    private WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.debug(activity.simpleName, "onPageFinished:   " + url);
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
        // The script passes the html element's inner markup, wrapped in head tags, to
        // window.jsinterface.showHTML.
        view.loadUrl("javascript:window.jsinterface.showHTML('<head>'+"
                + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        activity.delegate.dismissLoadingDialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug(activity.simpleName, "onPageStarted:   " + url);
        super.onPageStarted(view, url, favicon);
        view.setVisibility(View.INVISIBLE);
        activity.delegate.showLoadingDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug(activity.simpleName, "onReceivedError:   " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.stopLoading();
        // Loading is stopped first so the failed page does not keep loading before the bundled
        // error page replaces it.
        view.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(activity.simpleName, "shouldOverrideUrlLoading:   " + url);
        // Returning false lets the web view load http and https links itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        if (url.startsWith("room107://")) {
            try {
                String outputUrl = URLDecoder.decode(url, "utf-8");
                Uri uri = Uri.parse(outputUrl);
                if (outputUrl.equals("room107://finishPage")) {
                    activity.finish();
                } else if (outputUrl.equals("room107://checkVersion")) {
                    WebViewActivity.setCheckVersion(activity, true);
                    PropertiesManager.getInstance().requestAppProperties();
                } else if (outputUrl.contains("room107://call")) {
                    SchemeRouter.openScheme(uri.getQueryParameter("uri"));
                } else {
                    SchemeRouter.openScheme(url);
                }
                // Every room107 link is consumed, so the web view never tries to load it. A
                // decoding failure falls back to default handling by returning false.
                return true;
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }
}
