/*
 * Declares map-exploration endpoints: places, experiences and postals inside a bounding box given
 * as ne and sw corner strings, plus popular destinations for a locale. Each method returns an
 * unsent Call, and null query values such as mode or owner are left out of the URL.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiExplorer {

    /**
     * Values for the order query of getPostals. Interface fields are implicitly public static
     * final, so these are compile-time constants.
     */
    interface Order {
        String LAST = "last";
        String BEST = "best";
    }
    
    /**
     * Places come back as a plain list with no paging, and the no-cache header makes any cache
     * check with the server first.
     */
    @GET("explore/places")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<ArrayList<GoazPlace>>> getPlaces(@Query("locale") String locale, @Query("ne") String ne, @Query("sw") String sw);

    @GET("explore/experiences")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiences(@Query("locale") String locale,
                                                                     @Query("ne") String ne,
                                                                     @Query("sw") String sw,
                                                                     @Query("limit") int limit,
                                                                     @Query("page") int page,
                                                                     @Query("mode") String mode,
                                                                     @Query("owner") String owner);

    @GET("explore/popular/destination")
    Call<ResponseWrapper<ArrayList<Region>>> getPopularDestination(@Query("locale") String locale);

    /**
     * Order's constants supply values for orderBy, and a null orderBy leaves the parameter out.
     */
    @GET("explore/postals")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Postal>>> getPostals(@Query("locale") String locale,
                                                        @Query("ne") String ne,
                                                        @Query("sw") String sw,
                                                        @Query("limit") int limit,
                                                        @Query("page") int page,
                                                        @Query("order") String orderBy);
}
