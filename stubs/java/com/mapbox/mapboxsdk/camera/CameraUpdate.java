/* Stand-in for the Mapbox Maps SDK's CameraUpdate (the served SDK needs a native renderer): works out the camera to move to. */
package com.mapbox.mapboxsdk.camera;

import android.support.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(@NonNull MapboxMap mapboxMap);
}
