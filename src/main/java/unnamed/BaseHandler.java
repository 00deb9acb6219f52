/*
 * Base for intent handlers. attach sets tag to the subclass's simple name for logging, and stop
 * and handle do nothing unless a subclass overrides them.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

public class BaseHandler {
    protected String tag;

    public void stop() { }

    public void attach(Service service) {
        tag = getClass().getSimpleName();
    }

    public void handle(Intent intent, int startId) { }
}
