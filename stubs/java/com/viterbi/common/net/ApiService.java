package com.viterbi.common.net;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** Stand-in for the maker's base library (not available): the HTTP calls the screens make. */
public interface ApiService {
    @GET
    Observable<Object> getData(@Url String url);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
