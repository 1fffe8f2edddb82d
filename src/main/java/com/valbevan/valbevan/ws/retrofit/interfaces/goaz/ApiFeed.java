/*
 * Declares two paged feed endpoints: an activity feed filtered by a type query, and a list of
 * promoted users offered as suggestions.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioSugerido;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiFeed {

    /**
     * A null type drops the filter from the URL, while limit and page are always sent.
     */
    @GET("feed/activity")
    Call<ResponseWrapper<Paginable<Actividad>>> getActividades(@Query("limit") int limit,
                                                               @Query("page") int page,
                                                               @Query("type") String type);

    @GET("feed/promoted/users")
    Call<ResponseWrapper<Paginable<UsuarioSugerido>>> getSugeridos(@Query("limit") int limit,
                                                                 @Query("page") int page);
}
