/*
 * Lazily created singleton UserInfoDataSource that forwards both calls to one UserInfoRemoteSource
 * and returns its Observables unchanged.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.OauthParamsData;

import rx.Observable;

public final class UserInfoRepository implements UserInfoDataSource {

    private static UserInfoRepository instance;
    private UserInfoRemoteSource remote;

    public static UserInfoRepository getInstance() {
        if (instance == null) {
            instance = new UserInfoRepository();
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from getInstance, together with its single remote
     * source.
     */
    private UserInfoRepository() {
        remote = new UserInfoRemoteSource();
    }

    @Override
    public final Observable<OauthParamsData> getOauthParams(int source) {
        return remote.getOauthParams(source);
    }

    @Override
    public final Observable<BaseResponse> oauthBind(int source, String code) {
        return remote.oauthBind(source, code);
    }
}
