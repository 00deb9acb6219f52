package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

import rx.Subscriber;

/**
 * Subscriber for replies delivered through rx. onSuccess runs the common reply handling of
 * RequestManager (progress, login/verify jumps, error message, event); subclasses handle the data.
 */
public abstract class ResponseCallback extends Subscriber<Object> {

    public void onSuccess(BaseResponse data) {
        RequestManager.checkResponse(data);
    }

    @Override
    public void onNext(Object data) {
        onSuccess((BaseResponse) data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        RequestManager.dismissProgress();
        Logger.printError(e);
    }
}
