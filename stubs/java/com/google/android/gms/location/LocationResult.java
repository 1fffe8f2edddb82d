/* Stand-in for Play services' LocationResult (the Play services program isn't here). */
package com.google.android.gms.location;

import android.location.Location;
import android.support.annotation.Nullable;

import java.util.List;

public final class LocationResult {

    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /** The newest fix, or null when there is none. */
    @Nullable
    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
