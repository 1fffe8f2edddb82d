/*
 * Posts a new comment as one form field named data, whose value is the JsonObject after Retrofit's
 * string converter turns it into a string, which by default is its JSON text.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiComment {

    @FormUrlEncoded
    @POST("comment/new")
    Call<ResponseWrapper<Empty>> enviarComentario(@Field("data") JsonObject data);
}
