/*
 * Object that page JavaScript in the web view activity can call. A script can reload the
 * activity's stored URL, read the platform name, or send page markup. From that markup, the first
 * share-info meta tag's title, description, image and target URL are copied into the activity.
 * WebPageClient's page-finished handler runs a script that calls window.jsinterface.showHTML with
 * the loaded document's markup.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.quatavik.phone.android.activity.WebViewActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

final public class JsBridge {
    final WebViewActivity activity;

    private JsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    public JsBridge(WebViewActivity activity, byte unused) {
        this(activity);
    }

    @JavascriptInterface
    public final void errorReload() {
        // JavascriptInterface methods run on a background thread, and WebView calls must happen on
        // the main thread. The reload is therefore posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new LoadUrlRunnable(this));
    }

    @SuppressWarnings("UnusedDeclaration")
    @JavascriptInterface
    public final String getPlatform() {
        return "android";
    }

    @SuppressWarnings("UnusedDeclaration")
    @JavascriptInterface
    public final boolean isIn107RoomApp() {
        return true;
    }

    @JavascriptInterface
    public final void showHTML(String html) {
        Logger.debug(activity.simpleName, html);
        org.jsoup.nodes.Document document = Jsoup.parse(html);

        // Only the first share-info element is read. When there is none, the activity's share info
        // stays unchanged.
        Elements shareElms = document.select("meta[name=share-info]");
        if (!ListUtils.isEmpty(shareElms)) {
            Element shareElm = shareElms.get(0);
            String shareTitle = shareElm.attr("data-title");
            String shareDes = shareElm.attr("data-des");
            String shareImageUrl = shareElm.attr("data-image-url");
            String shareTargetUrl = shareElm.attr("data-target-url");

            Logger.debug(activity.simpleName, "shareTitle:" + shareTitle);
            Logger.debug(activity.simpleName, "shareDes:" + shareDes);
            Logger.debug(activity.simpleName, "shareImageUrl:" + shareImageUrl);
            Logger.debug(activity.simpleName, "shareTargetUrl:" + shareTargetUrl);

            WebViewActivity.setShareInfo(activity, shareTitle, shareDes, shareImageUrl, shareTargetUrl);
        }
    }
}
