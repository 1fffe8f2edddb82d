/* Stand-in for the Mapbox Maps SDK's Projection (the served SDK needs a native renderer): Web Mercator with 512 px tiles, north up, from the camera and view size. */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {

    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    Projection(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    public PointF toScreenLocation(@NonNull LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = worldSize(camera.zoom);
        PointF center = center();
        return new PointF((float) (center.x + (x(location.getLongitude()) - x(camera.target.getLongitude())) * scale),
                (float) (center.y + (y(location.getLatitude()) - y(camera.target.getLatitude())) * scale));
    }

    public LatLng fromScreenLocation(@NonNull PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = worldSize(camera.zoom);
        PointF center = center();
        double x = x(camera.target.getLongitude()) + (point.x - center.x) / scale;
        double y = y(camera.target.getLatitude()) + (point.y - center.y) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreenLocation(new PointF(0, 0));
        LatLng southEast = fromScreenLocation(new PointF(width(), height()));
        return new VisibleRegion(LatLngBounds.from(northWest.getLatitude(), southEast.getLongitude(),
                southEast.getLatitude(), northWest.getLongitude()));
    }

    /** The view's size, or the screen's while the view is not laid out. */
    int width() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : metrics().widthPixels;
    }

    int height() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : metrics().heightPixels;
    }

    /** Pixels spanned by the whole world at this zoom. */
    double worldSize(double zoom) {
        return 512 * metrics().density * Math.pow(2, zoom);
    }

    private DisplayMetrics metrics() {
        return mapView.getResources().getDisplayMetrics();
    }

    /** The camera target sits in the middle of the area the map padding leaves. */
    private PointF center() {
        int[] padding = mapboxMap.padding;
        return new PointF(padding[0] + (width() - padding[0] - padding[2]) / 2f,
                padding[1] + (height() - padding[1] - padding[3]) / 2f);
    }

    /** Longitude to 0..1 from the antimeridian eastwards. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0..1 from the north edge southwards. */
    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }
}
