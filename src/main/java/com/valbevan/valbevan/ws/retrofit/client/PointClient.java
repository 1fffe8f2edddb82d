package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiPoint;

import retrofit2.Call;

public class PointClient extends GoazClient <ApiPoint> {

    PointClient(Context context) {
        super (context, ApiPoint.class);
    }

    /**
     * Returns the cached POINT client and creates it on first use.
     */
    public static synchronized PointClient getInstance (Context contexto){
        return getClient (contexto, GoazClient.Apis.POINT);
    }

    /**
     * Devuelve todos los POIs.
     * @param perPage el número de elementos por paginación
     * @param page la página en la que estamos
     * @return los pois
     */
    public Call<ResponseWrapper<Paginable<GoazPlace>>> get (int perPage, int page){
        // Returns every POI page by page. perPage and page are forwarded unchanged.
        return mRetrofit.get(perPage, page);
    }
}
