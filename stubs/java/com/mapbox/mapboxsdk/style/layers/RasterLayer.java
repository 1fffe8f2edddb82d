/* Stand-in for the Mapbox Maps SDK's RasterLayer (the served one's constructor is native). */
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public RasterLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
