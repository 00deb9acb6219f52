/*
 * Queued on the DB pool by TitleBarController.handleIntent; hands the intent's data URI to
 * AppUtils.handleUri.
 */
package unnamed;

import android.net.Uri;

final class UriHandlerRunnable implements Runnable {
    private Uri uri;

    UriHandlerRunnable(TitleBarController outer, Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        AppUtils.handleUri(uri);
    }
}
