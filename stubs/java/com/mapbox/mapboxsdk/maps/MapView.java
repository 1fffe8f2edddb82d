/* Stand-in for the Mapbox Maps SDK's MapView (the served one builds a native GL renderer): a plain view that owns an in-memory MapboxMap. */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap;
    private boolean destroyed;

    public MapView(@NonNull Context context, @Nullable MapboxMapOptions options) {
        super(context);
        mapboxMap = new MapboxMap(this, options != null ? options : new MapboxMapOptions());
    }

    /**
     * The map is handed over on a later turn of the main looper once the view has been laid out
     * (the SDK's map is ready only after its surface exists), unless the view is destroyed first.
     */
    public void getMapAsync(final @NonNull OnMapReadyCallback callback) {
        Runnable ready = () -> new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.onMapReady(mapboxMap);
        });
        if (isLaidOut()) {
            ready.run();
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(android.view.View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    ready.run();
                }
            });
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
        mapboxMap.onStart();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        mapboxMap.onStop();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        mapboxMap.onStop();
    }

    /** A tap clicks the map; a drag pans it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mapboxMap.onTouchEvent(event);
    }
}
