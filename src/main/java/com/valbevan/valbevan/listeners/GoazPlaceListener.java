/*
 * Callback invoked with the GoazPlace that the user clicked.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;

public interface GoazPlaceListener {

    void onGoazPlaceClik(GoazPlace place);
}
