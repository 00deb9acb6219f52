/*
 * Tells the message sublist view that a delete request succeeded, after the base handling.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

public final class MessageSublistDeleteCallback extends ResponseCallback {
    private MessageSublistPresenter presenter;

    public MessageSublistDeleteCallback(MessageSublistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        super.onSuccess(data);
        presenter.view2.onLoadSuccess();
    }

    @Override
    public final void onNext(Object data) {
        // The cast reply is routed through onSuccess.
        onSuccess((BaseResponse) data);
    }
}
