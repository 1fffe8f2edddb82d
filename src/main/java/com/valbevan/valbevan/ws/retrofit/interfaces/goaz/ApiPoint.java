/*
 * Fetches places from the point endpoint one page at a time, returning the same wrapped page type
 * that place search uses.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiPoint {

    @GET("point")
    Call<ResponseWrapper<Paginable<GoazPlace>>> get(@Query("limit") int limit, @Query("page") int page);

}
