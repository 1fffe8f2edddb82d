/* Stand-in for Play services' LocationSettingsStatusCodes (the Play services program isn't here):
 * the common codes, RESOLUTION_REQUIRED among them. */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
