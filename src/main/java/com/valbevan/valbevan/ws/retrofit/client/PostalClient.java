/*
 * Builds the HTTP calls for postals (create, edit, comment, report, like, hide, save, delete and
 * lookups) on the ApiPostal interface held in the inherited mRetrofit. Only crear, editar, comment
 * and report build a Gson JsonObject body from their arguments; the other methods pass ids and
 * paging values straight through. Every method returns an unexecuted Retrofit Call, so the caller
 * must execute or enqueue it to send the request.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.text.TextUtils;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiPostal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class PostalClient extends GoazClient<ApiPostal> {
    PostalClient(Context contexto){
        super(contexto, ApiPostal.class);
    }

    /**
     * The client comes from GoazClient.getClient under the POSTAL key and is cast here. The method
     * is synchronized, so concurrent callers run this lookup one at a time.
     */
    public static synchronized PostalClient getInstance(Context contexto){
        return (PostalClient) getClient(contexto, GoazClient.Apis.POSTAL);
    }

    public Call<ResponseWrapper<Postal>> crear(Postal postal) {
        JsonObject json = new JsonObject();

        JsonObject jsonPlace = new JsonObject();
        GoazPlace goazPlace = postal.getPlace();
        // A place that has an id and is of type "goazpoint" (case-insensitive, so "GOAZPOINT"
        // matches) is sent by id alone. Any other place, including one with no id, is sent with
        // its coordinates, name and icon so the server can describe it.
        if (!TextUtils.isEmpty(goazPlace.getId())
                && "goazpoint".equalsIgnoreCase(goazPlace.getTipo())) {
            jsonPlace.addProperty("id", goazPlace.getId());
        } else {
            jsonPlace.addProperty("lat", goazPlace.getLatitud());
            jsonPlace.addProperty("lng", goazPlace.getLongitud());
            jsonPlace.addProperty("name", goazPlace.getNombre());
            // Category and placeId are added only when present, so the key is left out rather than
            // sent empty.
            if (goazPlace.tieneCategoria())
                jsonPlace.addProperty("category", goazPlace.getCategoria());
            jsonPlace.addProperty("icon", goazPlace.getIcono());
            if (!TextUtils.isEmpty(goazPlace.getPlaceId()))
                jsonPlace.addProperty("placeId", goazPlace.getPlaceId());
        }
        json.add("place", jsonPlace);

        json.addProperty("text", postal.getText());

        JsonArray jsonArrayPhotos = new JsonArray();
        // Photos marked omitted are skipped. If none are left, "photos" is still sent as an empty
        // array.
        for (Foto foto : postal.getFotos()) {
            if (foto.isOmitida()) continue;

            JsonObject jsonObjectFoto = new JsonObject();

            jsonObjectFoto.addProperty("id", foto.getId());
            // Text and description are added only when the photo has them.
            if (foto.tieneTexto())
                jsonObjectFoto.addProperty("text", foto.getTexto());
            if (foto.tieneDescripcion())
                jsonObjectFoto.addProperty("description", foto.getDescripcion());

            jsonArrayPhotos.add(jsonObjectFoto);
        }
        json.add("photos", jsonArrayPhotos);

        json.addProperty("visitedAt", postal.getFechaCreacion());

        return mRetrofit.create(json);
    }

    /**
     * No place is sent, so editing cannot move a postal. Unlike crear, each photo's text and
     * description keys are always added, whether or not they are set.
     */
    public Call<ResponseWrapper<Postal>> editar(Postal postal) {
        JsonObject json = new JsonObject();

        json.addProperty("text", postal.getText());

        JsonArray jsonArrayPhotos = new JsonArray();
        for (Foto foto : postal.getFotos()) {
            if (foto.isOmitida()) continue;
            JsonObject jsonObjectFoto = new JsonObject();
            jsonObjectFoto.addProperty("id", foto.getId());
            jsonObjectFoto.addProperty("text", foto.getTexto());
            jsonObjectFoto.addProperty("description", foto.getDescripcion());
            jsonArrayPhotos.add(jsonObjectFoto);
        }
        json.add("photos", jsonArrayPhotos);

        json.addProperty("visitedAt", postal.getFechaCreacion());

        // The postal's own id goes alongside the body so the request targets the existing postal.
        return mRetrofit.edit(json, postal.getId());
    }

    public Call<ResponseWrapper<Comentario>> comment(int postalId, String comentario) {
        JsonObject json = new JsonObject();
        json.addProperty("text", comentario);
        return mRetrofit.comment(postalId, json);
    }

    /**
     * Only the first varargs element is used. report(5, 2) sends {"choice":2}, and report(5, 2,
     * "spam") also adds "text":"spam"; an empty first string is treated like no text.
     */
    public Call<ResponseWrapper<Empty>> report(int postalId, int motivo, String... texto) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("choice", motivo);
        if(texto.length > 0 && !TextUtils.isEmpty(texto[0]))
            jsonObject.addProperty("text", texto[0]);
        return mRetrofit.report(postalId, jsonObject);
    }

    public Call<ResponseWrapper<Boolean>> like(int postalId){
        return mRetrofit.like(postalId);
    }

    /**
     * A String id uses the String overload. Any other object goes through String.valueOf and
     * Integer.valueOf, so 42L becomes 42, while null or a non-numeric value throws
     * NumberFormatException before any call is built.
     */
    public Call<ResponseWrapper<Postal>> getPostal(Object postalId) {
        return ((postalId instanceof String) ? mRetrofit.getPostal(String.valueOf(postalId)) :
                mRetrofit.getPostal(Integer.valueOf(String.valueOf(postalId))));
    }

    public Call<ResponseWrapper<Paginable<Comentario>>> getComments(int postalId,int limit, int page) {
        return mRetrofit.getComments(postalId, limit, page);
    }

    /**
     * Instead of limit and page, this overload passes a jumpto value to the server.
     */
    public Call<ResponseWrapper<Paginable<Comentario>>> getComments(int postalId,long jumpto) {
        return mRetrofit.getComments(postalId, jumpto);
    }

    public Call<ResponseWrapper<Empty>> deleteComment(int postalId,int commentId) {
        return mRetrofit.deleteComment(postalId, commentId);
    }

    public Call<ResponseWrapper<Boolean>> unLike(int postalId){
        return mRetrofit.unLike(postalId);
    }

    public Call<ResponseWrapper<Empty>> delete(int postalId) {
        return mRetrofit.delete(postalId);
    }

    public Call<ResponseWrapper<Boolean>> exists(int id){
        return mRetrofit.exists(id);
    }

    public Call<ResponseWrapper<Boolean>> existsComment(int commentId){
        return mRetrofit.existsComment(commentId);
    }

    public Call<ResponseWrapper<Boolean>> hide(int postalId){
        return mRetrofit.hide(postalId);
    }

    public Call<ResponseWrapper<Boolean>> unhide(int postalId){
        return mRetrofit.unhide(postalId);
    }

    public Call<ResponseWrapper<Boolean>> save(int postalId) {
        return mRetrofit.save(postalId);
    }

    public Call<ResponseWrapper<Boolean>> unsave(int postalId) {
        return mRetrofit.unsave(postalId);
    }

    public Call<ResponseWrapper<Paginable<UsuarioBase>>> getLikes(int postalId,int limit, int page){
        return mRetrofit.getLikes(postalId,limit,page);
    }
}
