/*
 * Callback for a chosen Places autocomplete result, with its session token, place ID and texts.
 */
package com.valbevan.valbevan.listeners;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public interface PredictorListener {

    void onPlaceClick(AutocompleteSessionToken token, String placeId, String title, String primaryText);
}
