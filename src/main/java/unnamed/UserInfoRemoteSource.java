/*
 * Sends the OAuth requests through a Retrofit UserInfoService. getOauthParams wraps source in
 * HouseParams, and oauthBind wraps source and code in RequestParams. Each call returns the
 * service's Observable unchanged.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.OauthParamsData;
import com.quatavik.phone.android.rest.UserInfoService;

import rx.Observable;

public final class UserInfoRemoteSource implements UserInfoDataSource {

    private UserInfoService service;

    public UserInfoRemoteSource() {
        // Makes sure the ApiClient singleton exists before its Retrofit instance is read.
        ApiClient.getInstance();
        service = ApiClient.getRetrofit().create(UserInfoService.class);
    }

    @Override
    public final Observable<OauthParamsData> getOauthParams(int source) {
        return service.getOauthParams(new HouseParams(source).getParams());
    }

    @Override
    public final Observable<BaseResponse> oauthBind(int source, String code) {
        return service.oauthBind(new RequestParams(source, code).getParams());
    }

}
