package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.support.annotation.Nullable;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlaceDetalle;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiPlaces;

import retrofit2.Call;

/**
 * Cliente que nos permite manejar las llamadas relacionadas con los places.
 */
@SuppressWarnings("unused")
public class PlaceClient extends GoazClient<ApiPlaces> {

    /**
     * Cached under PLACES; built only through getClient.
     */
    PlaceClient(Context context) {
        super(context, ApiPlaces.class);
    }

    public static synchronized PlaceClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.PLACES);
    }

    /**
     * Busca places según una string.
     *
     * @param q       la cadena con la que buscar
     * @param perPage los elementos por página
     * @param page    la página en la que estamos
     */
    public Call<ResponseWrapper<Paginable<GoazPlace>>> find(String q, int perPage, int page) {
        // q is forwarded as given, with no cleanup, unlike the hashtag search.
        return mRetrofit.find(q, perPage, page);
    }

    /**
     * Devuelve los datos del detalle del place
     *
     * @param id el id del place a cargar
     */
    public Call<ResponseWrapper<GoazPlaceDetalle>> get(String id) {
        return mRetrofit.get(id);
    }

    /**
     * Devuelve las postales de un place.
     *
     * @param id      el id del place a cargar
     * @param perPage los elementos por página
     * @param page    la página en la que estamos
     */
    public Call<ResponseWrapper<Paginable<Postal>>> getPostals(String id, int perPage, int page) {
        return mRetrofit.getPostals(id, perPage, page);
    }

    /**
     * Devuelve los usuarios que han visitado el place.
     *
     * @param id      el id del place a cargar
     * @param perPage el número de elementos por página
     * @param page    la página en la que estamos
     * @param q       la cadena a buscar dentro del listado de usuarios
     */
    public Call<ResponseWrapper<Paginable<UsuarioBase>>> getVisitors(String id, int perPage, int page, @Nullable String q) {
        // q may be null, meaning the visitor list is not filtered by text. It is forwarded
        // unchanged.
        return mRetrofit.getVisitors(id, perPage, page, q);
    }

    /**
     * Devuelve las experiencias de un place.
     *
     * @param id      el id del place a cargar
     * @param perPage los elementos por página
     * @param page    la página en la que estamos
     * @param type    El tipo de experiencias a recuperar
     */
    public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiencies(String id, int perPage, int page, String type) {
        // type selects which experiences the server returns and is passed through as given.
        return mRetrofit.getExperiencies(id, perPage, page, type);
    }

    /**
     * Pone a guardado el place por el usuario autenticado.
     *
     * @param id el id del place a guardar
     */
    public Call<ResponseWrapper<Empty>> save(String id) {
        // Acts for the authenticated user, so it needs the token set through setTokenGoaz. unsave
        // reverses it with the same id.
        return mRetrofit.save(id);
    }

    /**
     * Elimina el place de guardados.
     *
     * @param id el id del place a borrar de guardados
     */
    public Call<ResponseWrapper<Empty>> unsave(String id) {
        // Same id as passed to save.
        return mRetrofit.unsave(id);
    }
}
