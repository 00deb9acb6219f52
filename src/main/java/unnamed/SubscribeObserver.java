/*
 * Content observer for the subscription list screen. Each change notification reloads the screen's
 * items and is dispatched on the handler given to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.quatavik.phone.android.activity.subscribe.SubscribeListActivity;

public final class SubscribeObserver extends ContentObserver {

    private SubscribeListActivity activity;

    public SubscribeObserver(SubscribeListActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        SubscribeListActivity.reloadItems(activity);
    }
}
