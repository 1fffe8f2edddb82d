package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Guardado;
import com.valbevan.valbevan.ws.responses.goaz.hashtags.HashtagsResult;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiHashtags;

import retrofit2.Call;

/**
 * Apis relacionadas con los hashtags de goaz.
 */
@SuppressWarnings("unused")
public class HashtagsClient extends GoazClient<ApiHashtags> {

    /**
     * The lock is this class's monitor, so it only serializes calls to this class's getInstance.
     */
    public static synchronized HashtagsClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.HASHTAGS);
    }

    HashtagsClient(Context context) {
        super(context, ApiHashtags.class);
    }

    /**
     * Busca los hashtags.
     *
     * @param textoBuscado Hashtag buscado
     * @param perPage      el número de elementos por paginación
     * @param page         la página en la que estamos
     */
    public Call<ResponseWrapper<Paginable<HashtagsResult>>> find(@NonNull String textoBuscado, int perPage, int page) {
        //mejoramos el hashtag:
        //queremos que los hashtag solo incluyan letras y números en el buscador

        if (!TextUtils.isEmpty(textoBuscado)) {
            // Lowercases with the default locale, then keeps only letters, digits and '_'. For
            // example "#Río-2" becomes "río2".
            textoBuscado = textoBuscado
                    .toLowerCase()
                    .replaceAll("[^\\p{L}_0-9]", "");
        }
        // A one-character term is searched in STRICT mode, anything else in DEFAULT. An empty term
        // stays empty and uses DEFAULT. A null term throws here.
        return mRetrofit.find(textoBuscado, textoBuscado.length() == 1 ? Mode.STRICT : Mode.DEFAULT, perPage, page);
    }

    /**
     * Devuelve las guías pertenecientes a un hashtag
     *
     * @param hasttag El hashtag del que mostrar los resultados
     * @param perPage El tamaño de la paginación
     * @param page    La página en la que estamos
     */
    public Call<ResponseWrapper<Paginable<Guardado>>> content(@NonNull String hasttag, int perPage, int page) {
        return mRetrofit.content(hasttag, perPage, page);
    }

    /**
     * Devuelve la información del hashtag.
     *
     * @param hasttag El hashtag del que recuperar la información
     */
    public Call<ResponseWrapper<HashtagsResult>> get(@NonNull String hasttag) {
        return mRetrofit.get(hasttag);
    }

    /**
     * Values sent as the search mode argument of find.
     */
    public interface Mode {
        String STRICT = "strict";
        String DEFAULT = "default";
    }
}
