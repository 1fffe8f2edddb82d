/*
 * Declares the Retrofit endpoints for an experience and everything nested under it: groups,
 * entries in groups, tips and pictures on entries, cover photos, feedback, comments, likes, wishes
 * and visibility. Paths nest by id, so an entry call also needs the experience and group ids. Most
 * writes send a single form field named data that holds a JsonObject, while uploads use multipart
 * with a data part plus file parts. Several actions come in pairs on one path, with POST to add
 * and DELETE to remove.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Id;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackResponse;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.PublishResult;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Only silences unused-member warnings and has no effect on the requests.
 */
@SuppressWarnings("unused")
public interface ApiExperience {
    /**
     * Fetches by numeric id. The no-cache header makes any HTTP cache check with the server before
     * it serves a stored copy, and mode is left out of the query when it is null.
     */
    @GET("experience/{experienceId}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Experiencia>> get(@Path("experienceId") int id, @Query("locale") String locale, @Query("mode") String mode);

    /**
     * Asks for feedback by a jump-to id instead of limit and page. The id is a primitive long, so
     * this overload always sends it.
     */
    @GET("experience/{experienceId}/feedback")
    Call<ResponseWrapper<Paginable<FeedbackItem>>> getFeedback(@Path("experienceId") int experienceId, @Query("jump-to") long jumpToId);

    @GET("experience/{experienceId}/feedback")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Paginable<FeedbackItem>>> getFeedback(@Path("experienceId") int experienceId, @Query("limit") int limit, @Query("page") int page);

    /**
     * The query text goes into the path, where Retrofit percent-encodes characters such as spaces,
     * '?' and '#' so they do not break the URL.
     */
    @GET("experience/find/{query}")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> find(@Path("query") String query,
                                                @Query("limit") int limit,
                                                @Query("page") int page);

    /**
     * Fills the same experience/{...} path as the int overload above, but with a name string, and
     * it sends no mode.
     */
    @GET("experience/{experienciaNombre}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Experiencia>> get(@Path("experienciaNombre") String nombre, @Query("locale") String locale);

    /**
     * Posts feedback. deleteReview below removes it with DELETE on the same path and takes only
     * the experience id, with no feedback id.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/feedback")
    Call<ResponseWrapper<FeedbackResponse>> review(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @DELETE("experience/{experienceId}/feedback")
    Call<ResponseWrapper<Feedback>> deleteReview(@Path("experienceId") int experienceId);

    /**
     * exists and existsFeedback return their answer as a Boolean inside the ResponseWrapper.
     */
    @GET("experience/exists/{experienceId}")
    Call<ResponseWrapper<Boolean>> exists(@Path("experienceId") int experienceId);

    @GET("experience/feedback/exists/{feedbackId}")
    Call<ResponseWrapper<Boolean>> existsFeedback(@Path("feedbackId") int feedbackId);

    /**
     * wish and unwish share one path, with POST to add and DELETE to remove; like/unLike and
     * hide/unhide follow the same pattern.
     */
    @POST("experience/{experienceId}/wish")
    Call<ResponseWrapper<Empty>> wish(@Path("experienceId") int experienceId);

    @DELETE("experience/{experienceId}/wish")
    Call<ResponseWrapper<Empty>> unwish(@Path("experienceId") int experienceId);

    @FormUrlEncoded
    @POST("experience")
    Call<ResponseWrapper<Experiencia>> create(@Field("data") JsonObject data);

    /**
     * edit and editRegion post the same data field to the same path. Retrofit reads the reply into
     * the type the chosen method declares, which is Empty here and a full Experiencia for
     * editRegion.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}")
    Call<ResponseWrapper<Empty>> edit(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @DELETE("experience/{experienceId}")
    Call<ResponseWrapper<Empty>> delete(@Path("experienceId") int experienceId);

    @POST("experience/{experienceId}/publish")
    Call<ResponseWrapper<PublishResult>> publish(@Path("experienceId") int experienceId, @Query("locale") String locale);

    @FormUrlEncoded
    @POST("experience/{experienceId}/recommend")
    Call<ResponseWrapper<Empty>> recommend(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @POST("experience/{experienceId}/hide")
    Call<ResponseWrapper<Boolean>> hide(@Path("experienceId") int experienceId);

    /**
     * Multipart upload to the older picture path. file is an unnamed MultipartBody.Part, so it
     * must carry its own form-data name and file name.
     */
    @Multipart
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture")
    Call<ResponseWrapper<Experiencia>> pictureOld(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * Three methods share the picture2 path. This form-encoded one sends only the data field and
     * gets a list of Foto back, while the two multipart overloads send files and get a single Foto
     * back.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture2")
    Call<ResponseWrapper<ArrayList<Foto>>> picture(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Field("data") JsonObject request);

    @Multipart
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture2")
    Call<ResponseWrapper<Foto>> picture(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * Takes up to five file parts. Retrofit skips a null part, so unused slots can be passed as
     * null.
     */
    @Multipart
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture2")
    Call<ResponseWrapper<Foto>> picture(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Part("data") RequestBody data, @Part MultipartBody.Part file, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3, @Part MultipartBody.Part file4);

    /**
     * addCover and editCover post to the same cover path. The first is form-encoded and returns a
     * list of Foto, the second is multipart with an image and three thumbnails and returns one
     * Foto.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/cover")
    Call<ResponseWrapper<ArrayList<Foto>>> addCover(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @Multipart
    @POST("experience/{experienceId}/cover")
    Call<ResponseWrapper<Foto>> editCover(@Path("experienceId") int experienceId, @Part("data") RequestBody data, @Part MultipartBody.Part file, @Part MultipartBody.Part thumb1, @Part MultipartBody.Part thumb2, @Part MultipartBody.Part thumb3);

    @DELETE("experience/{experienceId}/cover/{pictureId}")
    Call<ResponseWrapper<Empty>> deleteCover(@Path("experienceId") int experienceId, @Path("pictureId") int pictureId);

    /**
     * The new order travels inside the data JSON, as it does for orderEntryPhotos and the entry
     * order call.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/cover/order")
    Call<ResponseWrapper<Empty>> orderCoverPhotos(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    /**
     * The sku goes into the path, not the body, and is percent-encoded like any path value.
     */
    @POST("experience/{experienceId}/sku/{sku}")
    Call<ResponseWrapper<Empty>> setSku(@Path("experienceId") int experienceId, @Path("sku") String sku);

    /**
     * editGroup and createGroup both answer with the saved Grupo and differ only in whether a
     * groupId is in the path.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}")
    Call<ResponseWrapper<Grupo>> editGroup(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}/group")
    Call<ResponseWrapper<Grupo>> createGroup(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @DELETE("experience/{experienceId}/group/{groupId}")
    Call<ResponseWrapper<Empty>> deleteGroup(@Path("experienceId") int experienceId, @Path("groupId") int groupId);

    /**
     * addEntry returns the new Entrada, while editEntry further down posts to the entry's own path
     * and returns Empty.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry")
    Call<ResponseWrapper<Entrada>> addEntry(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry/order")
    Call<ResponseWrapper<Empty>> order(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Field("data") JsonObject data);

    @DELETE("experience/{experienceId}/group/{groupId}/entry/{entryId}")
    Call<ResponseWrapper<Empty>> deleteEntry(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId);

    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}")
    Call<ResponseWrapper<Empty>> editEntry(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Field("data") JsonObject data);

    @POST("experience/{experienceId}/like")
    Call<ResponseWrapper<Empty>> like(@Path("experienceId") int experienceId);

    @DELETE("experience/{experienceId}/like")
    Call<ResponseWrapper<Empty>> unLike(@Path("experienceId") int experienceId);

    @FormUrlEncoded
    @POST("experience/{experienceId}/picture/{pictureId}")
    Call<ResponseWrapper<Empty>> editPicture(@Path("experienceId") int experienceId, @Path("pictureId") int pictureId, @Field("data") JsonObject data);

    /**
     * This Comentario is written fully qualified but is the same imported class that the list
     * overloads below use.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/comment")
    Call<ResponseWrapper<com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario>> comment(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    /**
     * This overload reads comments by a jump-to id and the next one reads them by limit and page,
     * the same split as getFeedback.
     */
    @GET("experience/{experienceId}/comment")
    Call<ResponseWrapper<Paginable<com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario>>> comments(@Path("experienceId") int experienceId, @Query("jump-to") long jumpToId);

    @GET("experience/{experienceId}/comment")
    Call<ResponseWrapper<Paginable<Comentario>>> comments(@Path("experienceId") int experienceId, @Query("limit") int limit, @Query("page") int page);

    @GET("experience/comment/exists/{commentId}")
    Call<ResponseWrapper<Boolean>> existsComment(@Path("commentId") int commentId);

    @DELETE("experience/{experienceId}/comment/{commentId}")
    Call<ResponseWrapper<Empty>> deleteComment(@Path("experienceId") int experienceId, @Path("commentId") int commentId);

    @GET("experience/{experienceId}/share")
    Call<ResponseWrapper<String>> share(@Path("experienceId") int experienceId);

    @FormUrlEncoded
    @POST("experience/{experienceId}/report")
    Call<ResponseWrapper<Empty>> report(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}/buy")
    Call<ResponseWrapper<Experiencia>> buy(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/transfer")
    Call<ResponseWrapper<Empty>> transfer(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Field("data") JsonObject data);

    @Deprecated
    @POST("experience/{experienceId}/save")
    Call<ResponseWrapper<Empty>> save(@Path("experienceId") int id);

    /**
     * The groupable pair is asymmetric: DELETE returns the whole Experiencia, while POST with data
     * returns only a Boolean.
     */
    @DELETE("experience/{experienceId}/groupable")
    Call<ResponseWrapper<Experiencia>> disableGroups(@Path("experienceId") int experienceId);

    @FormUrlEncoded
    @POST("experience/{experienceId}/groupable")
    Call<ResponseWrapper<Boolean>> enableGroups(@Path("experienceId") int experienceId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}")
    Call<ResponseWrapper<Experiencia>> editRegion(@Path("experienceId") int experienceId, @Field("data") JsonObject data);
    
    /**
     * addTip returns an Id for the new tip. editTip and removeTip then need that id in the path
     * along with the experience, group and entry ids.
     */
    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/tip")
    Call<ResponseWrapper<Id>> addTip(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Field("data") JsonObject data);

    @FormUrlEncoded
    @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/tip/{tipId}")
    Call<ResponseWrapper<Empty>> editTip(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Path("tipId") int tipId, @Field("data") JsonObject data);
    @DELETE("experience/{experienceId}/group/{groupId}/entry/{entryId}/tip/{tipId}")
    Call<ResponseWrapper<Empty>> removeTip(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Path("tipId") int tipId);

  /**
   * Targets the entry's picture path, unlike deleteCover, which targets the cover path.
   */
  @DELETE("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture/{pictureId}")
  Call<ResponseWrapper<Empty>> unassignPicture(@Path("experienceId") int experienceId, @Path("groupId") int groupId, @Path("entryId") int entryId, @Path("pictureId") int pictureId);

  @DELETE("experience/{experienceId}/hide")
  Call<ResponseWrapper<Boolean>> unhide(@Path("experienceId") int experienceId);

  /**
   * Entry photo order goes in the data field, posted to the order sub-path under the entry's
   * pictures.
   */
  @FormUrlEncoded
  @POST("experience/{experienceId}/group/{groupId}/entry/{entryId}/picture/order")
  Call<ResponseWrapper<Empty>> orderEntryPhotos(@Path("experienceId") int experienceId,
                                                  @Path("groupId") int groupId,
                                                  @Path("entryId") int entryId,
                                                  @Field("data") JsonObject data);
}
