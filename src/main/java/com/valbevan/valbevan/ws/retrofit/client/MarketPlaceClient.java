/*
 * Exposes the paged promotions endpoint of ApiMarketPlace through the instance GoazClient caches
 * under MARKETPLACE.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.promociones.MarketPlace;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiMarketPlace;

import retrofit2.Call;

/**
 * Cliente para las llamadas al market place.
 */
@SuppressWarnings("unused")
public class MarketPlaceClient extends GoazClient<ApiMarketPlace> {


    public static synchronized MarketPlaceClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.MARKETPLACE);
    }

    /**
     * Package-private, so instances come only from getClient, which calls it once per cache
     * lifetime.
     */
    MarketPlaceClient(Context context) {
        super(context, ApiMarketPlace.class);
    }


    /**
     * Recupera las promociones
     */
    public Call<ResponseWrapper<Paginable<MarketPlace>>> get(int perPage, int page) {

        // Only builds the Call; nothing is sent until the caller executes or enqueues it.
        return mRetrofit.get(perPage, page);
    }

}
