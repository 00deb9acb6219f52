/*
 * Reads title, content, image address and target address extras and logs each under the handler's
 * tag. It then opens a share dialog with them. A null intent is skipped.
 */
package unnamed;

import android.content.Intent;

public final class NotificationHandler extends BaseHandler {
    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            String imageUrl = intent.getStringExtra("imageUrl");
            String targetUrl = intent.getStringExtra("targetUrl");

            Logger.debug(tag, title);
            Logger.debug(tag, content);
            Logger.debug(tag, imageUrl);
            Logger.debug(tag, targetUrl);
            // The target address is passed first, then title, content and image address.
            ShareHelper.showShareDialog(targetUrl, title, content, imageUrl);
        }
    }
}
