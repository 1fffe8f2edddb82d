/*
 * Wraps ApiFeed: three methods share the getActividades endpoint and differ only in the Tipo
 * filter string, while getSugeridos pages suggested users; every method returns its Call
 * unexecuted.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioSugerido;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiFeed;

import retrofit2.Call;

public class FeedClient extends GoazClient<ApiFeed>
{
    FeedClient(Context contexto)
    {
        super(contexto, ApiFeed.class);
    }

    public static synchronized FeedClient getInstance(Context contexto)
    {
        // Synchronized lookup through getClient with Apis.FEED; the cast fails if another client
        // type comes back.
        return (FeedClient)getClient(contexto, Apis.FEED);
    }

    /**
     * Passes pageSize and page through and selects the "all" filter.
     */
    public Call<ResponseWrapper<Paginable<Actividad>>> getActividades(int pageSize, int page)
    {
        return mRetrofit.getActividades(pageSize, page, Tipo.TODO);
    }

    public Call<ResponseWrapper<Paginable<UsuarioSugerido>>> getSugeridos(int pageSize, int page)
    {
        return mRetrofit.getSugeridos(pageSize, page);
    }

    public Call<ResponseWrapper<Paginable<Actividad>>> getFeedSocial(int pageSize, int page)
    {
        return mRetrofit.getActividades(pageSize, page, Tipo.SOCIAL);
    }

    public Call<ResponseWrapper<Paginable<Actividad>>> getFeedContenido(int pageSize, int page)
    {
        return mRetrofit.getActividades(pageSize, page, Tipo.CONTENIDO);
    }

    //region Internos
    private interface Tipo
    {
        /**
         * Filter values sent to getActividades: "all" for getActividades, "social" for
         * getFeedSocial and "content" for getFeedContenido.
         */
        String TODO = "all";
        String SOCIAL = "social";
        String CONTENIDO = "content";
    }
}
