/*
 * Builds unexecuted Retrofit calls for the user side of the ApiUser service: session,
 * registration, profile, follows, blocks, notifications, postcards, experiences, announcements and
 * promo codes. Callers obtain the instance through getInstance, which takes it from the shared
 * base factory under the Apis.USER key. Each method either forwards its arguments to the inherited
 * mRetrofit proxy or first assembles a JSON body, with Jackson ObjectNode or Gson JsonObject
 * depending on the method. Several list methods turn a page size of 0 into
 * Paginable.PAGE_DEFAULT_SIZE and add the device language code before forwarding. Executing or
 * enqueuing the returned Call is left to the caller.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valbevan.valbevan.ws.responses.goaz.Empty;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Regiones;
import com.valbevan.valbevan.ws.responses.goaz.home.Concursos;
import com.valbevan.valbevan.ws.responses.goaz.home.announce.Anuncio;
import com.valbevan.valbevan.ws.responses.goaz.login.Disponibilidad;
import com.valbevan.valbevan.ws.responses.goaz.login.LoginResult;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.Notificacion;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.responses.goaz.promociones.CodigoPromocionalResult;
import com.valbevan.valbevan.ws.responses.goaz.settings.ConfiguracionNotificaciones;
import com.valbevan.valbevan.ws.responses.goaz.usuario.Usuario;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioGoaz;
import com.valbevan.valbevan.ws.responses.goaz.usuario.album.AlbumViajeDestino;
import com.valbevan.valbevan.ws.responses.goaz.usuario.album.AlbumViajeFechaVisita;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiUser;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UserClient extends GoazClient<ApiUser> {
	

	/**
	 * Package-private, so instances are meant to come from getInstance; ApiUser.class goes to the
	 * base class, whose mRetrofit field every method here calls.
	 */
	UserClient(Context context){
		super(context,ApiUser.class);
	}
	
	/**
	 * Casts whatever the base factory returns for Apis.USER, so that key must yield a UserClient
	 * or the cast throws ClassCastException.
	 */
	public static synchronized UserClient getInstance(Context contexto){
		return (UserClient) getClient(contexto,Apis.USER);
	}
	

	
	
	/**
	 * Solicita actualizar los datos del usuario. Solo se envian los campos informados.
	 */
	
	public  Call<ResponseWrapper<Usuario>> actualizaUsuario(Usuario user) {
		
		// Only filled fields go into the body. Name and slugname are skipped when null or empty,
		// phone when tieneTelefono is false, and bio only when null, so an empty bio is still
		// sent. Example: nombre "" and biografia "" give a body holding just "bio": "".
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode jsonnode = mapper.getNodeFactory().objectNode();
		if(!TextUtils.isEmpty(user.getNombre()))
			jsonnode.put("name",user.getNombre());
		if(user.tieneTelefono())
			jsonnode.put("phone",user.getTelefono());
		if(!TextUtils.isEmpty(user.getSlugname()))
			jsonnode.put("slugname",user.getSlugname());
		if(user.getBiografia() != null)
			jsonnode.put("bio",user.getBiografia());
		return mRetrofit.actualizarUsuario(jsonnode);
		
	}

	/**
	 * Solicita actualizar el telefono del usuario.
	 */

	public Call<ResponseWrapper<Empty>> actualizarTelefono(String phone){
		// The key here is phone_number, not the "phone" key that actualizaUsuario uses.
		ObjectNode json = new ObjectMapper().getNodeFactory().objectNode();
		json.put("phone_number",phone);
		return mRetrofit.actualizarTelefono(json);
	}
	/**
	 * Solicita cambiar el password del usuario.
	 * @param nuevoPassword El nuevo password.
	 */
	
	public  Call<ResponseWrapper<Empty>> cambiarPassword(String oldPass, String nuevoPassword) {
		
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode jsonnode = mapper.getNodeFactory().objectNode();
		// Both passwords travel in one body; Jackson stores a null argument as a JSON null rather
		// than leaving the key out.
		jsonnode.put("current_password",oldPass);
		jsonnode.put("new_password",nuevoPassword);
		
		return mRetrofit.cambiarPassword(jsonnode);
		
	}
	
	/**
	 * Solicita al servidor cerrar la sesion del usuario actual.
	 */
	
	public Call<ResponseWrapper<Empty>> cerrarSesion(){
		
		return mRetrofit.cerrarSesion();
	}


	public Call<ResponseWrapper<Empty>> eliminarCuenta(){
		return mRetrofit.eliminarCuenta();
	}
	
	public Call<ResponseWrapper<Empty>> follow(int id){
		return mRetrofit.follow(id);
	}
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> misFollowers(int size, int page, String search){
		// A size of 0 becomes Paginable.PAGE_DEFAULT_SIZE, any other size is forwarded as given;
		// page and search pass through, and the device language code (for example "es") is added.
		return mRetrofit.misFollowers(size==0?Paginable.PAGE_DEFAULT_SIZE:size, page, Locale.getDefault().getLanguage(),search);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> misFollowing(int size, int page, String search){
		return mRetrofit.misFollowing(size==0?Paginable.PAGE_DEFAULT_SIZE:size, page, Locale.getDefault().getLanguage(),search);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> getBlockeds(int size, int page, String search){
		// Same size defaulting as the follower lists, but no language code is sent.
		return mRetrofit.getBlockeds(size==0?Paginable.PAGE_DEFAULT_SIZE:size,page,search);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> followers(int userid,int size, int page, String search){
		// Same defaulting as misFollowers, applied to the lists of the user identified by userid.
		return mRetrofit.followers(userid,size==0?Paginable.PAGE_DEFAULT_SIZE:size,page,Locale.getDefault().getLanguage(),search);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> following(int userid,int size, int page, String search){
		return mRetrofit.following(userid,size==0?Paginable.PAGE_DEFAULT_SIZE:size,page,Locale.getDefault().getLanguage(),search);
	}

	public Call<ResponseWrapper<UsuarioGoaz>> getInfoUsuario(int id){
		return mRetrofit.getinfoUsuario(id);
	}
	
	public Call<ResponseWrapper<UsuarioGoaz>> getInfoUsuario(String slugname){
		// String.valueOf turns a null slugname into the text "null" before it is sent.
		return mRetrofit.getinfoUsuario(String.valueOf(slugname));
	}
	
	public Call<ResponseWrapper<UsuarioGoaz>> getInfoUsuario(Object usuario){
		
		// Strings are treated as slugnames. Any other value, null included because instanceof is
		// false for null, is turned into text and parsed as an int. An Integer 42 gives id 42,
		// while null or a Double 4.0 (text "4.0") throws NumberFormatException.
		if(usuario instanceof String){
			return getInfoUsuario(String.valueOf(usuario));
		}else{
			return getInfoUsuario(Integer.valueOf(String.valueOf(usuario)).intValue());
		}
	}
	
	public Call<ResponseWrapper<Paginable<Notificacion>>> getNotifications(int page, int limit){
		return mRetrofit.notifications(page, limit);
	}

	public Call<ResponseWrapper<Paginable<Notificacion>>> getNotifications(long jumpTo){
		// Alternative to page/limit paging: only jumpTo is forwarded, as a long.
		return mRetrofit.notifications(jumpTo);
	}

	public Call<JsonObject> getUserBySlugname(String slugname){
		return mRetrofit.getUserBySlugname(slugname);
	}
	/**
	 * Solicita al servidor iniciar sesion con el usuario y password indicados.
	 * @param username El usuario
	 * @param password El password del usuario
	 */
	
	public Call<JsonNode> iniciarSesion(String username, String password){
		// Credentials go in a Gson object. The reply is a raw Jackson JsonNode rather than a
		// ResponseWrapper, so parsing it is left to the caller.
		JsonObject json = new JsonObject();
		json.addProperty("username",username);
		json.addProperty("password",password);
		return mRetrofit.iniciarSesion(json);
	}
	
	
	public Call<ResponseWrapper<Usuario>> obtenerInfoUsuario(){
		
		return mRetrofit.obtenerInfoUsuario();
	}

	
	/**
	 * Solicita al servidor registrar una nueva cuenta.
	 * @param email El correo del usuario.
	 * @param password El password del usuario.
	 */
	
	public Call<ResponseWrapper<LoginResult>> registrarUsuario(String email, String password, boolean tosAccepted, JsonObject utm){
		JsonObject json = new JsonObject();
		json.addProperty("email",email);
		json.addProperty("password",password);
		// tos is sent as a JSON boolean. utm is nested as given, and Gson stores a null utm as
		// JSON null.
		json.addProperty("tos",tosAccepted);
		json.add("utm", utm);
		return mRetrofit.registrarUsuario(json);
	}

	public Call<ResponseWrapper<Empty>> resetUserPassword(String email) {
		JsonObject details = new JsonObject();
		details.addProperty("email",email);
		return mRetrofit.resetUserPassword(details);
	}

	public Call<ResponseWrapper<ArrayList<UsuarioBase>>> searchUsers(String query){
		return mRetrofit.searchUsers(query);
	}


	/**
	 * Comprueba si el slugname enviado como parametro existe
	 * @param slugname El slugname a comprobar
	 */
	
	public Call<ResponseWrapper<Disponibilidad>> slugnameExists(String slugname){
		
		return mRetrofit.slugnameExists(slugname);
	}

	public Call<ResponseWrapper<Empty>> unfollow(int id){
		return mRetrofit.unFollow(id);
	}
	
	/**
	 * Sube la imagen de perfil al servidor. 
	 * Se regresarán todos los datos del usuario para reflejar cambios.
	 * @param file
	 */
	
	
	public Call<ResponseWrapper<Usuario>> subirImagenUsuario(final File file){
		
		// The second multipart part is the fixed JSON text {"id": "0"}; the id is always 0 in this
		// method.
		String jsonPart2 = "{\"id\""+": "+"\""+String.valueOf(0)+"\"}";
		
		// The file is sent as image/jpg under the form field profile_image, always named goaz.jpg
		// whatever its real name.
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
		MultipartBody.Part image = MultipartBody.Part.createFormData("profile_image", "goaz.jpg", requestFile);
		RequestBody json = RequestBody.create(MediaType.parse("multipart/form-data"), jsonPart2);
		
		return mRetrofit.subirImagenUsuario(image, json);
	}
	
	public Call<ResponseWrapper<ConfiguracionNotificaciones>> getNotificationsSettings(){
		return mRetrofit.getNotificationsSettings();
	}
	
	public Call<ResponseWrapper<Empty>> actualizarNotificationsSettings(String event, String value){
		JsonObject object = new JsonObject();
		// event and value are both sent as JSON strings.
		object.addProperty("event", event);
		object.addProperty("value", value);
		return mRetrofit.actualizarNotificationsSettings(object);
	}
	
	public Call<ResponseWrapper<Empty>> enviarOneSignalPlayerId(String id){
		return mRetrofit.enviarOneSignalPlayerId(id);
	}
	
	public Call<ResponseWrapper<Empty>> borrarOneSignalPlayerId(String id, String token){
		// The raw token gets the "GoazToken " prefix, so a token "abc" is passed on as "GoazToken
		// abc".
		return mRetrofit.borrarOneSignalPlayerId(id, "GoazToken "+token);
	}

	public Call<ResponseWrapper<LoginResult>> loginFederated(String provider, String accessToken, JsonObject utm){
		JsonObject object = new JsonObject();
		// Carries the provider name and its access token, with utm handled as in registrarUsuario.
		object.addProperty("provider",provider);
		object.addProperty("accessToken",accessToken);
		object.add("utm", utm);
		
		return mRetrofit.loginFederated(object);
	}

	public Call<ResponseWrapper<Empty>> tosAccepted() {
		return mRetrofit.tosAccepted();
	}
	
	public Call<ResponseWrapper<Disponibilidad>> comprobarCuenta(String type, String value){
		return mRetrofit.comprobarCuenta(type, value);
	}

	public Call<ResponseWrapper<Empty>> notificacionLeida(String id){
		return mRetrofit.notificacionLeida(id);
	}
	
	public Call<ResponseWrapper<Paginable<Postal>>> getPostals(int size, int page) {
		// No size defaulting here: a size of 0 is forwarded unchanged, unlike getOwnExperiences.
		return mRetrofit.getPostals(size, page);
	}
	
	public Call<ResponseWrapper<Paginable<Postal>>> getPostals(int id, int size, int page) {
		return mRetrofit.getPostals(id, size, page);
	}
	
	public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getOwnExperiences(int size, int page) {
		return mRetrofit.getOwnExperiences(size==0? Paginable.PAGE_DEFAULT_SIZE:size, page);
	}
	
	public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getOwnExperiences(int size, int page, String mode) {
		return mRetrofit.getOwnExperiences(size==0? Paginable.PAGE_DEFAULT_SIZE:size, page, mode);
	}

	public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiencesFromUser(int id, int size, int page){
		// Short form that requests the "small" mode with no region filter.
		return mRetrofit.getExperiencesFromUser(id, size, page, "small", null);
	}
	
	public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getExperiencesFromUser(int id, int size, int page, String mode, @Nullable String regionId){
		return mRetrofit.getExperiencesFromUser(id, size, page, mode, regionId);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> find(String query, int size, int page){
		return mRetrofit.find(query, size, page);
	}
	
	public Call<ResponseWrapper<Paginable<UsuarioBase>>> find(String query, int size, int page, String mode){
		return mRetrofit.find(query, size, page, mode);
	}

	public Call<ResponseWrapper<ArrayList<Anuncio>>> comprobarAnuncio(){
		// Only the device language code is sent with this request.
		return mRetrofit.comprobarAnuncio(Locale.getDefault().getLanguage());
	}

	public Call<ResponseWrapper<Empty>> anuncioLeido(int id){
		// The numeric id is passed as its decimal text, so 7 becomes "7".
		return mRetrofit.anuncioLeido(String.valueOf(id));
	}
	
	public Call<ResponseWrapper<Paginable<ExperienciaFeed>>> getPurchasedExperiences(int size, int page){
		return mRetrofit.getPurchasedExperiences(size==0? Paginable.PAGE_DEFAULT_SIZE:size, page);
	}

	public Call<ResponseWrapper<Concursos>> getConcursos(){
		return mRetrofit.getConcursos(Locale.getDefault().getLanguage());
	}
	
	public Call<LoginResult> refreshToken(String refreshToken) {
		// Returns LoginResult directly, not inside a ResponseWrapper as registrarUsuario and
		// loginFederated do.
		return mRetrofit.refreshToken(refreshToken);
	}

	/**
	 * The GeoJSON reply is an untyped Jackson ObjectNode; the overloads below narrow it by
	 * destination, or by year and month.
	 */
	public Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(int id){
		return mRetrofit.getPostalesGeoJson(id);
	}

	public Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(int id, String destino){
		return mRetrofit.getPostalesGeoJson(id, destino);
	}
	
	public Call<ResponseWrapper<ObjectNode>> getPostalesGeoJson(int id, String ano, String mes){
		return mRetrofit.getPostalesGeoJson(id, ano, mes);
	}

	public Call<ResponseWrapper<Paginable<AlbumViajeFechaVisita>>> getPostalesFechaVisita(int id, int size, int page) {
		return mRetrofit.getPostalesFechaVisita(id, size, page);
	}
	
	public Call<ResponseWrapper<Paginable<AlbumViajeDestino>>> getPostalesDestino(int id, int size, int page) {
		// Of the two album groupings, only the by-destination one adds the language code.
		return mRetrofit.getPostalesDestino(id, Locale.getDefault().getLanguage(), size, page);
	}

	public Call<ResponseWrapper<Paginable<Postal>>> getAlbumViajePostalesFechaVisita(int userId, String anio, String mes, int size, int page){
		return mRetrofit.getAlbumViajePostalesFechaVisita(userId, anio, mes, size, page);
	}
	
	public Call<ResponseWrapper<Paginable<Postal>>> getAlbumViajePostalesDestino(int userId, String destino, int size, int page){
		return mRetrofit.getAlbumViajePostalesDestino(userId, destino, size, page);
	}

	public Call<ResponseWrapper<CodigoPromocionalResult>> canjear(String cadena){
		return mRetrofit.canjear(cadena);
	}
	
	public Call<ResponseWrapper<ArrayList<Integer>>> getGuiasCanjeables(){
		return mRetrofit.getGuiasCanjeables();
	}
	
	public Call<ResponseWrapper<ArrayList<Regiones>>> getRegionesFiltro(int id){
		return mRetrofit.getRegionesFiltro(id);
	}

	public Call<ResponseWrapper<UsuarioGoaz>> block(int id){
		return mRetrofit.block(id);
	}

	public Call<ResponseWrapper<UsuarioGoaz>> unBlock(int id){
		return mRetrofit.unBlock(id);
	}
}
