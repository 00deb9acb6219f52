/*
 * Reloads the web view activity's stored URL for JsBridge.errorReload. A null or empty URL leaves
 * the current page as it is.
 */
package unnamed;

import android.text.TextUtils;

import com.quatavik.phone.android.activity.WebViewActivity;

final class LoadUrlRunnable implements Runnable {
    private JsBridge bridge;

    LoadUrlRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(WebViewActivity.getUrl(bridge.activity))) {
            WebViewActivity.getWebView(bridge.activity).loadUrl(WebViewActivity.getUrl(bridge.activity));
        }
    }
}
