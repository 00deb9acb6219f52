/*
 * Every successful reply reports error code -1 to the view, whatever the response contains.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;

final class HouseImagesByTypeCallback extends ResponseCallback {
    private HouseImagesPresenter presenter;

    HouseImagesByTypeCallback(HouseImagesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        super.onSuccess(data);
        presenter.view.showErrorCode(-1);
    }

    @Override
    public final void onNext(Object data) {
        // The cast reply is routed through the overridden onSuccess.
        onSuccess((BaseResponse) data);
    }
}
