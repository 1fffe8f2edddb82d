/* Stand-in for the Mapbox Maps SDK's MapboxMap (the served one drives a native GL renderer): keeps camera, style, annotations and listeners in memory and calls the callbacks. */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double maxZoom = 25.5;
    private LatLngBounds targetBounds;
    private Style style;
    /** Left, top, right, bottom in pixels. */
    int[] padding = new int[4];
    private PointF touchPoint;
    private boolean dragging;

    MapboxMap(MapView mapView, MapboxMapOptions options) {
        this.mapView = mapView;
        this.projection = new Projection(mapView, this);
        if (options.getCamera() != null) {
            jumpTo(options.getCamera());
        }
    }

    //region Style

    /** Null until a style is set. */
    @Nullable
    public Style getStyle() {
        return style;
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    /** The new style starts empty; the callback runs at once. */
    public void setStyle(String uri, @Nullable Style.OnStyleLoaded callback) {
        style = new Style(uri);
        if (callback != null) callback.onStyleLoaded(style);
    }

    //endregion

    //region Camera

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Listeners hear of the move only when the camera actually changes. */
    public void moveCamera(@NonNull CameraUpdate update) {
        CameraPosition previous = cameraPosition;
        CameraPosition next = limit(update.getCameraPosition(this));
        if (next.equals(previous)) return;
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_API_ANIMATION);
        cameraPosition = next;
        notifyIdle();
    }

    /** No frames are drawn, so the camera lands at once. */
    public void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and the camera lands at once, where the SDK animates over
     * durationMs.
     */
    public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** Centre of the bounds, at the largest zoom that fits them inside the view less the padding (left, top, right, bottom). */
    @NonNull
    public CameraPosition getCameraForLatLngBounds(@NonNull LatLngBounds bounds, @NonNull int[] padding) {
        double width = Math.max(1, projection.width() - padding[0] - padding[2]);
        double height = Math.max(1, projection.height() - padding[1] - padding[3]);
        double spanX = Projection.x(bounds.getLonEast()) - Projection.x(bounds.getLonWest());
        double spanY = Projection.y(bounds.getLatSouth()) - Projection.y(bounds.getLatNorth());
        double unit = projection.worldSize(0);
        double zoom = Math.log(Math.min(width / (spanX * unit), height / (spanY * unit))) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), Math.max(0, Math.min(maxZoom, zoom)), cameraPosition.tilt, cameraPosition.bearing);
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds latLngBounds) {
        targetBounds = latLngBounds;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    /** Fills unset values from the current camera and keeps zoom and target within the limits set. */
    private CameraPosition limit(CameraPosition position) {
        LatLng target = position.target != null ? position.target : cameraPosition.target;
        if (targetBounds != null) {
            target = new LatLng(Math.max(targetBounds.getLatSouth(), Math.min(targetBounds.getLatNorth(), target.getLatitude())),
                    Math.max(targetBounds.getLonWest(), Math.min(targetBounds.getLonEast(), target.getLongitude())));
        }
        double zoom = position.zoom == -1 ? cameraPosition.zoom : Math.max(0, Math.min(maxZoom, position.zoom));
        return new CameraPosition(target, zoom,
                position.tilt == -1 ? cameraPosition.tilt : position.tilt,
                position.bearing == -1 ? cameraPosition.bearing : position.bearing);
    }

    private void jumpTo(CameraPosition position) {
        cameraPosition = limit(position);
    }

    private void notifyMoveStarted(int reason) {
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveStartedListeners)) {
            listener.onCameraMoveStarted(reason);
        }
    }

    private void notifyIdle() {
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    //endregion

    //region Listeners

    public void addOnCameraMoveStartedListener(@NonNull OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(@NonNull OnCameraMoveStartedListener listener) {
        moveStartedListeners.remove(listener);
    }

    public void addOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        idleListeners.remove(listener);
    }

    /** Listeners are asked in the order added until one consumes the click. */
    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        clickListeners.remove(listener);
    }

    //endregion

    //region Annotations and features

    public Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
        Polyline polyline = polylineOptions.getPolyline();
        polylines.add(polyline);
        return polyline;
    }

    /** A copy, so the caller may remove while iterating. */
    @NonNull
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void removePolyline(@NonNull Polyline polyline) {
        polylines.remove(polyline);
    }

    public Marker addMarker(@NonNull MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        return marker;
    }

    /**
     * The point features of the GeoJSON sources behind the given layers that fall inside the
     * screen box, for layers shown at the current zoom.
     */
    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull RectF coordinates, @Nullable String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null || layerIds == null) return found;
        RectF box = new RectF(coordinates);
        box.sort();
        for (String id : layerIds) {
            Layer layer = style.getLayer(id);
            if (layer == null || cameraPosition.zoom < layer.getMinZoom() || cameraPosition.zoom >= layer.getMaxZoom()
                    || !(style.getSource(layer.getSourceId()) instanceof GeoJsonSource)) continue;
            for (Feature feature : ((GeoJsonSource) style.getSource(layer.getSourceId())).querySourceFeatures(null)) {
                // Only point geometries count, tested at their exact screen position with no layer
                // filter; the SDK also returns lines and polygons and hits the drawn extent of
                // features that pass the layer's filter.
                if (!(feature.geometry() instanceof Point)) continue;
                Point point = (Point) feature.geometry();
                PointF screen = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                if (box.contains(screen.x, screen.y)) found.add(feature);
            }
        }
        return found;
    }

    //endregion

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @NonNull
    public Projection getProjection() {
        return projection;
    }

    @NonNull
    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    void onStart() {
        locationComponent.onStart();
    }

    void onStop() {
        locationComponent.onStop();
    }

    /** A tap goes to the click listeners; a drag past the touch slop pans the camera as a gesture. */
    boolean onTouchEvent(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        // Only one-finger taps and pans are handled; pinch zoom, rotation, tilt, fling and
        // double-tap zoom, which the SDK's gestures provide, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint = point;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchPoint == null || !uiSettings.gesturesEnabled) return true;
                float dx = point.x - touchPoint.x;
                float dy = point.y - touchPoint.y;
                if (!dragging) {
                    if (Math.hypot(dx, dy) < ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop()) return true;
                    dragging = true;
                    notifyMoveStarted(OnCameraMoveStartedListener.REASON_API_GESTURE);
                }
                PointF center = projection.toScreenLocation(cameraPosition.target);
                jumpTo(new CameraPosition.Builder().target(projection.fromScreenLocation(new PointF(center.x - dx, center.y - dy))).build());
                touchPoint = point;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    notifyIdle();
                } else if (touchPoint != null) {
                    LatLng latLng = projection.fromScreenLocation(point);
                    for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
                        if (listener.onMapClick(latLng)) break;
                    }
                }
                touchPoint = null;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) notifyIdle();
                touchPoint = null;
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }
}
