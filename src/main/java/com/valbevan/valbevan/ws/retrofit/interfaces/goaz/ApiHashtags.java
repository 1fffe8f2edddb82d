/*
 * Declares hashtag endpoints that fetch one hashtag, search hashtags by text and mode, and page
 * through the content tagged with one.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Guardado;
import com.valbevan.valbevan.ws.responses.goaz.hashtags.HashtagsResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiHashtags {

    /**
     * The hashtag is percent-encoded into the path, so a leading '#' is sent as %23 instead of
     * being read as the start of a URL fragment.
     */
    @GET("hashtag/{hashtag}")
    Call<ResponseWrapper<HashtagsResult>> get(@Path("hashtag") String hashtag);

    /**
     * mode is left out when null, and results come back paged as HashtagsResult items.
     */
    @GET("hashtag/find/{hashtag}")
    Call<ResponseWrapper<Paginable<HashtagsResult>>> find(@Path("hashtag") String hashtag,
                                                          @Query("mode") String mode,
                                                          @Query("limit") int limit,
                                                          @Query("page") int page);

    @GET("hashtag/{hashtag}/content")
    Call<ResponseWrapper<Paginable<Guardado>>> content(@Path("hashtag") String hashtag,
                                                       @Query("limit") int limit,
                                                       @Query("page") int page);

}
