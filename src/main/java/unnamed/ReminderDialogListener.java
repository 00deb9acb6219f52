/*
 * Handles the two answers of the rating dialog that ReminderRunnable shows. onCancel opens the
 * market page and records the current version, so AppRatingService skips prompting until the
 * version changes. onCancel2 records the refusal time and count that AppRatingService checks
 * before scheduling again.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quatavik.phone.android.BaseApplication;

import java.util.List;

final class ReminderDialogListener implements DialogCallback {

    private ReminderRunnable runnable;

    ReminderDialogListener(ReminderRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void onCancel(AlertDialog dialog) {
        try {
            Uri uri = Uri.parse("market://details?id=com.quatavik.phone.android");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(goToMarket, 0);
            // The check is repeated here because installed apps may change during the 90-second
            // delay. With no handler, nothing is opened or recorded.
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                // 支持market:// 打开
                Context context = ViewUtils.getContext();
                // The version is recorded only after startActivity returns. If it throws, the
                // catch skips recording, so a later attach may prompt again.
                context.startActivity(goToMarket);
                // 记录已评价的版本
                PrefsStore.putString("last_apprise_version", AppUtils.getAppVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCancel2(AlertDialog dialog) {
        // 存储本次拒绝评价的时间
        PrefsStore.putLong("last_refuse_apprise_time", System.currentTimeMillis());
        // 获取取消用户弹窗次数
        int times = PrefsStore.getInt2("refuse_apprise_times");
        // A negative stored count restarts at 1; otherwise, for example, 1 becomes 2.
        if (times < 0) {
            times = 1;
        } else {
            times++;
        }
        // 记录取消用户弹窗次数
        PrefsStore.putInt("refuse_apprise_times", times);
    }

}
