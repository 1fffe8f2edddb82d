/*
 * Reads the user's saved items with GET only: saves for one place, the list of regions, promoted
 * experiences and a GeoJSON map for a region, and a filtered paged list of saves.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Guardado;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Regiones;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiSaves {

    @GET("saves/place/{placeId}")
    Call<ResponseWrapper<Paginable<Guardado>>> getPlacesSaves(@Path("placeId") String placeId, @Query("limit") int limit, @Query("page") int page);

    @GET("saves/regions")
    Call<ResponseWrapper<ArrayList<Regiones>>> getRegiones();

    @GET("saves/promoted/experiences")
    Call<ResponseWrapper<ArrayList<ExperienciaFeed>>> getGuias(@Query("region") String region);

    /**
     * The GeoJSON arrives as a Jackson ObjectNode tree instead of a typed model, so callers read
     * its fields themselves.
     */
    @GET("saves/geojson")
    Call<ResponseWrapper<ObjectNode>> getGeoJson(@Query("region") String region);

    /**
     * type and region are optional filters, and a null value for either is left out of the query.
     */
    @GET("saves")
    Call<ResponseWrapper<Paginable<Guardado>>> getGuardados(@Query("limit") int limit, @Query("page") int page, @Query("type") String type, @Query("region") String region);

}
