/*
 * Declares Retrofit endpoints for hotel lookups: turning coordinates into locations, starting a
 * hotel search, fetching results by searchId, and loading amenity lists per language. Each method
 * only builds a Call, so no request goes out until the caller executes or enqueues it.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.hoteles;

import com.fasterxml.jackson.databind.JsonNode;
import com.valbevan.valbevan.ws.responses.hotellook.Comodidad;
import com.valbevan.valbevan.ws.responses.hotellook.HotelLookResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiHotelLook {
    /**
     * This must be a compile-time constant because it is joined into the amenities annotation
     * path.
     */
    public static final String TRAVELPAYOUTS_API_TOKEN = "YOUR_TRAVELPAYOUTS_API_TOKEN";

    /**
     * The absolute URL makes Retrofit skip the configured base URL for this call only.
     */
    @GET("https://api.hotellook.com/location/info")
    Call<JsonNode> getLocations(@Query("lat") double Latitud, @Query("lon") double Longitud);

    @GET("search/start.json?waitForResult=0")
    Call<JsonNode> iniciarSesion(@Query("cityId") String cityId, @Query("checkIn") String checkIn, @Query("checkOut") String checkOut, @Query("adultsCount") int adultsCount, @Query("childrenCount") int childrenCount);

    /**
     * The overloads add childAge1 and then childAge2 query parameters, one per child, to the fixed
     * waitForResult=0 already in the path.
     */
    @GET("search/start.json?waitForResult=0")
    Call<JsonNode> iniciarSesion(@Query("cityId") String cityId, @Query("checkIn") String checkIn, @Query("checkOut") String checkOut, @Query("adultsCount") int adultsCount, @Query("childrenCount") int childrenCount, @Query("childAge1") int childAge1);

    @GET("search/start.json?waitForResult=0")
    Call<JsonNode> iniciarSesion(@Query("cityId") String cityId, @Query("checkIn") String checkIn, @Query("checkOut") String checkOut, @Query("adultsCount") int adultsCount, @Query("childrenCount") int childrenCount, @Query("childAge1") int childAge1, @Query("childAge2") int childAge2);

    @GET("search/getResult.json")
    Call<HotelLookResult> buscarHoteles(@Query("searchId") String searchId);

    /**
     * Retrofit fills idioma into the path and URL-encodes it, while the token stays as literal
     * query text.
     */
    @GET("static/amenities/{idioma}.json?token=" + TRAVELPAYOUTS_API_TOKEN)
    Call<ArrayList<Comodidad>> getComodidades(@Path("idioma") String strIdioma);
}
