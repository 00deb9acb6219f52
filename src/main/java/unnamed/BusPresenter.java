/*
 * Base presenter that can subscribe itself to the default greenrobot EventBus, where its public
 * onEvent methods are called for posted events of matching types.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

import de.greenrobot.event.EventBus;

public abstract class BusPresenter {
    public void register() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 0);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public BusPresenter(BaseView view) {
    }

    /**
     * Does nothing by default; subclasses declare onEvent overloads for specific response types.
     */
    public void onEvent(BaseResponse response) {
    }
}
