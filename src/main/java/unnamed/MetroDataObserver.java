/*
 * Content observer that refreshes the metro search screen's subway data whenever the watched
 * content changes. Callbacks are delivered through the handler passed to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.quatavik.phone.android.activity.MetroSearchActivity;

public final class MetroDataObserver extends ContentObserver {

    private MetroSearchActivity activity;

    public MetroDataObserver(MetroSearchActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        MetroSearchActivity.refreshSubways(activity);
    }
}
