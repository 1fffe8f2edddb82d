/*
 * Uploads one photo as multipart to the media endpoint, with a named data part and a photo part
 * that must carry its own name and file name, and returns the stored Foto.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiPhotos {

    @Multipart
    @POST("media/photo")
    Call<ResponseWrapper<Foto>> create(@Part("data") RequestBody data, @Part MultipartBody.Part photo);
}
