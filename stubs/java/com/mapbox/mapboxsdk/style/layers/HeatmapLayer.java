/* Stand-in for the Mapbox Maps SDK's HeatmapLayer (the served one's constructor is native). */
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {

    private String sourceLayer;

    public HeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }
}
