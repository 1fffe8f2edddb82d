/*
 * Declares the Retrofit endpoints for listing and fetching restaurants and accommodations, and
 * each method returns an unsent Call that the caller runs with execute or enqueue. List endpoints
 * take limit and page and answer with a Paginable inside a ResponseWrapper. Single-item endpoints
 * put the id in the path.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.goaz;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiBusiness {

    /**
     * Searches around a point within a radius. Retrofit drops any null query value, so a null
     * radius, price, delivery or from leaves that parameter out, while limit and page are ints and
     * so are always sent. This overload and the next differ only in the type of the second
     * parameter (Integer here, String there), so a call that passes a literal null in that
     * position must cast it to choose one.
     */
    @GET("business/restaurants")
    Call<ResponseWrapper<Paginable<Restaurante>>> getRestaurants(@Query("point") String point,
                                                                 @Query("radius") Integer radius,
                                                                 @Query("price") String price,
                                                                 @Query("delivery") Integer delivery,
                                                                 @Query("from") String from,
                                                                 @Query("limit") int limit,
                                                                 @Query("page") int page);

    /**
     * Uses the same path but bounds the search by ne and sw corner strings instead of a point and
     * radius.
     */
    @GET("business/restaurants")
    Call<ResponseWrapper<Paginable<Restaurante>>> getRestaurants(@Query("ne") String ne,
                                                                 @Query("sw") String sw,
                                                                 @Query("price") String price,
                                                                 @Query("delivery") Integer delivery,
                                                                 @Query("from") String from,
                                                                 @Query("limit") int limit,
                                                                 @Query("page") int page);

    /**
     * The id is URL-encoded into the path, and a null id makes Retrofit throw instead of building
     * the request.
     */
    @GET("business/restaurant/{restaurantId}")
    Call<ResponseWrapper<Restaurante>> getRestaurant(@Path("restaurantId") String restaurantId);

    @GET("business/accomodations")
    Call<ResponseWrapper<Paginable<Alojamiento>>> getAccomodations(@Query("ne") String ne,
                                                                   @Query("sw") String sw,
                                                                   @Query("price") String price,
                                                                   @Query("stars") String stars,
                                                                   @Query("limit") int limit,
                                                                   @Query("page") int page);

    @GET("business/accomodation/{accomodationId}")
    Call<ResponseWrapper<Alojamiento>> getAccomodation(@Path("accomodationId") String accomodationId);

}
