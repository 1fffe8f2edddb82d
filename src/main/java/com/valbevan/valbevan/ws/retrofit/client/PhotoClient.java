package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.requests.ProgressRequestBody;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiPhotos;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Cliente para las llamadas que tienen que ver con fotografías.
 */
@SuppressWarnings("unused")
public class PhotoClient extends GoazClient<ApiPhotos> {

    /**
     * Cached under PHOTO; built only through getClient.
     */
    PhotoClient(Context context) {
        super(context, ApiPhotos.class);
    }

    /**
     * Devuelve la instancia
     *
     * @param contexto el contexto
     * @return la instancia
     */
    public static synchronized PhotoClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.PHOTO);
    }

    /**
     * Uploads a photo.
     *
     * @param photo the photo to upload.
     */
    public Call<ResponseWrapper<Foto>> uploadPhoto(Foto photo, ProgressRequestBody.UploadCallbacks uploadCallbacks) {

        // create RequestBody instance from file
        final ProgressRequestBody requestFile = new ProgressRequestBody(
                MediaType.parse("image/*"), photo.getLocal(),
                uploadCallbacks
        );

        // MultipartBody.Part is used to send also the actual file name
        final MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo", "photo_file_name", requestFile);

        final JsonObject jsonObject = new JsonObject();
        // The sign is dropped, so an orientation of -90 is sent as rotation 90.
        jsonObject.addProperty("rotation", Math.abs(photo.getOrientation()));

        // add another part within the multipart request
        final String descriptionString = jsonObject.toString();
        // The rotation JSON travels as its own text part next to the file part.
        final RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);
        return mRetrofit.create(description, body);
    }
}
