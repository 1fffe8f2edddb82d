/* Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (the served SDK needs a native renderer). */
package com.mapbox.mapboxsdk.maps;

import android.support.annotation.NonNull;

public interface OnMapReadyCallback {

    void onMapReady(@NonNull MapboxMap mapboxMap);
}
