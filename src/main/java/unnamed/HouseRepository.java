/*
 * Lazily created singleton HouseDataSource that forwards both calls to one HouseRemoteSource and
 * returns its Observables unchanged, so callers reach the network only through this shared
 * instance.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HouseImagesData;

import rx.Observable;

public final class HouseRepository implements HouseDataSource {

    private static HouseRepository instance;

    private HouseRemoteSource remote;

    public static HouseRepository getInstance() {
        if (instance == null) {
            instance = new HouseRepository();
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from getInstance; the remote source is created once with
     * it.
     */
    private HouseRepository() {
        remote = new HouseRemoteSource();
    }

    @Override
    public final Observable<HouseImagesData> getHouseImages(Long houseId, Long roomId) {
        return remote.getHouseImages(houseId, roomId);
    }

    @Override
    public final Observable<BaseResponse> updateCover(Long houseId, Long roomId, String url) {
        return remote.updateCover(houseId, roomId, url);
    }

}
