/*
 * Shows the intent's "content" extra as a custom toast. A null intent is ignored.
 */
package unnamed;

import android.content.Intent;

public final class ContentLogHandler extends BaseHandler {
    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        if (intent != null) {
            String content = intent.getStringExtra("content");
            ViewUtils.showCustomToast(content);
        }
    }
}
