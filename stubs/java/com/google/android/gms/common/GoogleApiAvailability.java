/* Stand-in for Play services' GoogleApiAvailability (play-services-base; the Play services program
 * isn't here): it reports the services missing, so Mapbox's LocationEngineProvider falls back to
 * Android's LocationManager. */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
