/*
 * Queues an APK download with the system DownloadManager and saves its id so that
 * DownloadCompleteReceiver can start the installer once that download finishes. The receiver is
 * registered the first time handle runs and unregistered by stop, so the handler holds at most one
 * registration at a time.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.quatavik.phone.android.BaseApplication;

public final class ApkDownloadHandler extends BaseHandler {
    private DownloadCompleteReceiver receiver;

    @Override
    public final void stop() {
        // The null check lets stop run twice, or before any handle call, without unregistering a
        // receiver that was never registered.
        if (receiver != null) {
            BaseApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);

        // Registering only when no receiver is held avoids piling up receivers across repeated
        // download requests.
        if (receiver == null) {
            receiver = new DownloadCompleteReceiver(this);
            BaseApplication.getInstance().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        String url = intent.getStringExtra("url");

        // An empty or missing url queues nothing, but the receiver stays registered.
        if (!TextUtils.isEmpty(url)) {
            try {
                Logger.debug(tag, "intoDownloadManager apkUrl:" + url);
                DownloadManager downloadManager = (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "107room/room107.apk");
                request.setTitle("107room");
                request.setDescription("应用升级下载中");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setMimeType("application/vnd.android.package-archive");
                // The id is stored under "downloadId". The receiver compares each completion
                // against it, so only the latest queued download triggers an install.
                Long ref = downloadManager.enqueue(request);
                PrefsStore.putLong("downloadId", ref);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
