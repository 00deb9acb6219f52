/*
 * Takes title, content and url extras from an intent and shows them as an alert dialog on the
 * current activity. The url string is passed to UrlListDialogCallback, which opens each listed
 * address when its onCancel fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quatavik.phone.android.BaseApplication;

public final class AlertDialogHandler extends BaseHandler {
    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String url = intent.getStringExtra("url");

            // When no activity is current, nothing is shown and the intent is dropped.
            Activity ac = BaseApplication.currentActivity;
            if (ac != null) {
                AppUtils.showAlertDialog(ac, title, content, new UrlListDialogCallback(url));
            }
        }
    }
}
