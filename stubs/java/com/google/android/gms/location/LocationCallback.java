/* Stand-in for Play services' LocationCallback (the Play services program isn't here). */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
