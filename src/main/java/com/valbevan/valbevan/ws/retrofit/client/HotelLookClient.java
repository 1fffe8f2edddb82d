package com.valbevan.valbevan.ws.retrofit.client;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.valbevan.valbevan.ws.responses.hotellook.Comodidad;
import com.valbevan.valbevan.ws.responses.hotellook.HotelLookResult;
import com.valbevan.valbevan.ws.retrofit.interfaces.hoteles.ApiHotelLook;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

/**
 * Cliente para gestionar las llamadas de hotel look
 */
public class HotelLookClient extends GoazClient<ApiHotelLook> {

    HotelLookClient(Context context) {
        // Uses the hotellook base URL instead of the default, but the same converter and OkHttp
        // client as the other clients.
        super(context, ApiHotelLook.class, "https://engine.hotellook.com/api/v2/");
    }

    /**
     * Devuelve la instancia
     *
     * @param contexto el contexto
     * @return la instancia
     */
    public static synchronized HotelLookClient getInstance(Context contexto) {
        return getClient(contexto, GoazClient.Apis.HOTEL);
    }

    /**
     * Devuelve el id de una localidad de hotel look.
     */
    public Call<JsonNode> getLocationId(double lat, double lon) {
        return mRetrofit.getLocations(lat, lon);
    }

    /**
     * Inicia la sesión de búsqueda de hoteles.
     *
     * @param id      la id de la localidad
     * @param desde   la fecha de entrada
     * @param hasta   la fecha de salida
     * @param adultos el número de adultos
     * @param menores el número de menores
     * @param moneda  el código de la moneda (no se envía)
     * @param edad    edad del primer menor
     * @param edadDos edad del segundo menor
     */
    public Call<JsonNode> iniciarSesionTravelPayoutHoteles(String id, String desde, String hasta, int adultos, int menores, String moneda, int edad, int edadDos) {
        // The child count picks the overload. 1 sends edad, 2 sends edad and edadDos. Any other
        // count, including 0 or more than 2, sends no ages. moneda is never sent.
        switch (menores) {
            case 1:
                return mRetrofit.iniciarSesion(id, desde, hasta, adultos, menores, edad);
            case 2:
                return mRetrofit.iniciarSesion(id, desde, hasta, adultos, menores, edad, edadDos);
            default:
                //sin edades de menores
                return mRetrofit.iniciarSesion(id, desde, hasta, adultos, menores);

        }
    }

    public Call<HotelLookResult> buscarHoteles(String id) {
        return mRetrofit.buscarHoteles(id);
    }

    public Call<ArrayList<Comodidad>> getTipoComodidadesHotel() {
        // Sends only the language code of the device locale, for example "es" for Spanish, not the
        // country.
        return mRetrofit.getComodidades(Locale.getDefault().getLanguage());
    }
}
