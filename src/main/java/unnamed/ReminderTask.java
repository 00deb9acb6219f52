/*
 * Timer-thread task that only posts a ReminderRunnable to the UI thread, where the dialog has to
 * be shown.
 */
package unnamed;

import java.util.TimerTask;

final class ReminderTask extends TimerTask {
    final AppRatingService owner;

    ReminderTask(AppRatingService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewUtils.runOnUiThread(new ReminderRunnable(this));
    }
}
