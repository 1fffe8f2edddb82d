/* Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (the served SDK needs a native renderer): the camera updates the code applies. */
package com.mapbox.mapboxsdk.camera;

import android.support.annotation.NonNull;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(@NonNull CameraPosition cameraPosition) {
        return map -> cameraPosition;
    }

    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    /** Centres on the bounds with the largest zoom that shows them inside the padded view. */
    public static CameraUpdate newLatLngBounds(@NonNull LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
    }

    public static CameraUpdate zoomIn() {
        return map -> new CameraPosition.Builder().zoom(map.getCameraPosition().zoom + 1).build();
    }

    public static CameraUpdate zoomOut() {
        return map -> new CameraPosition.Builder().zoom(Math.max(0, map.getCameraPosition().zoom - 1)).build();
    }

    public static CameraUpdate tiltTo(double tilt) {
        return map -> new CameraPosition.Builder().tilt(tilt).build();
    }
}
