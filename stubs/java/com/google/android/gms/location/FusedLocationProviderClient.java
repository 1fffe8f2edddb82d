/* Stand-in for Play services' FusedLocationProviderClient (the Play services program isn't here): the
 * fixes come from Android's LocationManager (GPS for high accuracy, otherwise network), which
 * Robolectric's ShadowLocationManager can feed. */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager mLocationManager;
    private final Map<LocationCallback, LocationListener> mListeners = new HashMap<>();

    public FusedLocationProviderClient(@NonNull Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The callback is removed after the request's number of updates. A null looper delivers on the
     * calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, @Nullable Looper looper) {
        LocationListener listener = new LocationListener() {
            private int mUpdates;

            @Override
            public void onLocationChanged(Location location) {
                if (++mUpdates >= request.mNumUpdates) removeLocationUpdates(callback);
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        mListeners.put(callback, listener);
        String provider = request.mPriority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        mLocationManager.requestLocationUpdates(provider, request.mInterval, request.mSmallestDisplacement,
                listener, looper != null ? looper : Looper.myLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = mListeners.remove(callback);
        if (listener != null) mLocationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
