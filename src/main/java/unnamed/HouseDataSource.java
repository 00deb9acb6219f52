package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HouseImagesData;

import rx.Observable;

/**
 * Contract for reading house images and updating the cover, implemented by the remote source and
 * by the repository that delegates to it.
 */
public interface HouseDataSource {

    Observable<HouseImagesData> getHouseImages(Long houseId, Long roomId);

    Observable<BaseResponse> updateCover(Long houseId, Long roomId, String url);

}
