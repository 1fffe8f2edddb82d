/*
 * Declares Retrofit endpoints for tour data: destination and category taxonomies, attractions,
 * product searches, and each product's details, photos and reviews. Every response type wraps its
 * payload in ResponseWrapper. The POST endpoints take a RequestBody that the caller builds, so the
 * caller sets both the request shape and its content type.
 */
package com.valbevan.valbevan.ws.retrofit.interfaces.tours;

import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.viator.Atraccion;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;
import com.valbevan.valbevan.ws.responses.viator.product.Review;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Categoria;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Destino;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiViator {

    @GET("taxonomy/locations")
    Call<ResponseWrapper<ArrayList<Destino>>> getDestinos();

    @GET("taxonomy/categories")
    Call<ResponseWrapper<ArrayList<Categoria>>> getCategorias(@Query("destId") int destId);

    /**
     * Retrofit sends the body unchanged, so the caller must encode the filters this endpoint
     * expects.
     */
    @POST("taxonomy/attractions")
    Call<ResponseWrapper<List<Atraccion>>> getAtracciones(@Body RequestBody attractionsRequest);

    @POST("search/freetext")
    Call<ResponseWrapper<Atraccion>> getAtraccionDetalles(@Body RequestBody busqueda);

    @POST("search/products")
    Call<ResponseWrapper<ArrayList<Producto>>> getProductos(@Body RequestBody productsRequest);

    /**
     * The detail, photo and review calls all pass the product through the same code query
     * parameter.
     */
    @GET("product")
    Call<ResponseWrapper<ProductoDetail>> getProductoDetalle(@Query("code") String codigo);

    @GET("product/photos")
    Call<ResponseWrapper<ArrayList<Foto>>> getTourFotos(@Query("code") String strCode);

    /**
     * sortOrder is fixed in the path, so callers can't change the review order. topX is a String,
     * and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("product/reviews?sortOrder=REVIEW_RATING_SUBMISSION_DATE_D")
    Call<ResponseWrapper<ArrayList<Review>>> getTourReviews(@Query("code") String strCode,
                                                            @Query("topX") String strCantidad);



}
