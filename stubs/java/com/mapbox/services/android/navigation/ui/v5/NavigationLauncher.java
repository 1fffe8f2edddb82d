/* Stand-in for Mapbox navigation UI's NavigationLauncher (navigation needs a native navigator that isn't served): starts nothing and logs the request. */
package com.mapbox.services.android.navigation.ui.v5;

import android.app.Activity;
import android.util.Log;

public class NavigationLauncher {

    private static final String TAG = "NavigationLauncher";

    public static void startNavigation(Activity activity, NavigationLauncherOptions options) {
        Log.i(TAG, "No navigator here; route of " + (options.directionsRoute != null ? options.directionsRoute.distance() : null) + " m not started");
    }
}
