/*
 * Sends an album request to ApiPaperAlbum as a single JSON object built from postal ids and
 * contact fields, using the instance cached under ALBUMVIAJE.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiPaperAlbum;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class PaperAlbumClient extends GoazClient <ApiPaperAlbum> {

    PaperAlbumClient(Context context) {
        super (context, ApiPaperAlbum.class);
    }

    public static synchronized PaperAlbumClient getInstance (Context contexto) {
        return getClient(contexto, GoazClient.Apis.ALBUMVIAJE);
    }

    /**
     * Example: ids a and b give a postals array of two strings, and an empty list gives an empty
     * array. The commnet argument is sent under the key comment, and a null string field becomes a
     * JSON null.
     */
    public Call<ResponseWrapper<Empty>> request(ArrayList<String> postalIds, String email, String deviceInfo, String commnet){
        JsonObject json = new JsonObject();
        JsonArray jsonArrayPostals = new JsonArray();
        for (String id : postalIds){
            jsonArrayPostals.add(id);
        }
        json.add("postals", jsonArrayPostals);
        json.addProperty("email", email);
        json.addProperty("deviceInfo", deviceInfo);
        json.addProperty("comment", commnet);
        return mRetrofit.request(json);
    }
}
