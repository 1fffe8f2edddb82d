/* Stand-in for the Mapbox Maps SDK's Mapbox entry point (the served SDK needs a native renderer): keeps the context and token. */
package com.mapbox.mapboxsdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Mapbox {

    private static Mapbox INSTANCE;

    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(@NonNull Context context, @Nullable String accessToken) {
        INSTANCE = new Mapbox(context.getApplicationContext(), accessToken);
        return INSTANCE;
    }
}
