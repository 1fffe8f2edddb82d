/*
 * Wraps the experience endpoints of the ApiExperience Retrofit interface. Each public method turns
 * its arguments into path values or a Gson JsonObject body and hands them to the matching method
 * of the inherited mRetrofit, returning the Call unexecuted for the caller to run. Instances come
 * from getInstance, which asks the shared getClient factory for the GUIDES entry and casts the
 * result. create, get, publish and review add the default Locale's language code to the request.
 * The class declares no fields of its own, so calls share only what GoazClient holds.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.text.TextUtils;

import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Id;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackResponse;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.InfoAcceso;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.PublishResult;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Tip;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.TipDuracion;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiExperience;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ExperienceClient extends GoazClient<ApiExperience>
{
    /**
     * Package-private, so code outside this package reaches the client only through getInstance.
     */
    ExperienceClient(Context contexto)
    {
        super(contexto, ApiExperience.class);
    }

    /**
     * Synchronized on the class, so concurrent first calls reach getClient one at a time; the cast
     * throws ClassCastException if getClient returns anything other than an ExperienceClient for
     * Apis.GUIDES.
     */
    public static synchronized ExperienceClient getInstance(Context contexto)
    {
        return (ExperienceClient)getClient(contexto, Apis.GUIDES);
    }

    // ---------------- Methods ---------------- //
    public Call<ResponseWrapper<Foto>> addCover(int experienciaId, File file)
    {
        // The file is sent as an image/jpg part under the form field "cover1" with the fixed
        // filename "goaz.jpg", whatever the file is really called; the second body is just the
        // text "{}" typed multipart/form-data.
        RequestBody requestFile = MultipartBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part covers = MultipartBody.Part.createFormData("cover1", "goaz.jpg", requestFile);
        RequestBody rbody = RequestBody.create(MediaType.parse("multipart/form-data"), new JsonObject().toString());

        // The three trailing arguments are null, so one cover file goes per call; this upload uses
        // editCover, while addCovers goes to the separate addCover endpoint.
        return mRetrofit.editCover(experienciaId, rbody, covers, null, null, null);
    }

    /**
     * Sends only the ids of the given Foto objects, not their images: ids 10 and 12 give
     * {"mediaIds":[10,12]}, and an empty list sends an empty array.
     */
    public Call<ResponseWrapper<ArrayList<Foto>>> addCovers(int experienciaId, ArrayList<Foto> fotos)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (Foto foto: fotos)
            ids.add(foto.getId());
        setDatos.add("mediaIds", ids);
        return mRetrofit.addCover(experienciaId, setDatos);
    }

    /**
     * Name and coordinates are always sent; category, icon and placeId are added only when placeId
     * is neither null nor empty, so a place with placeId "" yields just
     * {"name":…,"lat":…,"lng":…}.
     */
    public Call<ResponseWrapper<Entrada>> addEntry(int experienciaId, int grupoId, GoazPlace place)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("name", place.getNombre());
        setDatos.addProperty("lat", place.getLatitud());
        setDatos.addProperty("lng", place.getLongitud());
        if (!TextUtils.isEmpty(place.getPlaceId()))
        {
            setDatos.addProperty("category", place.getCategoria());
            setDatos.addProperty("icon", place.getIcono());
            setDatos.addProperty("placeId", place.getPlaceId());
        }
        return mRetrofit.addEntry(experienciaId, grupoId, setDatos);
    }

    /**
     * Overload that refers to a place by id alone, as {"place": placeId}; a String third argument
     * picks this one, an int picks the postal overload.
     */
    public Call<ResponseWrapper<Entrada>> addEntry(int experienciaId, int grupoId, String placeId)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("place", placeId);
        return mRetrofit.addEntry(experienciaId, grupoId, setDatos);
    }

    /**
     * Sends the postal id as a number, e.g. postalId 31 gives {"postal":31}.
     */
    public Call<ResponseWrapper<Entrada>> addEntry(int experienciaId, int grupoId, int postalId)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("postal", postalId);
        return mRetrofit.addEntry(experienciaId, grupoId, setDatos);
    }

    /**
     * buy, buyFree and buyRedeemable all post to mRetrofit.buy and differ only in the "platform"
     * number 1, 2 or 3; only this one adds the token, e.g. {"platform":1,"payload":"abc"}.
     */
    public Call<ResponseWrapper<Experiencia>> buy(int experienciaId, String token)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("platform", 1);
        setDatos.addProperty("payload", token);
        return mRetrofit.buy(experienciaId, setDatos);
    }

    /**
     * Body is just {"platform":2}; guiaId fills the same path slot as experienciaId in buy.
     */
    public Call<ResponseWrapper<Experiencia>> buyFree(int guiaId)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("platform", 2);
        return mRetrofit.buy(guiaId, setDatos);
    }

    /**
     * Same as buyFree but with platform 3.
     */
    public Call<ResponseWrapper<Experiencia>> buyRedeemable(int guiaId)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("platform", 3);
        return mRetrofit.buy(guiaId, setDatos);
    }

    /**
     * "locale" is the language code of Locale.getDefault(), such as "es" when the device language
     * is Spanish.
     */
    public Call<ResponseWrapper<Experiencia>> create(String nombre)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("locale", Locale.getDefault().getLanguage());
        setDatos.addProperty("name", nombre);
        return mRetrofit.create(setDatos);
    }

    public Call<ResponseWrapper<Empty>> delete(int experienciaId)
    {
        return mRetrofit.delete(experienciaId);
    }

    public Call<ResponseWrapper<Empty>> deleteCover(int experienciaId, int coverId)
    {
        return mRetrofit.deleteCover(experienciaId, coverId);
    }

    public Call<ResponseWrapper<Empty>> deleteEntry(int experienciaId, int grupoId, int entradaId)
    {
        return mRetrofit.deleteEntry(experienciaId, grupoId, entradaId);
    }

    public Call<ResponseWrapper<Feedback>> deleteReview(int experienciaId)
    {
        return mRetrofit.deleteReview(experienciaId);
    }

    /**
     * Only title and description are sent, as "name" and "description", with the id in the path,
     * so other changed fields of experiencia are not sent by this call.
     */
    public Call<ResponseWrapper<Empty>> edit(Experiencia experiencia)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("name", experiencia.getTitulo());
        setDatos.addProperty("description", experiencia.getDescripcion());
        return mRetrofit.edit(experiencia.getId(), setDatos);
    }

    /**
     * Rebuilds the entry body from entrada: text, claim, name and coordinates always, and the
     * place details only for a non-empty placeId, the same rule as addEntry.
     */
    public Call<ResponseWrapper<Empty>> editEntry(int experienciaId, int grupoId, Entrada entrada)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("text", entrada.getDescripcion());
        setDatos.addProperty("claim", entrada.getReclamo());

        setDatos.addProperty("name", entrada.getNombre());
        setDatos.addProperty("lat", entrada.getLatitud());
        setDatos.addProperty("lng", entrada.getLongitud());
        if (!TextUtils.isEmpty(entrada.getPlaceId()))
        {
            setDatos.addProperty("category", entrada.getCategoria());
            setDatos.addProperty("icon", entrada.getIcono());
            setDatos.addProperty("placeId", entrada.getPlaceId());
        }
        // Access fields go only when tieneInfoAcceso is true; inside, twentyFourHours and
        // needsToken are each gated by their own tiene… check while accessText always goes, so
        // with only opening info known the body gets twentyFourHours and accessText but no
        // needsToken.
        if (entrada.tieneInfoAcceso())
        {
            InfoAcceso infoAcceso = entrada.getInfoAcceso();
            if (infoAcceso.tieneInfoApertura())
                setDatos.addProperty("twentyFourHours", infoAcceso.isAbierto24Horas());
            if (infoAcceso.tieneInfoEntrada())
                setDatos.addProperty("needsToken", infoAcceso.isNecesitaEntrada());
            setDatos.addProperty("accessText", infoAcceso.getTexto());
        }
        return mRetrofit.editEntry(experienciaId, grupoId, entrada.getId(), setDatos);
    }

    /**
     * descripcion and texto go as "description" and "text"; the picture is chosen by pictureId in
     * the path.
     */
    public Call<ResponseWrapper<Empty>> editPicture(int experienciaId, int pictureId, String descripcion, String texto)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("description", descripcion);
        setDatos.addProperty("text", texto);
        return mRetrofit.editPicture(experienciaId, pictureId, setDatos);
    }

    /**
     * Only a String takes the string-key route, even a numeric one such as "42", and that route
     * sends no "full" value; any other object is turned to text and parsed, so Integer 42 or Long
     * 42L reach get(42, false), while text that isn't an int makes Integer.valueOf throw
     * NumberFormatException.
     */
    public Call<ResponseWrapper<Experiencia>> get(Object experiencia)
    {
        if (experiencia instanceof String)
            return mRetrofit.get(String.valueOf(experiencia), Locale.getDefault().getLanguage());

        return get(Integer.valueOf(String.valueOf(experiencia)), false);
    }

    /**
     * Requests the "full" variant in the device language.
     */
    public Call<ResponseWrapper<Experiencia>> get(int id, boolean isDraft)
    {
        return mRetrofit.get(id, Locale.getDefault().getLanguage(), "full");
    }

    public Call<ResponseWrapper<Paginable<FeedbackItem>>> getFeedback(int experienceId, int limit, int page)
    {
        return mRetrofit.getFeedback(experienceId, limit, page);
    }

    /**
     * Alternative to getFeedback that anchors the listing at the long jumpTo instead of limit and
     * page.
     */
    public Call<ResponseWrapper<Paginable<FeedbackItem>>> getFeedbackJumpTo(int experienceId, long jumpTo)
    {
        return mRetrofit.getFeedback(experienceId, jumpTo);
    }

    public Call<ResponseWrapper<Empty>> like(int experienciaId)
    {
        return mRetrofit.like(experienciaId);
    }

    public Call<ResponseWrapper<Empty>> unLike(int experienciaId)
    {
        return mRetrofit.unLike(experienciaId);
    }

    /**
     * Copies orden into "order" keeping its sequence, e.g. {5,3,9} gives {"order":[5,3,9]}, and an
     * empty array sends an empty list; orderCoverPhotos and orderEntryPhotos build the same body
     * and differ only in the path ids.
     */
    public Call<ResponseWrapper<Empty>> order(int experienciaId, int grupoId, int[] orden)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int o: orden)
            ids.add(o);
        setDatos.add("order", ids);
        return mRetrofit.order(experienciaId, grupoId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> orderCoverPhotos(int experienciaId, int[] orden)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int o: orden)
            ids.add(o);
        setDatos.add("order", ids);
        return mRetrofit.orderCoverPhotos(experienciaId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> orderEntryPhotos(int experienciaId, int grupoId, int entradaId, int[] orden)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int o: orden)
            ids.add(o);
        setDatos.add("order", ids);
        return mRetrofit.orderEntryPhotos(experienciaId, grupoId, entradaId, setDatos);
    }

    /**
     * Only fotos whose id is 0 are sent, by their mediaId: (id 0, mediaId 7) and (id 15, mediaId
     * 8) give {"mediaIds":[7]}, and if every id is non-zero an empty array is sent.
     */
    public Call<ResponseWrapper<ArrayList<Foto>>> picture2(int experienciaId, int grupoId, int entradaId, List<Foto> fotos)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (Foto foto: fotos)
        {
            if (foto.getId() == 0)
                ids.add(foto.getMediaId());
        }
        setDatos.add("mediaIds", ids);
        return mRetrofit.picture(experienciaId, grupoId, entradaId, setDatos);
    }

    /**
     * The language code is passed along with the experience id.
     */
    public Call<ResponseWrapper<PublishResult>> publish(int experienciaId)
    {
        return mRetrofit.publish(experienciaId, Locale.getDefault().getLanguage());
    }

    /**
     * texto is optional: only texto[0] is read, and only when non-null and non-empty, so report(7,
     * 2) sends {"choice":2} and report(7, 2, "x", "y") sends {"choice":2,"text":"x"}.
     */
    public Call<ResponseWrapper<Empty>> report(int experienciaId, int motivo, String... texto)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("choice", motivo);
        if (texto.length > 0 && !TextUtils.isEmpty(texto[0]))
            setDatos.addProperty("text", texto[0]);
        return mRetrofit.report(experienciaId, setDatos);
    }

    /**
     * Score, comment and device language go together in one body.
     */
    public Call<ResponseWrapper<FeedbackResponse>> review(int experienciaId, int puntuacion, String comentario)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("score", puntuacion);
        setDatos.addProperty("comment", comentario);
        setDatos.addProperty("locale", Locale.getDefault().getLanguage());
        return mRetrofit.review(experienciaId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> save(int id)
    {
        return mRetrofit.save(id);
    }

    public Call<ResponseWrapper<String>> share(int experienciaId)
    {
        return mRetrofit.share(experienciaId);
    }

    /**
     * Gson writes the id list to JSON text and parses it back into a JsonArray, e.g. [4, 8]
     * becomes "[4,8]" and then the "users" array, sent beside the message as "text".
     */
    public Call<ResponseWrapper<Empty>>  recommend(int experienciaId, ArrayList<Integer> usuarios, String mensaje)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray usuariosArray = new Gson().fromJson(new Gson().toJson(usuarios), JsonArray.class);
        setDatos.add("users", usuariosArray);
        setDatos.addProperty("text", mensaje);
        return mRetrofit.recommend(experienciaId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> unassignPicture(int experienciaId, int grupoId, int entradaId, int pictureId)
    {
        return mRetrofit.unassignPicture(experienciaId, grupoId, entradaId, pictureId);
    }

    public Call<ResponseWrapper<Boolean>> exists(int id)
    {
        return mRetrofit.exists(id);
    }

    public Call<ResponseWrapper<Boolean>> existsFeedback(int id)
    {
        return mRetrofit.existsFeedback(id);
    }

    /**
     * Page-based comment listing; the overload below anchors at jumpTo instead.
     */
    public Call<ResponseWrapper<Paginable<Comentario>>> getComentarios(int experienciaId, int pageSize, int page)
    {
        return mRetrofit.comments(experienciaId, pageSize, page);
    }

    public Call<ResponseWrapper<Paginable<Comentario>>> getComentarios(int experienceId, long jumpTo)
    {
        return mRetrofit.comments(experienceId, jumpTo);
    }

    public Call<ResponseWrapper<Comentario>> comentar(int experienciaId, String comentario)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("text", comentario);
        return mRetrofit.comment(experienciaId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> eliminarComentario(int experienciaId, int comentarioId)
    {
        return mRetrofit.deleteComment(experienciaId, comentarioId);
    }

    public Call<ResponseWrapper<Boolean>> existsComentario(int id)
    {
        return mRetrofit.existsComment(id);
    }

    /**
     * query, pageSize and page pass through unchanged.
     */
    public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> find(String query, int pageSize, int page)
    {
        return mRetrofit.find(query, pageSize, page);
    }

    public Call<ResponseWrapper<Grupo>> createGroup(int experienciaId, String nombre)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("name", nombre);
        return mRetrofit.createGroup(experienciaId, setDatos);
    }

    /**
     * Sends name and description, with the group chosen by grupo.getId() in the path.
     */
    public Call<ResponseWrapper<Grupo>> editGroup(int experienciaId, Grupo grupo)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("name", grupo.getNombre());
        setDatos.addProperty("description", grupo.getDescripcion());
        return mRetrofit.editGroup(experienciaId, grupo.getId(), setDatos);
    }

    public Call<ResponseWrapper<Empty>> deleteGroup(int experienciaId, int grupoId)
    {
        return mRetrofit.deleteGroup(experienciaId, grupoId);
    }

    /**
     * Posts an empty JSON object as body and gets a Boolean back, while disableGroups sends no
     * body and returns the Experiencia.
     */
    public Call<ResponseWrapper<Boolean>> enableGroups(int experienciaId)
    {
        JsonObject setDatos = new JsonObject();
        return mRetrofit.enableGroups(experienciaId, setDatos);
    }

    public Call<ResponseWrapper<Experiencia>> disableGroups(int experienciaId)
    {
        return mRetrofit.disableGroups(experienciaId);
    }

    /**
     * Entry ids are copied in list order into "entries"; the target group is grupoId in the path.
     */
    public Call<ResponseWrapper<Empty>> transfer(int experienciaId, int grupoId, List<Integer> entradasId)
    {
        JsonObject setDatos = new JsonObject();
        JsonArray ids = new JsonArray();
        for (Integer id: entradasId)
            ids.add(id);
        setDatos.add("entries", ids);
        return mRetrofit.transfer(experienciaId, grupoId, setDatos);
    }

    /**
     * "type" comes from tipo and "text" from the tip; only a TipDuracion adds "start" and "end"
     * from getInicio and getFin.
     */
    public Call<ResponseWrapper<Id>> addTip(int experienciaId, int grupoId, int entryId, String tipo, Tip tip)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("type", tipo);
        setDatos.addProperty("text", tip.getTexto());
        if (tip instanceof TipDuracion)
        {
            setDatos.addProperty("start", ((TipDuracion) tip).getInicio());
            setDatos.addProperty("end", ((TipDuracion) tip).getFin());
        }
        return mRetrofit.addTip(experienciaId, grupoId, entryId, setDatos);
    }

    public Call<ResponseWrapper<Empty>> removeTip(int experienciaId, int grupoId, int entryId, int tipId)
    {
        return mRetrofit.removeTip(experienciaId, grupoId, entryId, tipId);
    }

    /**
     * Unlike addTip no "type" is sent, and the tip id goes both in the body as "id" and in the
     * path.
     */
    public Call<ResponseWrapper<Empty>> editTip(int experienciaId, int grupoId, int entryId, Tip tip)
    {
        JsonObject setDatos = new JsonObject();
        setDatos.addProperty("id", tip.getId());
        setDatos.addProperty("text", tip.getTexto());
        if (tip instanceof TipDuracion)
        {
            setDatos.addProperty("start", ((TipDuracion) tip).getInicio());
            setDatos.addProperty("end", ((TipDuracion) tip).getFin());
        }
        return mRetrofit.editTip(experienciaId, grupoId, entryId, tip.getId(), setDatos);
    }

    public Call<ResponseWrapper<Boolean>> hide(int experienciaId)
    {
        return mRetrofit.hide(experienciaId);
    }

    public Call<ResponseWrapper<Boolean>> unhide(int experienciaId)
    {
        return mRetrofit.unhide(experienciaId);
    }

    /**
     * skuId goes straight to setSku; no body is built.
     */
    public Call<ResponseWrapper<Empty>> setSku(int experienciaId, String skuId)
    {
        return mRetrofit.setSku(experienciaId, skuId);
    }

    public Call<ResponseWrapper<Empty>> wish(int id)
    {
        return mRetrofit.wish(id);
    }

    public Call<ResponseWrapper<Empty>> unwish(int id)
    {
        return mRetrofit.unwish(id);
    }
}
