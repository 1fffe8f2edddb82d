/* Stand-in for the Mapbox annotation plugin's SymbolOptions (the plugin needs the native maps SDK). */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {

    private LatLng latLng;
    private String iconImage;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    Symbol build(long id) {
        return new Symbol(id, latLng, iconImage);
    }
}
