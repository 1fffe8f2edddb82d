/* Stand-in for the Mapbox Maps SDK's MapboxMapOptions (the served SDK needs a native renderer): the options a MapView is built with. */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapboxMapOptions {

    private CameraPosition cameraPosition;
    private boolean textureMode;
    private int compassGravity;
    private int[] compassMargins;

    public MapboxMapOptions camera(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    public CameraPosition getCamera() {
        return cameraPosition;
    }

    public MapboxMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }

    public MapboxMapOptions compassGravity(int gravity) {
        this.compassGravity = gravity;
        return this;
    }

    /** Left, top, right, bottom in pixels. */
    public MapboxMapOptions compassMargins(int[] margins) {
        this.compassMargins = margins;
        return this;
    }
}
