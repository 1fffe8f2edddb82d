/*
 * Implements the map and place callbacks with methods that only log their arguments through Timber
 * and keep no state, so it can stand in wherever either listener is needed. onCamaraMovida and
 * onLocationChanged call toString on their argument and throw NullPointerException on null, while
 * onPlaceClick logs null as text.
 */
package com.valbevan.valbevan.utils.maps;

import android.location.Location;

import com.valbevan.valbevan.listeners.PlaceListener;
import com.valbevan.valbevan.ui.goaz.map.GoazMapaFragment;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import timber.log.Timber;

public class GoazMapaImpListener implements GoazMapaFragment.GoazMapaListener, PlaceListener {
    @Override
    public void onCameraMoveStarted(int reason) {
        Timber.i("Reason %s", reason);
    }

    @Override
    public void onCamaraMovida(LatLngBounds bounds) {
        Timber.i("Bounds %s", bounds.toString());
    }

    @Override
    public void onMapReady() {
        Timber.i("");
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.i("Location %s", location.toString());
    }

    @Override
    public void onPlaceClick(Place place) {
        Timber.i("Place %s", place);
    }
}
