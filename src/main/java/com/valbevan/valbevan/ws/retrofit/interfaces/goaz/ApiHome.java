/*
 * Declares the paged home feed endpoint. Its no-cache header makes any HTTP cache check with the
 * server before it serves a stored page.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.home.Home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiHome {

    @GET("home")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Home>>> getHome(@Query("limit") int limit,
                                                                      @Query("page") int page);
}
