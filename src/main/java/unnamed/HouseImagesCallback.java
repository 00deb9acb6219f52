/*
 * Receives a HouseImagesData reply from either callback path and shows the images only when
 * RequestManager judges it successful.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HouseImagesData;

final class HouseImagesCallback extends ResponseCallback {
    private HouseImagesPresenter presenter;

    HouseImagesCallback(HouseImagesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseResponse data) {
        handleImages((HouseImagesData) data);
    }

    @Override
    public final void onNext(Object data) {
        handleImages((HouseImagesData) data);
    }

    private void handleImages(HouseImagesData data) {
        super.onSuccess(data);

        // Failed replies stop here after base handling, so the view shows nothing new.
        if (RequestManager.isSuccess(data)) {
            // Prints the image id list before the view is updated.
            ListUtils.printList(data.imageIds);
            presenter.view.showImages(data);
        }
    }
}
