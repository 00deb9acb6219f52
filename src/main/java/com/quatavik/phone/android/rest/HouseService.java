/*
 * Retrofit endpoints for a house's images: one updates the cover and one fetches the image list.
 * Both are POSTs that put the caller's map into the query string and emit the parsed response
 * through an RxJava Observable.
 */
package com.quatavik.phone.android.rest;

import com.quatavik.phone.android.net.response.BaseResponse;
import com.quatavik.phone.android.net.response.HouseImagesData;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HouseService {

    @POST("/app/house/manage/updateCover")
    Observable<BaseResponse> updateCover(@QueryMap Map<String, String> queryMap);

    @POST("/app/house/manage/getImages")
    Observable<HouseImagesData> getImages(@QueryMap Map<String, String> queryMap);
}
