/*
 * Declares the postal endpoints: fetching, comments, likes, save, hide, report, delete, existence
 * checks, and create or edit. Like, save and hide each come as a POST and DELETE pair on one path,
 * and only the verb chooses the action. Every mutation with a payload sends it as one form field
 * named data that holds a Gson JsonObject.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiPostal {

    @GET("postal/{postalId}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Postal>> getPostal(@Path("postalId") String postalId);

    /**
     * This makes the same request as the String overload; the int is written into the path in
     * decimal, so 42 gives postal/42.
     */
    @GET("postal/{postalId}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Postal>> getPostal(@Path("postalId") int postalId);

    /**
     * Both getComments overloads use one path and differ only in their query: this one sends
     * jump-to instead of limit and page.
     */
    @GET("postal/{postalId}/comment")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Comentario>>> getComments(@Path("postalId") int postalId, @Query("jump-to") long jumpTo);

    @GET("postal/{postalId}/comment")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<Comentario>>> getComments(@Path("postalId") int postalId, @Query("limit") int limit, @Query("page") int page );

    @GET("postal/{postalId}/like")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> getLikes(@Path("postalId") int postalId, @Query("limit") int limit, @Query("page") int page);

    /**
     * Like and unlike report their outcome as a Boolean inside the wrapper, while report and
     * delete return Empty.
     */
    @POST("postal/{postalId}/like")
    Call<ResponseWrapper<Boolean>> like(@Path("postalId") int postalId);

    @DELETE("postal/{postalId}/like")
    Call<ResponseWrapper<Boolean>> unLike(@Path("postalId") int postalId);

    @DELETE("postal/{postalId}/save")
    Call<ResponseWrapper<Boolean>> unsave(@Path("postalId") int postalId);

    @POST("postal/{postalId}/save")
    Call<ResponseWrapper<Boolean>> save(@Path("postalId") int postalId);

    @POST("postal/{postalId}/hide")
    Call<ResponseWrapper<Boolean>> hide(@Path("postalId") int postalId);

    @DELETE("postal/{postalId}/hide")
    Call<ResponseWrapper<Boolean>> unhide(@Path("postalId") int postalId);

    /**
     * With form encoding the JsonObject is turned into text by Retrofit's string conversion and
     * sent as the value of field data.
     */
    @FormUrlEncoded
    @POST("postal/{postalId}/report")
    Call<ResponseWrapper<Empty>> report(@Path("postalId") int postalId, @Field("data") JsonObject jsonObject);

    @DELETE("postal/{postalId}")
    Call<ResponseWrapper<Empty>> delete(@Path("postalId") int postalId);

    @GET("postal/exists/{postalId}")
    Call<ResponseWrapper<Boolean>> exists(@Path("postalId") int postalId);

    /**
     * The comment existence check takes only the comment id, while deleteComment below needs both
     * the postal id and the comment id in the path.
     */
    @GET("postal/exists/comment/{commentId}")
    Call<ResponseWrapper<Boolean>> existsComment(@Path("commentId") int commentId);

    @DELETE("postal/{postalId}/comment/{commentId}")
    Call<ResponseWrapper<Empty>> deleteComment(@Path("postalId") int postalId, @Path("commentId") int commentId);

    @FormUrlEncoded
    @POST("postal/{postalId}/comment")
    Call<ResponseWrapper<Comentario>> comment(@Path("postalId") int postalId, @Field("data") JsonObject jsonObject);

    /**
     * edit takes the payload before the id, the reverse of the other calls here, and posts to the
     * postal's own path; create posts to the bare postal path.
     */
    @FormUrlEncoded
    @POST("postal/{postalId}")
    Call<ResponseWrapper<Postal>> edit(@Field("data") JsonObject jsonObject, @Path("postalId") int postalId);

    @FormUrlEncoded
    @POST("postal")
    Call<ResponseWrapper<Postal>> create(@Field("data") JsonObject jsonObject);

}
