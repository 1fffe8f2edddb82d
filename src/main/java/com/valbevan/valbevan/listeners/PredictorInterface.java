/*
 * Contract for a search predictor that runs a query, clears it, and sets LatLngBounds.
 */
package com.valbevan.valbevan.listeners;

import com.google.android.gms.maps.model.LatLngBounds;

public interface PredictorInterface {

    void buscar(String busqueda);

    void limpiar();

    void setBound(LatLngBounds bound);
}
