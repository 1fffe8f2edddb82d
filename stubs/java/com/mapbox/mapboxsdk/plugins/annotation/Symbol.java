/* Stand-in for the Mapbox annotation plugin's Symbol (the plugin needs the native maps SDK): an icon at a position. */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {

    private final long id;
    private LatLng latLng;
    private String iconImage;
    private Float iconSize;
    private int zIndex;

    Symbol(long id, LatLng latLng, String iconImage) {
        this.id = id;
        this.latLng = latLng;
        this.iconImage = iconImage;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The id of the style image drawn for this symbol. */
    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    /** Null means the default size, 1. */
    public Float getIconSize() {
        return iconSize;
    }

    public void setIconSize(Float iconSize) {
        this.iconSize = iconSize;
    }

    public void setZIndex(int index) {
        this.zIndex = index;
    }
}
