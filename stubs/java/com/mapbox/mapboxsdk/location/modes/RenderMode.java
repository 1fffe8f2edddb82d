/* Stand-in for the Mapbox Maps SDK's RenderMode (the served SDK needs a native renderer): how the user location is drawn. */
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

    public static final int COMPASS = 0x00000004;
    public static final int NORMAL = 0x00000012;

    private RenderMode() {
    }
}
