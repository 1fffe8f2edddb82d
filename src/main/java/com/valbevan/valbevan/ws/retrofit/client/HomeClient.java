/*
 * Gives access to the paged home-page endpoint of ApiHome through the instance cached by
 * GoazClient under HOME.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.home.Home;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiHome;

import retrofit2.Call;

/**
 * Cliente para las llamadas relacionadas con la página principal.
 */
public class HomeClient extends GoazClient<ApiHome> {

    HomeClient(Context context) {
        super(context, ApiHome.class);
    }

    public static synchronized HomeClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.HOME);
    }

    /**
     * Recupera los elementos de la página principal.
     */
    public Call<ResponseWrapper<Paginable<Home>>> getHome(int perPage, int page) {
        // Paging values go straight to the interface. The returned Call is not run here, so the
        // caller must execute or enqueue it.
        return mRetrofit.getHome(perPage, page);
    }

}
