/*
 * Receives DownloadManager completion broadcasts. When the finished download's id equals the one
 * ApkDownloadHandler stored under "downloadId", it opens the downloaded file as an Android package
 * so the installer can handle it.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DownloadCompleteReceiver extends BroadcastReceiver {
    DownloadCompleteReceiver(ApkDownloadHandler apkDownloadHandler) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Logger.debug("intent", downloadApkId + "");

            // Completions for any other download are ignored.
            if (PrefsStore.getLong2("downloadId") != downloadApkId) {
                return;
            }

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
            installIntent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
            // context, not from an activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The inner catch covers a failed launch. The outer catch covers failures while
            // reading the id or looking up the file.
            try {
                context.startActivity(installIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
