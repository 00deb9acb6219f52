/*
 * Network side of HouseDataSource. Each call packs its arguments into a parameter object and
 * passes that object's map to a Retrofit HouseService, returning the service's Observable
 * unchanged.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HouseImagesData;
import com.quatavik.phone.android.rest.HouseService;

import rx.Observable;

public final class HouseRemoteSource implements HouseDataSource {

    private HouseService service;

    public HouseRemoteSource() {
        // Makes sure the ApiClient singleton exists before its Retrofit instance is read.
        ApiClient.getInstance();
        service = ApiClient.getRetrofit().create(HouseService.class);
    }

    @Override
    public final Observable<HouseImagesData> getHouseImages(Long houseId, Long roomId) {
        return service.getImages(new HouseParams(houseId, roomId).getParams());
    }

    @Override
    public final Observable<BaseResponse> updateCover(Long houseId, Long roomId, String url) {
        return service.updateCover(new RequestParams(houseId, roomId, url).getParams());
    }

}
