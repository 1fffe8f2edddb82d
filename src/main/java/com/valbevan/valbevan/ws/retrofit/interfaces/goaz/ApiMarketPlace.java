/*
 * Declares one paged marketplace endpoint that returns MarketPlace items. limit and page are ints,
 * so both are always sent.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.promociones.MarketPlace;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiMarketPlace {

    @GET("marketplace")
    Call<ResponseWrapper<Paginable<MarketPlace>>> get(@Query("limit") int limit,
                                                      @Query("page") int page);
}
