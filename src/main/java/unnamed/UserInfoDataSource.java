/*
 * Contract for the two OAuth requests, both keyed by an int source: fetching the parameters, and
 * binding with a code.
 */
package unnamed;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.OauthParamsData;

import rx.Observable;

/**
 * UserInfo
 */

public interface UserInfoDataSource {

    Observable<OauthParamsData> getOauthParams(int source);

    Observable<BaseResponse> oauthBind(int source, String code);

}
