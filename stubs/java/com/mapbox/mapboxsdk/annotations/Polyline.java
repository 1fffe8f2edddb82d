/* Stand-in for the Mapbox Maps SDK's Polyline (the served SDK needs a native renderer): the points and look of a drawn line. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points = new ArrayList<>();
    private int color;
    private float width;
    private float alpha = 1f;

    public List<LatLng> getPoints() {
        return points;
    }

    void addPoint(LatLng point) {
        points.add(point);
    }

    void setColor(int color) {
        this.color = color;
    }

    void setWidth(float width) {
        this.width = width;
    }

    void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
