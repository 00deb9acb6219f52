/*
 * Retrofit endpoints for the account balance and for third-party OAuth: fetching OAuth parameters,
 * binding, unbinding and logging in. All are POSTs that put the caller's map into the query
 * string. The balance, OAuth parameter and login calls parse into typed data classes, while bind
 * and unbind emit only a BaseResponse.
 */
package com.quatavik.phone.android.rest;

import com.quatavik.phone.android.net.response.AccountBalanceData;
import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.OauthParamsData;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserInfoService {

    @POST("/app/account/balance")
    Observable<AccountBalanceData> getAccountBalance(@QueryMap Map<String, String> queryMap);

    @POST("/app/user/oauth/params")
    Observable<OauthParamsData> getOauthParams(@QueryMap Map<String, String> queryMap);

    @POST("/app/user/oauth/bind")
    Observable<BaseResponse> oauthBind(@QueryMap Map<String, String> queryMap);

    @POST("/app/user/oauth/unbind")
    Observable<BaseResponse> unbind(@QueryMap Map<String, String> queryMap);

    @POST("/app/user/oauth/login")
    Observable<OauthParamsData> oauthLogin(@QueryMap Map<String, String> queryMap);
}
