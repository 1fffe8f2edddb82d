/* Stand-in for Google Places' Place (see Places): the fields and getters the code reads. */
package com.google.android.libraries.places.api.model;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract class Place {

    public enum Field {ID, LAT_LNG, ADDRESS, VIEWPORT, TYPES, NAME}

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getAddress();

    @Nullable
    public abstract LatLng getLatLng();

    @Nullable
    public abstract LatLngBounds getViewport();
}
