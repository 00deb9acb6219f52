/*
 * Receives the JPush result of setting the alias for PropertiesManager and, when the status is the
 * timeout case, schedules a retry through the owner's aliasHandler.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {
    private PropertiesManager owner;

    AliasCallback(PropertiesManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public final void gotResult(int status, String alias, Set<String> tags) {
        Logger.debug("jpush", "status: " + status + " alias: " + alias);
        switch(status) {
            case 0: {
                Logger.debug("jpush", "set alias success");
                break;
            }
            // The log text marks 6002 as a timeout; message 0 posted after 60000 ms reaches
            // AliasRetryHandler. Statuses other than 0 and 6002 are only logged.
            case 6002: {
                Logger.debug("jpush", "Failed to set alias due to timeout. Try again after 60s.");
                this.owner.aliasHandler.sendEmptyMessageDelayed(0, 60000);
                break;
            }
        }
    }
}
