/* Stand-in for the Mapbox Maps SDK's LocationComponent (the served SDK needs a native renderer): keeps its state and the last location its location engine reports. */
package com.mapbox.mapboxsdk.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponent {

    private LocationEngine locationEngine;
    private boolean enabled;
    private boolean started = true;
    private int renderMode = RenderMode.NORMAL;
    private LocationComponentOptions options;
    private Location lastLocation;
    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result.getLastLocation() != null) lastLocation = result.getLastLocation();
        }

        @Override
        public void onFailure(@NonNull Exception exception) {
        }
    };

    /** Uses the best location engine for the context; the caller holds the location permission. */
    public void activateLocationComponent(@NonNull Context context, @NonNull Style style) {
        locationEngine = LocationEngineProvider.getBestLocationEngine(context);
        updateEngine();
    }

    /** Updates are requested while enabled and the map is started. */
    public void setLocationComponentEnabled(boolean enabled) {
        this.enabled = enabled;
        updateEngine();
    }

    /**
     * The mode is only stored and nothing is drawn, whereas the SDK redraws the user location puck
     * in the new mode.
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /**
     * Likewise only stored, where the SDK restyles the puck at once.
     */
    public void applyStyle(@NonNull LocationComponentOptions options) {
        this.options = options;
    }

    @Nullable
    public Location getLastKnownLocation() {
        return lastLocation;
    }

    public void onStart() {
        started = true;
        updateEngine();
    }

    public void onStop() {
        started = false;
        updateEngine();
    }

    @SuppressLint("MissingPermission")
    private void updateEngine() {
        if (locationEngine == null) return;
        locationEngine.removeLocationUpdates(callback);
        if (enabled && started) {
            locationEngine.getLastLocation(callback);
            locationEngine.requestLocationUpdates(new LocationEngineRequest.Builder(1000).build(), callback, Looper.getMainLooper());
        }
    }
}
