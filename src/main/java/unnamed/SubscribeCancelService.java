/*
 * Cancels a subscription named in an intent and reports the outcome. attach registers this handler
 * with the default EventBus and stop unregisters it. handle reads the subscribeId extra and passes
 * it to SubscribeManager, and onEvent shows feedback for CancelSubscribeData events posted on the
 * bus.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import com.quatavik.phone.android.BaseApplication;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.net.response.CancelSubscribeData;

public final class SubscribeCancelService extends BaseHandler{
    public SubscribeCancelService() {
    }

    @Override
    public final void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.stop();
    }

    @Override
    public final void attach(Service service) {
        super.attach(service);
        // Guarded so that a repeated attach does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 0);
        }
    }

    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);
        String subscribeId = intent.getStringExtra("subscribeId");
        if (TextUtils.isEmpty(subscribeId)) {
            // A missing or empty id becomes -1; a non-numeric extra makes parseLong throw.
            subscribeId = -1 + "";
        }
        SubscribeManager.getInstance().cancelSubscribe(Long.parseLong(subscribeId));
    }

    public final void onEvent(CancelSubscribeData cancelSubscribeData) {
        // Status 0 shows the success message; any other value, e.g. 1, shows the generic error
        // toast.
        if (cancelSubscribeData.getStatus() == 0) {
            AppUtils.showMessage(BaseApplication.currentActivity, null, ViewUtils.getString4(R.string.op_success));
        } else {
            ViewUtils.showCustomToast(ViewUtils.getString4(R.string.exception_desc));
        }
    }
}
