/*
 * Builds calls for the tours API through the ApiViator interface, obtained through getInstance
 * under the Apis.VIATOR key. The two search methods assemble a JSON request body, wrap it as an
 * application/json RequestBody and hand it to mRetrofit. Both return null instead of a Call if
 * building the body throws. The other methods forward their ids unchanged.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.viator.Atraccion;
import com.valbevan.valbevan.ws.responses.viator.product.Orden;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;
import com.valbevan.valbevan.ws.responses.viator.product.Review;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Categoria;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Destino;
import com.valbevan.valbevan.ws.retrofit.interfaces.tours.ApiViator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ViatorClient extends GoazClient<ApiViator>{

	ViatorClient(Context context) {
		// The base URL comes from the system property viator.api.url, falling back to the built-in
		// service address when that property is unset.
		super(context, ApiViator.class, System.getProperty("viator.api.url", "https://viatorapi.viator.com/service/"));
	}
	
	public static synchronized ViatorClient getInstance(Context context){
		return (ViatorClient) GoazClient.getClient(context,Apis.VIATOR);
	}
	
	public Call<ResponseWrapper<ArrayList<Producto>>> getTours(int destId, Orden orden, int categoria, int max){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd",Locale.getDefault());
		Calendar hoy = Calendar.getInstance();
		
		JsonObject json = new JsonObject();
		try {
		
			// The search window runs from today to 30 days later. startDate must be formatted
			// before hoy is moved, because add changes the same Calendar.
			json.addProperty("startDate", sdf.format(hoy.getTime()));
			
			hoy.add(Calendar.DAY_OF_YEAR, 30);
			
			json.addProperty("endDate", sdf.format(hoy.getTime()));
			
			// A null orden throws here; the exception is caught below and the method returns null.
			json.addProperty("sortOrder", orden.name());
			json.addProperty("destId", destId);
			
			// Currency.getInstance throws IllegalArgumentException for a locale with no supported
			// country. That is also caught, giving null.
			json.addProperty("currencyCode", Currency.getInstance(Locale.getDefault()).getCurrencyCode());

			// A categoria of -1 is sent as 0.
			json.addProperty("catId", categoria==-1?0:categoria);
			
			json.addProperty("subCatId", 0);
			
			json.addProperty("dealsOnly", false);

			// Sends the result range as text. A max below 0 or above 100 becomes 100, so 250 gives
			// "1-100" and 20 gives "1-20".
			json.addProperty("topX", "1-"+(max<0 || max>100 ?100:max));

			RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
			
			
			return mRetrofit.getProductos(body);
			
		}catch(Exception e) { return null;}
		
	}
	
	public Call<ResponseWrapper<ArrayList<Destino>>> getDestinos(){
		return mRetrofit.getDestinos();
	}
	
	public Call<ResponseWrapper<ProductoDetail>> getTourDetalles(String id){
		return mRetrofit.getProductoDetalle(id);
	}
	
	public Call<ResponseWrapper<ArrayList<Foto>>> getTourFotos(String id){
		return mRetrofit.getTourFotos(id);
	}

	public Call<ResponseWrapper<ArrayList<Categoria>>> getCategorias(int id){
		return mRetrofit.getCategorias(id);
	}
	
	public Call<ResponseWrapper<ArrayList<Review>>> getTourReviews(String id, String rango){
		return mRetrofit.getTourReviews(id, rango);
	}
	
	public Call<ResponseWrapper<Atraccion>> getAtraccionDetalles(Atraccion atraccion){
		JsonObject json = new JsonObject();
		try {
			// Asks for a single result, "1-1", from a text search on the attraction title limited
			// to the PRODUCT search type.
			json.addProperty("topX", "1-1");
			json.addProperty("currencyCode", Currency.getInstance(Locale.getDefault()).getCurrencyCode());
			JsonArray searchTypes = new JsonArray();
			searchTypes.add(new JsonPrimitive("PRODUCT"));
			json.add("searchTypes", searchTypes);
			json.addProperty("text", atraccion.getTitle());
			
			RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
			return mRetrofit.getAtraccionDetalles(body);
			
		}catch(Exception e){e.printStackTrace();}
		// Reached only when building the body failed after the stack trace was printed; callers
		// must handle a null result.
		return null;
	} 

}
