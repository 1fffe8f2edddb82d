/* Stand-in for the Mapbox building plugin (it needs the native maps SDK): adds its 3D building layer to the style. */
package com.mapbox.mapboxsdk.plugins.building;

import android.support.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

public final class BuildingPlugin {

    private static final String LAYER_ID = "mapbox-android-plugin-3d-buildings";

    private final FillExtrusionLayer fillExtrusionLayer;

    /** The layer starts hidden. */
    public BuildingPlugin(@NonNull MapView mapView, @NonNull MapboxMap map, @NonNull Style style) {
        fillExtrusionLayer = new FillExtrusionLayer(LAYER_ID, "composite");
        setVisibility(false);
        style.addLayer(fillExtrusionLayer);
    }

    public void setVisibility(boolean visibility) {
        fillExtrusionLayer.setProperties(PropertyFactory.visibility(visibility ? "visible" : "none"));
    }

    public void setMinZoomLevel(float minZoomLevel) {
        fillExtrusionLayer.setMinZoom(minZoomLevel);
    }
}
