/* Stand-in for Play services' LocationSettingsResponse (the Play services program isn't here). */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
