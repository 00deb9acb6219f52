/*
 * Handler owned by PropertiesManager that turns message 0 into a fresh user-info request, bounded
 * by the owner's retryCount, which starts at 3.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class AliasRetryHandler extends Handler {
    private PropertiesManager owner;

    AliasRetryHandler(PropertiesManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0: {
                Logger.debug("jpush", "Set alias in handler.");
                // Re-requesting the user info sets the alias again once it succeeds
                if(this.owner.retryCount > 0) {
                    this.owner.requestUserInfo();
                    // The count drops after the request, so starting from 3 at most three retries
                    // go out; once it is 0, message 0 only logs.
                    --this.owner.retryCount;
                }

                break;
            }
            default: {
                Logger.debug("jpush", "Unhandled msg - " + message.what);
            }
        }
    }
}
