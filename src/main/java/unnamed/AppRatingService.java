package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quatavik.phone.android.BaseApplication;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用评价提醒
 *
 */
public final class AppRatingService extends BaseHandler {

    private final static Long DELAY_MS = 90 * 1000L;
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    private final static Long REFUSE_INTERVAL_MS = 7 * 24 * 3600 * 1000L;

    public AppRatingService() {
    }

    @Override
    public final void attach(Service service) {
        super.attach(service);

        if (!PrefsStore.getString2("last_apprise_version").equals(AppUtils.getAppVersion())) {
            // 上次拒绝评价的时间
            Long dateOfRefuse = PrefsStore.getLong2("last_refuse_apprise_time");
            // 距上次拒绝是否超过一周
            Long oneWeek = REFUSE_INTERVAL_MS;
            // Example: a refusal stored three days ago gives 259,200,000 ms, below 604,800,000, so
            // nothing is scheduled.
            if ((System.currentTimeMillis() - dateOfRefuse) >= oneWeek) {
                // 获取取消次数
                int schedule = PrefsStore.getInt2("refuse_apprise_times");
                // Counts 0 and 1 pass; once ReminderDialogListener has raised the count to 2, no
                // prompt is queued.
                if (schedule < 2) {
                    // 判断是否有支持market:// 打开的应用
                    Uri uri = Uri.parse("market://details?id=com.quatavik.phone.android");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
                    List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(goToMarket, 0);
                    if (resolveInfoList != null && resolveInfoList.size() > 0) {
                        final Timer timer = new Timer();
                        final TimerTask reminder = new ReminderTask(this);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    reminder.run();
                                } finally {
                                    // Cancelling in finally ends the Timer's thread after its
                                    // single run, even if the reminder throws.
                                    timer.cancel();
                                }
                            }
                        }, DELAY_MS);
                    }
                }
            }
        }
    }
}
