/* Stand-in for the Mapbox Maps SDK's FillExtrusionLayer (the served one's constructor is native): the building plugin's 3D layer. */
package com.mapbox.mapboxsdk.style.layers;

public class FillExtrusionLayer extends Layer {

    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
