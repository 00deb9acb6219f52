/*
 * Runs on the UI thread and shows the rating confirm dialog on the current activity, wiring its
 * answers to ReminderDialogListener. The reminder is dropped without retry when no activity is
 * current, or when it is finishing or destroyed. Any exception while showing the dialog is
 * printed, not thrown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;

final class ReminderRunnable implements Runnable {

    final ReminderTask task;

    ReminderRunnable(ReminderTask task) {
        this.task = task;
    }

    @TargetApi(17)
    @Override
    public final void run() {
        if (BaseApplication.currentActivity != null && !BaseApplication.currentActivity.isFinishing()) {
            // isDestroyed exists only from API 17, so older devices short-circuit before calling
            // it.
            if (Build.VERSION.SDK_INT < 17 || !BaseApplication.currentActivity.isDestroyed()) {
                try {
                    AppUtils.showConfirmDialog(BaseApplication.currentActivity, "",
                            ViewUtils.getString4(R.string.string_apprating_remainder),
                            ViewUtils.getString4(R.string.string_apprating_ok),
                            ViewUtils.getString4(R.string.string_apprating_cancel),
                            new ReminderDialogListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
