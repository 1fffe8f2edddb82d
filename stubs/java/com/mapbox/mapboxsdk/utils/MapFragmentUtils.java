/* Stand-in for the Mapbox Maps SDK's MapFragmentUtils (the served SDK needs a native renderer). */
package com.mapbox.mapboxsdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class MapFragmentUtils {

    /** Nothing here passes options through fragment arguments, so this gives the defaults. */
    public static MapboxMapOptions resolveArgs(@NonNull Context context, @Nullable Bundle args) {
        return new MapboxMapOptions();
    }
}
