/*
 * Callable that turns a latitude and longitude into a readable address string. It first asks the
 * platform Geocoder for one result and formats it either as address line, locality and country, or
 * as the address line alone, as chosen by completa. Mapbox reverse geocoding is tried only when
 * the platform lookup throws; an empty result from the platform Geocoder skips it. Every path that
 * finds no address ends in a bare Exception, so callers must handle failure. Both lookups block,
 * so call() must run off the main thread.
 */
package com.valbevan.valbevan.app.callables.geocoders;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.mapbox.api.geocoding.v5.GeocodingCriteria;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;

import goaz.social.callables.GoazCallable;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class GeocoderDireccionCallable extends GoazCallable<String> {

    /**
     * True selects the three-part "line, locality, country" format, false selects the address line
     * alone.
     */
    final private boolean completa;
    final private double latitude;
    final private double longitude;

    public GeocoderDireccionCallable(Context context, double latitude, double longitude, boolean completa) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.completa = completa;
    }

    public GeocoderDireccionCallable(Context context, Place place, boolean completa) {
        // Reads the coordinates from the Place once; later changes to the Place do not affect this
        // callable.
        this(context, place.getLatitud(), place.getLongitud(), completa);
    }

    @Override
    public String call() throws Exception {
        try {
            // Crear un objeto geocoder
            Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());

            // Obtener la información de la dirección en base a la latitud
            // y longitud que recibimos como parámetros
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // A null or empty list leaves the try block normally, skips the Mapbox fallback and
            // reaches the throw at the end.
            if (addresses != null && addresses.size() > 0) {

                Address address = addresses.get(0);

                if (completa) {
                    // Null parts become empty strings, so a missing locality gives "A, , C" for
                    // address line A and country C.
                    String ret = String.format("%s, %s, %s",
                            address.getAddressLine(0) != null ? address.getAddressLine(0) : "",
                            address.getLocality() != null ? address.getLocality() : "",
                            address.getCountryName() != null ? address.getCountryName() : "");
                    // Because nulls were already replaced by "", this removes "null," only where
                    // that text appears inside a component itself.
                    ret = ret.replaceAll("null,", "");
                    return ret;
                } else {
                    return String.format("%s", address.getAddressLine(0) != null ? address.getAddressLine(0) : "");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Si falla el Geocoder del sistema, se consulta a Mapbox
            MapboxGeocoding geocoding = MapboxGeocoding.builder()
                    .accessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                    .query(Point.fromLngLat(longitude, latitude))
                    .limit(1)
                    .geocodingTypes(GeocodingCriteria.TYPE_ADDRESS)
                    .build();

            try {
                // executeCall is a synchronous network request; an exception or an unsuccessful
                // response falls through to the throw below.
                Response<GeocodingResponse> response = geocoding.executeCall();
                if (response.isSuccessful()) {
                    final List<CarmenFeature> features = response.body().features();
                    if (features.size() > 0) {
                        final CarmenFeature carmenFeature = features.get(0);
                        return carmenFeature.placeName();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Reached when no address was found, when Mapbox failed or returned no features; the
        // exception carries no message.
        throw new Exception();
    }
}
