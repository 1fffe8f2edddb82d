/* Stand-in for the Mapbox Maps SDK's MarkerOptions (the served SDK needs a native renderer): position and icon of a Marker. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {

    private LatLng position;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public Marker getMarker() {
        return new Marker(position, icon);
    }
}
