/*
 * Builds ApiBusiness Retrofit calls for accommodation and restaurant listings and detail lookups.
 * It turns app types into plain query values: region corners, "lat,lng" strings, and 0/1 flags.
 * Each method returns an unexecuted Call for the caller to enqueue or execute.
 */
package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;
import android.location.Location;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.retrofit.interfaces.goaz.ApiBusiness;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public class BusinessClient extends GoazClient<ApiBusiness> {

    /**
     * The cast relies on getClient returning a BusinessClient for Apis.BUSINESS.
     */
    public static synchronized BusinessClient getInstance(Context contexto) {
        return (BusinessClient) getClient(contexto, Apis.BUSINESS);
    }

    BusinessClient(Context context) {
        super(context, ApiBusiness.class);
    }

    /**
     * The region's corners are passed as the strings Region builds. Null price or star filters are
     * passed through unchanged.
     */
    public Call<ResponseWrapper<Paginable<Alojamiento>>> getAlojamientos(Region region, @Nullable String precio, @Nullable String estrellasAtributos, int limit, int page) {
        return mRetrofit.getAccomodations(region.getNorthEastToString(), region.getSouthWestToString(), precio, estrellasAtributos, limit, page);
    }

    public Call<ResponseWrapper<Alojamiento>> getAlojamiento(String alojamientoId) {
        return mRetrofit.getAccomodation(alojamientoId);
    }

    public Call<ResponseWrapper<Paginable<Restaurante>>> getRestaurantes(Region region, @Nullable String precio, Boolean tieneDelivery, @Nullable Location location, int limit, int page) {
        // from is the user's position as "lat,lng", so 40.4168 and -3.7038 give "40.4168,-3.7038".
        // It stays null without a location.
        String from = null;
        if (location != null) {
            from = location.getLatitude() + "," + location.getLongitude();
        }
        // Delivery is tri-state: true sends 1, false sends 0, and null stays null.
        return mRetrofit.getRestaurants(region.getNorthEastToString(), region.getSouthWestToString(), precio, tieneDelivery != null ? (tieneDelivery ? 1 : 0) : null, from, limit, page);
    }

    public Call<ResponseWrapper<Restaurante>> getRestaurante(String restauranteId) {
        return mRetrofit.getRestaurant(restauranteId);
    }

    /**
     * Searches around a centre point and radius in metres instead of a bounding box. The centre
     * uses the same "lat,lng" format.
     */
    public Call<ResponseWrapper<Paginable<Restaurante>>> getRestaurantes(double lat, double lng, Integer radioMetros, @Nullable String precio, Boolean tieneDelivery, @Nullable Location location, int limit, int page) {
        String from = null;
        if (location != null) {
            from = location.getLatitude() + "," + location.getLongitude();
        }
        return mRetrofit.getRestaurants(lat + "," + lng, radioMetros, precio, tieneDelivery != null ? (tieneDelivery ? 1 : 0) : null, from, limit, page);
    }
}
