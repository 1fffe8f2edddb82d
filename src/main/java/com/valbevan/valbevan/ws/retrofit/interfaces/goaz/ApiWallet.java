/*
 * Reads the wallet balance and its paged movements without the cache, so each call asks the server
 * again, and posts withdrawals as a JsonObject in form field data.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.wallet.Balance;
import com.valbevan.valbevan.ws.responses.goaz.wallet.Movement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiWallet {

    @GET("wallet/balance")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Balance>> getBalance();

    /**
     * A null type leaves the filter out and lists every kind of movement; limit and page are
     * primitives and are always sent.
     */
    @GET("wallet/movements")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Movement>>> getMovements(@Query("limit") int limit, @Query("page") int page, @Query("type") String type);

    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<ResponseWrapper<Empty>>  withdraw(@Field("data") JsonObject jsonObject);
}
