/* Stand-in for the Mapbox Maps SDK's UiSettings (the served SDK needs a native renderer): keeps the ornament settings and the gesture switch. */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private int[] logoMargins = new int[4];
    private int[] attributionMargins = new int[4];
    private int[] compassMargins = new int[4];
    private int logoGravity;
    private int attributionGravity;
    boolean gesturesEnabled = true;

    public void setLogoMargins(int left, int top, int right, int bottom) {
        logoMargins = new int[]{left, top, right, bottom};
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        attributionMargins = new int[]{left, top, right, bottom};
    }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        compassMargins = new int[]{left, top, right, bottom};
    }

    public void setLogoGravity(int gravity) {
        logoGravity = gravity;
    }

    public void setAttributionGravity(int gravity) {
        attributionGravity = gravity;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
