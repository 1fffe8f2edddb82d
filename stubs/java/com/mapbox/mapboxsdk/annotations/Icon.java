/* Stand-in for the Mapbox Maps SDK's marker Icon (the served SDK needs a native renderer): an id and its bitmap. */
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

public final class Icon {

    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }
}
