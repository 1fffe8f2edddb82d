/*
 * Declares the Retrofit endpoints for places: detail lookup, saving and unsaving, listings of
 * visitors, postals and experiences, and text search. Each method only builds a Call, and nothing
 * is sent until the caller executes or enqueues it. The paths have no leading slash, so they
 * resolve under the base URL's own path.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlaceDetalle;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiPlaces {

    /**
     * The no-cache request header makes the HTTP cache revalidate with the server instead of
     * answering from a stored response.
     */
    @GET("place/{placeId}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<GoazPlaceDetalle>> get(@Path("placeId") String placeId);

    /**
     * Save and unsave share one path, and only the HTTP verb chooses between adding and removing.
     */
    @POST("place/{placeId}/save")
    Call<ResponseWrapper<Empty>> save(@Path("placeId") String placeId);

    @DELETE("place/{placeId}/save")
    Call<ResponseWrapper<Empty>> unsave(@Path("placeId") String placeId);

    /**
     * A null contains is left out of the query by Retrofit, so the list is unfiltered; limit and
     * page are primitives and are always sent.
     */
    @GET("place/{placeId}/visitors")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> getVisitors(@Path("placeId") String placeId, @Query("limit") int limit, @Query("page") int page, @Query("contains") String contains);

    /**
     * The search text fills a path segment and Retrofit percent-encodes it, so a space becomes %20
     * rather than splitting the path.
     */
    @GET("place/find/{query}")
    Call<ResponseWrapper<Paginable<GoazPlace>>> find(@Path("query") String query, @Query("limit") int limit, @Query("page") int page );

    @GET("place/{placeId}/postals")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Postal>>> getPostals(@Path("placeId") String placeId, @Query("limit") int limit, @Query("page") int page);

    @GET("place/{placeId}/experiences")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiencies(@Path("placeId") String placeId, @Query("limit") int limit, @Query("page") int page, @Query("mode") String mode);

}
