/* Stand-in for the Mapbox Maps SDK's Marker (the served SDK needs a native renderer): a classic marker kept by the map. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class Marker {

    private final LatLng position;
    private final Icon icon;

    Marker(LatLng position, Icon icon) {
        this.position = position;
        this.icon = icon;
    }
}
