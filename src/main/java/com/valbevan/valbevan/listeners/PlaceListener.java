/*
 * Callback invoked with the Place that the user clicked.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.Place;

public interface PlaceListener {

    void onPlaceClick(Place place);
    
}
