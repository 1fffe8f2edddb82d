/*
 * Declares the account and social endpoints: registration, login, token refresh, profile reads and
 * edits, following and blocking, user search, experiences, postal albums, announcements, contests,
 * notifications, promo codes and account deletion. Most calls return a ResponseWrapper, but
 * getUserBySlugname, refreshToken, iniciarSesion and getFollowing return raw or unwrapped bodies,
 * so callers must parse them another way. Request data takes three forms: Jackson JsonNode bodies,
 * Gson JsonObject form fields named data, and one multipart upload.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Regiones;
import com.valbevan.valbevan.ws.responses.goaz.home.Concursos;
import com.valbevan.valbevan.ws.responses.goaz.home.announce.Anuncio;
import com.valbevan.valbevan.ws.responses.goaz.login.Disponibilidad;
import com.valbevan.valbevan.ws.responses.goaz.login.LoginResult;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.Notificacion;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.promociones.CodigoPromocionalResult;
import com.valbevan.valbevan.ws.responses.goaz.settings.ConfiguracionNotificaciones;
import com.valbevan.valbevan.ws.responses.goaz.usuario.Usuario;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioGoaz;
import com.valbevan.valbevan.ws.responses.goaz.usuario.album.AlbumViajeDestino;
import com.valbevan.valbevan.ws.responses.goaz.usuario.album.AlbumViajeFechaVisita;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface  ApiUser {

    /**
     * foto is a complete part that carries its own headers, while fileInfo is sent beside it as
     * the part named data.
     */
    @Multipart
    @POST("user/profileimage/upload")
    Call<ResponseWrapper<Usuario>> subirImagenUsuario(@Part MultipartBody.Part foto, @Part("data") RequestBody fileInfo);

    /**
     * The whole JsonNode becomes the request body through the configured converter, unlike the
     * form-encoded calls that wrap JSON in a data field.
     */
    @PUT("user/password")
    Call<ResponseWrapper<Empty>> cambiarPassword(@Body JsonNode json);

    /**
     * This uses the same URL as searchUsers but decodes the reply into a raw Gson JsonObject with
     * no ResponseWrapper.
     */
    @GET("user/find/slugname/{slugname}")
    Call<JsonObject> getUserBySlugname(@Path("slugname") String slugname);

    /**
     * The token goes in form field refresh_token, and the LoginResult comes back without the
     * wrapper; the path sits outside user/.
     */
    @FormUrlEncoded
    @POST("token/refresh")
    Call<LoginResult> refreshToken(@Field("refresh_token") String refresh_token);

    @PUT("user/phone/validation")
    Call<ResponseWrapper<Empty>> actualizarTelefono(@Body JsonNode json);

    @GET("user/check/slugname/{slugname}")
    Call<ResponseWrapper<Disponibilidad>> slugnameExists(@Path("slugname") String slugname);

    @GET("user/find/slugname/{slugname}")
    Call<ResponseWrapper<ArrayList<UsuarioBase>>> searchUsers(@Path("slugname") String slugname);

    /**
     * The four follower and following listings share one query shape, and a null locale or
     * contains is left out of the request; the mis versions use the profile path, and the other
     * two take a user id.
     */
    @GET("user/profile/followers")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> misFollowers(@Query("limit") int limit, @Query("page") int page, @Query("locale") String locale, @Query("contains") String contains);

    @GET("user/profile/following")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> misFollowing(@Query("limit") int limit, @Query("page") int page, @Query("locale") String locale, @Query("contains") String contains);

    @GET("user/{userId}/following")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> following(@Path("userId") int userId, @Query("limit") int limit, @Query("page") int page, @Query("locale") String locale, @Query("contains") String contains);

    @GET("user/{userId}/followers")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> followers(@Path("userId") int userId, @Query("limit") int limit, @Query("page") int page, @Query("locale") String locale, @Query("contains") String contains);

    @POST("user/{userId}/follow")
    Call<ResponseWrapper<Empty>> follow(@Path("userId") int userId);

    /**
     * Block and unblock return the updated user object, while follow and unfollow return Empty.
     */
    @POST("user/{userId}/block")
    Call<ResponseWrapper<UsuarioGoaz>> block(@Path("userId") int userId);

    @DELETE("user/{userId}/block")
    Call<ResponseWrapper<UsuarioGoaz>> unBlock(@Path("userId") int userId);

    @DELETE("user/{userId}/follow")
    Call<ResponseWrapper<Empty>> unFollow(@Path("userId") int userId);

    /**
     * Both find overloads use one path; this one adds mode, and the other never sends it.
     */
    @GET("user/find/{query}")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> find(@Path("query") String query, @Query("limit") int limit, @Query("page") int page, @Query("mode") String mode);

    @GET("user/find/{query}")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> find(@Path("query") String query, @Query("limit") int limit, @Query("page") int page);

    /**
     * regionId is sent as the query parameter region, and a null value drops the region filter.
     */
    @GET("user/{userId}/experiences")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiencesFromUser(@Path("userId") int userId, @Query("limit") int limit, @Query("page") int page, @Query("mode") String mode, @Query("region") String regionId);

    @GET("user/profile/experiences/own")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getOwnExperiences(@Query("limit") int limit, @Query("page") int page, @Query("mode") String mode);

    /**
     * This overload sends no mode at all, while the other sends mode only when it is not null.
     */
    @GET("user/profile/experiences/own")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getOwnExperiences(@Query("limit") int limit, @Query("page") int page);

    @GET("user/profile/experiences/purchased")
    Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getPurchasedExperiences(@Query("limit") int limit, @Query("page") int page);

    /**
     * Announcements are read without the cache, and anuncioLeido marks a single one read by its
     * id.
     */
    @GET("announce")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<ArrayList<Anuncio>>> comprobarAnuncio(@Query("locale") String locale);

    @POST("announce/read/{announceId}")
    Call<ResponseWrapper<Empty>> anuncioLeido(@Path("announceId") String announceId);

    @GET("contest")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Concursos>> getConcursos(@Query("locale") String locale);

    @GET("user/check")
    Call<ResponseWrapper<Disponibilidad>> comprobarCuenta(@Query("type") String type, @Query("value") String value);

    @FormUrlEncoded
    @POST("user/register")
    Call<ResponseWrapper<LoginResult>> registrarUsuario(@Field("data") JsonObject json);

    /**
     * Login returns a raw JsonNode, while registrarUsuario and loginFederated return a LoginResult
     * inside the wrapper.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<JsonNode> iniciarSesion(@Field("data") JsonObject data);

    @PUT("user")
    Call<ResponseWrapper<Usuario>> actualizarUsuario(@Body JsonNode json);

    @GET("user/profile")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<Usuario>> obtenerInfoUsuario();

    @GET("user/profile/blockeds")
    Call<ResponseWrapper<Paginable<UsuarioBase>>> getBlockeds(@Query("limit") int limit, @Query("page") int page, @Query("contains") String contains);

    @GET("user/{userId}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<UsuarioGoaz>> getinfoUsuario(@Path("userId") int userId);

    /**
     * The int and String overloads fill the same path segment, so the request is user/42 for an id
     * or user/ followed by the slugname.
     */
    @GET("user/{slugname}")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<UsuarioGoaz>> getinfoUsuario(@Path("slugname") String slugname);

    /**
     * The code is percent-encoded into the path, so characters such as a slash cannot add path
     * segments.
     */
    @Headers("Cache-Control: no-cache")
    @POST("user/profile/redeem/{code}")
    Call<ResponseWrapper<CodigoPromocionalResult>> canjear(@Path("code") String code);

    /**
     * The album can be browsed in two ways: by destination and then region, or by timeline and
     * then year and month. The three getPostalesGeoJson overloads below follow the same three
     * levels.
     */
    @GET("user/{userId}/postals/destinations")
    Call<ResponseWrapper<Paginable<AlbumViajeDestino>>> getPostalesDestino(@Path("userId") int userId, @Query("locale") String locale, @Query("limit") int limit, @Query("page") int page);

    @GET("user/{userId}/postals/destinations/{regionId}")
    Call<ResponseWrapper<Paginable<Postal>>> getAlbumViajePostalesDestino(@Path("userId") int userId, @Path("regionId") String regionId, @Query("limit") int limit, @Query("page") int page);

    @GET("user/{userId}/postals/timeline")
    Call<ResponseWrapper<Paginable<AlbumViajeFechaVisita>>> getPostalesFechaVisita(@Path("userId") int userId, @Query("limit") int limit, @Query("page") int page);

    /**
     * year and month are strings copied into the path as given, so the caller decides their
     * format, such as any zero padding.
     */
    @GET("user/{userId}/postals/timeline/{year}/{month}")
    Call<ResponseWrapper<Paginable<Postal>>>  getAlbumViajePostalesFechaVisita(@Path("userId") int userId, @Path("year") String year, @Path("month") String month, @Query("limit") int limit, @Query("page") int page);

    @Headers("Cache-Control: no-cache")
    @GET("user/profile/postals")
    Call<ResponseWrapper<Paginable<Postal>>>  getPostals(@Query("limit") int limit, @Query("page") int page);

    @Headers("Cache-Control: no-cache")
    @GET("user/{userId}/postals")
    Call<ResponseWrapper<Paginable<Postal>>>  getPostals(@Path("userId") int userId, @Query("limit") int limit, @Query("page") int page);

    @GET("user/{userId}/postals/geojson")
    Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(@Path("userId") int userId);

    @GET("user/{userId}/postals/destinations/{regionId}/geojson")
    Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(@Path("userId") int userId, @Path("regionId") String regionId);

    @GET("user/{userId}/postals/timeline/{year}/{month}/geojson")
    Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(@Path("userId") int userId, @Path("year") String year, @Path("month") String month);

    @GET("user/{userId}/experiences/regions")
    Call<ResponseWrapper<ArrayList<Regiones>>> getRegionesFiltro(@Path("userId") int userId);

    /**
     * Same path as misFollowing but with no query parameters and an unwrapped JsonObject result.
     */
    @GET("user/profile/following")
    @Headers("Cache-Control: no-cache")
    Call<JsonObject> getFollowing();

    @POST("user/profile/notifications/read/{pushId}")
    Call<ResponseWrapper<Empty>> notificacionLeida(@Path("pushId") String pushId);

    /**
     * This overload takes page before limit, the reverse of the other paged calls; the next
     * overload asks by jump-to instead.
     */
    @GET("user/profile/notifications")
    Call<ResponseWrapper<Paginable<Notificacion>>> notifications(@Query("page") int page, @Query("limit") int limit);

    @GET("user/profile/notifications")
    Call<ResponseWrapper<Paginable<Notificacion>>> notifications(@Query("jump-to") long jumpTo);

    @POST("user/profile/player/{playerId}")
    Call<ResponseWrapper<Empty>> enviarOneSignalPlayerId(@Path("playerId") String playerId);

    /**
     * The caller sends the Authorization header explicitly on this call, and a null value leaves
     * the header off.
     */
    @DELETE("user/profile/player/{playerId}")
    Call<ResponseWrapper<Empty>> borrarOneSignalPlayerId(@Path("playerId") String playerId, @Header("Authorization") String authorization);

    @POST("user/logout")
    Call<ResponseWrapper<Empty>> cerrarSesion();

    /**
     * The result is a wrapped list of Integers fetched without the cache.
     */
    @GET("user/profile/redeem/open")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<ArrayList<Integer>>> getGuiasCanjeables();

    @POST("user/profile/tos")
    Call<ResponseWrapper<Empty>> tosAccepted();

    @GET("user/profile/notifications/settings")
    @Headers("Cache-Control: no-cache")
    Call<ResponseWrapper<ConfiguracionNotificaciones>> getNotificationsSettings();

    /**
     * Notification settings are read with GET and replaced by posting a JsonObject in form field
     * data.
     */
    @FormUrlEncoded
    @POST("user/profile/notifications/settings")
    Call<ResponseWrapper<Empty>> actualizarNotificationsSettings(@Field("data") JsonObject jsonObject);

    @FormUrlEncoded
    @POST("user/login/federated")
    Call<ResponseWrapper<LoginResult>> loginFederated(@Field("data") JsonObject json);

    @FormUrlEncoded
    @POST("user/password/reset")
    Call<ResponseWrapper<Empty>> resetUserPassword(@Field("data") JsonObject jsonObject);

    /**
     * Deletes the profile user with a DELETE that has no body and returns Empty.
     */
    @DELETE("user/profile/user")
    Call<ResponseWrapper<Empty>> eliminarCuenta();

}
