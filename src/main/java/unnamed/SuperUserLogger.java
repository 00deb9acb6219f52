package unnamed;

import android.app.Activity;

/**
 * Notes in the log that a super-user screen was opened.
 */
public final class SuperUserLogger {
    public SuperUserLogger(Activity activity) {
        Logger.debug("superuser", activity.getClass().getSimpleName() + " opened, host " + ApiPaths.HOST);
    }
}
