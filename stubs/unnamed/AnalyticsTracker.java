// Stand-in for Umeng analytics (MobclickAgent) that the code calls AnalyticsTracker: analytics is an outside
// service, so nothing is recorded or sent.
package unnamed;

import android.app.Activity;

public final class AnalyticsTracker {

    public static void setEnabled(boolean enabled) {
    }

    public static void setConfig(AnalyticsConfig config) {
    }

    public static void setUserId(String userId) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
