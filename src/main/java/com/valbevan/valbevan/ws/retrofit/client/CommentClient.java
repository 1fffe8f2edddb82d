/*
 * Builds ApiComment Retrofit calls that send user feedback as a JSON body.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiComment;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class CommentClient extends GoazClient<ApiComment> {

    public static synchronized CommentClient getInstance(Context contexto) {
        return (CommentClient) getClient(contexto, Apis.COMMENT);
    }

    CommentClient(Context context) {
        super(context, ApiComment.class);
    }

    /**
     * Packs the four arguments under the keys type, email, text and deviceInfo, and returns the
     * call unexecuted.
     */
    public Call<ResponseWrapper<Empty>> enviarObservacion(String tipo, String email, String texto, String deviceInfo) {
        JsonObject json = new JsonObject();
        json.addProperty("type", tipo);
        json.addProperty("email", email);
        json.addProperty("text", texto);
        json.addProperty("deviceInfo", deviceInfo);
        return mRetrofit.enviarComentario(json);
    }
}
