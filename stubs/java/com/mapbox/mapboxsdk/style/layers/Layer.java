/* Stand-in for the Mapbox Maps SDK's style Layer (the served SDK needs a native renderer): id, source, zoom range and properties. */
package com.mapbox.mapboxsdk.style.layers;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new HashMap<>();
    private float minZoom = 0;
    private float maxZoom = 24;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** A later value for the same property name replaces the earlier one. */
    public void setProperties(@NonNull PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }
}
