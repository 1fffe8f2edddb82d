/* Stand-in for Play services' LocationServices (the Play services program isn't here). */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
