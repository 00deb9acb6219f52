/*
 * Retrofit endpoints that clear messages, delete all messages or delete selected ones. Each is a
 * POST that puts the caller's map into the query string and emits a BaseResponse Observable, so
 * the map decides which messages are affected.
 */
package com.quatavik.phone.android.rest;

import com.quatavik.phone.android.net.response.BaseResponse;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageService {

    @POST("/app/message/cleanAll")
    Observable<BaseResponse> cleanAll(@QueryMap Map<String, String> queryMap);

    @POST("/app/message/deleteAll")
    Observable<BaseResponse> deleteAll(@QueryMap Map<String, String> queryMap);

    @POST("/app/message/delete")
    Observable<BaseResponse> delete(@QueryMap Map<String, String> queryMap);
}
