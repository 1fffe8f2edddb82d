/*
 * Builds calls for the user's saved items on the ApiSaves interface: paged saves, saves for one
 * place, regions, a region's GeoJSON and its guides. Each method passes its arguments straight to
 * mRetrofit and returns an unexecuted Retrofit Call.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Guardado;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Regiones;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiSaves;

import java.util.ArrayList;

import retrofit2.Call;

public class SavesClient extends GoazClient<ApiSaves> {
    SavesClient(Context contexto) {
        super(contexto, ApiSaves.class);
    }

    public static synchronized SavesClient getInstance(Context contexto){
        return (SavesClient) getClient(contexto, GoazClient.Apis.SAVES);
    }

    /**
     * Type and regionId may be null; they are passed on as they are to the interface method.
     */
    public Call<ResponseWrapper<Paginable<Guardado>>> getGuardados(int pageSize, int page,
                                                                   @Nullable String type,
                                                                   @Nullable String regionId){
        return mRetrofit.getGuardados(pageSize,page,type,regionId);
    }

    /**
     * The interface takes placeId first, so the arguments are reordered here; keep this order if
     * either signature changes.
     */
    public Call<ResponseWrapper<Paginable<Guardado>>> getPlaceSaves(int pageSize, int page,@NonNull String placeId){
        return mRetrofit.getPlacesSaves(placeId,pageSize,page);
    }

    public Call<ResponseWrapper<ArrayList<Regiones>>> getRegiones(){
        return mRetrofit.getRegiones();
    }

    /**
     * The response body is a Jackson ObjectNode tree rather than a typed class, so callers read
     * the GeoJSON fields from it themselves.
     */
    public Call<ResponseWrapper<ObjectNode>> getGeoJson(@Nullable String regionId){
        return mRetrofit.getGeoJson(regionId);
    }

    public Call<ResponseWrapper<ArrayList<ExperienciaFeed>>> getGuias(@Nullable String regionId){
        return mRetrofit.getGuias(regionId);
    }
}
