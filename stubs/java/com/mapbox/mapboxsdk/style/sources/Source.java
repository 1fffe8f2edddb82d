/* Stand-in for the Mapbox Maps SDK's style Source (the served SDK needs a native renderer). */
package com.mapbox.mapboxsdk.style.sources;

import android.support.annotation.NonNull;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
