/*
 * Retrofit endpoint that POSTs to a path chosen by the caller, with the parameters sent as a query
 * string, and emits the raw body as a String Observable.
 */
package com.quatavik.phone.android.rest;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CardService {

    /**
     * With encoded = true the path is inserted as given, so slashes in it are kept instead of
     * escaped.
     */
    @POST("{card_path}")
    Observable<String> getCards(@Path(value = "card_path", encoded = true) String path, @QueryMap Map<String, String> params);
}
