// Stand-in for the QQ Connect SDK's Tencent (vendor jar, not served). It behaves like the SDK on a device
// without QQ: a share reaches nobody and its listener gets onError; nothing goes over the network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Shares params (req_type, targetUrl, title, imageUrl, summary) to QQ. QQ is not installed here,
     * so the listener gets onError at once.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }

    /**
     * Hands an activity result that answers a QQ call to the listener. No QQ call starts an
     * activity here, so no result is QQ's: returns false and leaves the listener alone.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
