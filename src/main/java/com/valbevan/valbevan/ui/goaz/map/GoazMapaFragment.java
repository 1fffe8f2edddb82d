/*
 * Hosts a Mapbox map whose setup is driven by the inherited configuration object. When the map is
 * ready it can move the camera to configured bounds and then loads the configured style. Once the
 * style has loaded it creates the symbol manager, starts the location engine and the location puck
 * if enabled, and then either locks gestures or registers the camera listeners. Camera moves,
 * camera idle and location fixes are passed on to the optional GoazMapaImpListener, and accurate
 * fixes are stored through LoginInfoUtils. Almost every public method catches its own exceptions
 * and prints the stack trace, so a failure leaves the map as it was instead of crashing.
 */
package com.valbevan.valbevan.ui.goaz.map;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MapBoxUtils;
import com.valbevan.valbevan.utils.commons.CommonValues;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import goaz.social.CollectionsUtils;
import goaz.social.DimensionUtils;
import goaz.social.GpsUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * One instance registers itself for camera events, location-engine results, style loading and
 * symbol clicks. The map, mapboxMap and mConfiguracionMapa fields are not declared in this class,
 * so they come from GoazSupportMapFragment.
 */
public class GoazMapaFragment extends GoazSupportMapFragment implements MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveStartedListener, LocationEngineCallback<LocationEngineResult>,
        Style.OnStyleLoaded, OnSymbolClickListener {
    /**
     * Set only by setupMotorLocalizacion from the result of iniciarMotorLocalizacion.
     * pararMotorLocalizacion does not reset it.
     */
    private boolean motorIniciado;
    /**
     * Created lazily on the first successful start and reused after that. pararMotorLocalizacion
     * sets it back to null, and from then on onStart does not request updates.
     */
    private LocationEngine locationEngine;
    private TextView mZoomTextView;
    /**
     * Null until onStyleLoaded runs, so limpiarMapa and deleteSymbol depend on the style having
     * loaded.
     */
    protected SymbolManager mSymbolManager;
    protected GoazMapaImpListener mGoazMapaListener;
    protected Symbol mSymbolSelected;

    /**
     * The camera is moved to the bounds, with zero padding, before the style is requested, so the
     * map opens on the configured area. Passing this as the callback makes onStyleLoaded continue
     * the setup.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap map) {
        super.onMapReady(map);
        Timber.d("");
        if (mConfiguracionMapa.tieneBounds()) {
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mConfiguracionMapa.getBounds(), 0));
        }
        mapboxMap.setStyle(mConfiguracionMapa.getEstilo(), this);
    }

    /**
     * Order matters here: the symbol manager and the location component both take
     * mapboxMap.getStyle(), so they can only be set up after loading. When the map is locked, the
     * camera listeners are never added, so onCameraIdle and onCameraMoveStarted are never passed
     * on. The finally block calls the listener's onMapReady even if setup failed part way, and a
     * nested try keeps a listener error to a printed stack trace.
     */
    @Override
    public void onStyleLoaded(@NonNull Style style) {
        try {
            Timber.d("");
            createSymbolManager();
            if (mConfiguracionMapa.isMotorLocalizacion()) {
                setupMotorLocalizacion();
            }
            if (mConfiguracionMapa.isComponenteLocalizacion()) {
                setupLocationComponent();
            }
            if (mConfiguracionMapa.isBloqueado()) {
                deshabilitar();
            } else {
                setupMapListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (mGoazMapaListener != null) mGoazMapaListener.onMapReady();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overlap is allowed for both icons and text, so symbols at the same spot are all drawn. Each
     * icon is translated by -9 on the y axis. Clicks go to onAnnotationClick. If construction
     * fails, mSymbolManager stays null.
     */
    private void createSymbolManager() {
        try {
            mSymbolManager = new SymbolManager(map, mapboxMap, mapboxMap.getStyle());
            mSymbolManager.addClickListener(this);
            mSymbolManager.setIconAllowOverlap(true);
            mSymbolManager.setTextAllowOverlap(true);
            mSymbolManager.setIconTranslate(new Float[]{0f, -9f});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupMapListeners() {
        mapboxMap.addOnCameraMoveStartedListener(this);
        mapboxMap.addOnCameraIdleListener(this);
    }

    /**
     * The flag makes repeated style loads start the engine only once. A failed start, caused by a
     * missing permission or GPS being off, leaves the flag false so the next call tries again.
     */
    private void setupMotorLocalizacion() {
        if (!motorIniciado) {
            motorIniciado = iniciarMotorLocalizacion();
        }
    }

    /**
     * Does nothing when the location permissions are missing. Otherwise it activates the component
     * on the current style, turns it on, draws it in COMPASS mode and tints the accuracy circle,
     * foreground and bearing with the accent colours.
     */
    @SuppressLint("MissingPermission")
    public void setupLocationComponent() {
        try {
            if (EasyPermissions.hasPermissions(getContext(), CommonValues.PERMISOS_LOCALIZACION)) {
                LocationComponent locationComponent = mapboxMap.getLocationComponent();
                locationComponent.activateLocationComponent(getContext(), mapboxMap.getStyle());
                locationComponent.setLocationComponentEnabled(true);
                locationComponent.setRenderMode(RenderMode.COMPASS);
                locationComponent.applyStyle(LocationComponentOptions.builder(getContext())
                        .accuracyColor(ContextCompat.getColor(getContext(), R.color.colorAccent_semi))
                        .foregroundTintColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                        .bearingTintColor(ContextCompat.getColor(getContext(), R.color.colorAccent)).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both the permissions and GPS to be on. Every successful call requests updates again
     * with this as the callback, using an interval of 60 * 1000 = 60000 ms. It returns true only
     * when that request was made, and false on any exception.
     */
    @SuppressLint("MissingPermission")
    public boolean iniciarMotorLocalizacion() {
        try {
            if (EasyPermissions.hasPermissions(getContext(), CommonValues.PERMISOS_LOCALIZACION) && GpsUtils.isGpsActivado(getContext())) {
                Timber.d("Permisos activados y gps activado");
                if (locationEngine == null) {
                    locationEngine = LocationEngineProvider.getBestLocationEngine(getContext());
                }
                LocationEngineRequest request = new LocationEngineRequest.Builder(60 * 1000).build();
                locationEngine.requestLocationUpdates(request, this, null);
                return true;
            }
            Timber.d("Permisos no activados o gps desactivado");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMotorIniciado() {
        return motorIniciado;
    }

    /**
     * Removes this callback and drops the engine, so a later iniciarMotorLocalizacion call builds
     * a new one.
     */
    public void pararMotorLocalizacion() {
        try {
            if (locationEngine != null) {
                locationEngine.removeLocationUpdates(this);
                locationEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every symbol held by the symbol manager by passing its annotations as a list.
     * Polylines added with pintarPolylines are not managed by it and are left in place. If the
     * manager is null, the exception is caught and printed.
     */
    public void limpiarMapa() {
        Timber.d("");
        try {
            mSymbolManager.delete(CollectionsUtils.asList(mSymbolManager.getAnnotations()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Camaras

    public void animarCamara(double lat, double lng, double zoom, int... duration) {
        // Animates while keeping the current tilt and bearing. A zoom of 0 or less keeps the
        // current zoom. A zoom below 13 is used as given, and 13 or more becomes 14: for example,
        // 12 gives 12, 13 gives 14 and 17 gives 14. Without a duration argument the animation
        // takes 5000 ms.
        try {
            if (mapboxMap == null) return;
            CameraPosition cameraPosition = mapboxMap.getCameraPosition();
            CameraPosition.Builder builder = new CameraPosition.Builder().target(new LatLng(lat, lng));
            if (zoom <= 0) {
                builder = builder.zoom(mapboxMap.getCameraPosition().zoom);
            } else {
                builder = builder.zoom(zoom < 13 ? zoom : 14);
            }
            builder.tilt(cameraPosition.tilt);
            builder.bearing(cameraPosition.bearing);
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), duration.length > 0 ? duration[0] : 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moverCamara(double lat, double lng, double zoom) {
        // Moves instantly with no animation. A zoom of 0 or less keeps the current zoom, and any
        // positive zoom is used exactly as given.
        try {
            if (mapboxMap == null) return;
            CameraPosition.Builder builder = new CameraPosition.Builder().target(new LatLng(lat, lng));
            if (zoom <= 0) {
                builder = builder.zoom(mapboxMap.getCameraPosition().zoom);
            } else if (zoom > 0) {
                builder = builder.zoom(zoom);
            } else if (zoom < 13) {
                builder = builder.zoom(14);
            }
            CameraPosition cameraPosition = builder.build();
            Timber.d("LatLng: " + lat + ", " + lng + ", Zoom: " + cameraPosition.zoom);
            mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Otros

    public void pintarPolylines(PolylineOptions polylineOptions) {
        // Draws through the map's own annotation API rather than mSymbolManager, so limpiarMapa
        // does not remove it.
        try {
            mapboxMap.addPolyline(polylineOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LatLngBounds getVisibleBounds() {
        // Returns null when the map is not ready or the projection throws. onCameraIdle and
        // isInsideBound both treat null as having no visible region.
        try {
            if (mapboxMap == null) return null;
            return mapboxMap.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads from the map's location component, not from locationEngine, so it only has data after
     * setupLocationComponent has activated the component.
     */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        return mapboxMap != null ? mapboxMap.getLocationComponent().getLastKnownLocation() : null;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onCameraIdle() {
        // The visible bounds are computed twice, and the second result is the one sent to the
        // listener.
        if (getVisibleBounds() == null) return;
        if (mGoazMapaListener != null) mGoazMapaListener.onCamaraMovida(getVisibleBounds());
    }

    public void setGoazMapaListener(GoazMapaImpListener goazMapaListener) {
        mGoazMapaListener = goazMapaListener;
    }

    /**
     * Returns 0 when there is no map or camera position, which callers cannot tell apart from a
     * real zoom of 0.
     */
    public double getZoom() {
        if (mapboxMap != null && mapboxMap.getCameraPosition() != null)
            return mapboxMap.getCameraPosition().zoom;
        else return 0;
    }

    /**
     * A null or empty style is ignored. Without force, the reload is skipped when the current
     * style URL matches, ignoring case. This setStyle call passes no callback, so onStyleLoaded
     * does not run for the new style.
     */
    public void setEstilo(String estilo, boolean force) {
        try {
            Timber.d("Estilo: %s", estilo);
            if (!TextUtils.isEmpty(estilo)) {
                if (force || !mapboxMap.getStyle().getUrl().equalsIgnoreCase(estilo)) {
                    mapboxMap.setStyle(estilo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        Timber.d("La cámara se ha empezado a mover, razón: %s", reason);
        if (mGoazMapaListener != null) mGoazMapaListener.onCameraMoveStarted(reason);
    }

    /**
     * Animated fit with the same padding, in pixels, on all four sides.
     */
    public void ajustarBounds(LatLngBounds latLngBounds, int padding) {
        try {
            Timber.d("Centro: " + latLngBounds.getCenter().toString() + ", Padding: " + padding);
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The padding is 80dp, converted to pixels, on the left, top and right, and verticalPadding
     * only at the bottom. A null trace does nothing. For 1000 or more points, only the first and
     * last points are included to keep the bounds cheap, so the fit covers just the trace's
     * endpoints.
     */
    public void ajustarBounds(int verticalPadding, @Nullable PolylineOptions trace) {
        try {
            Timber.d("ajustarBounds() -> height = %s", verticalPadding);
            if (trace == null) return;
            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            if (trace.getPoints().size() < 1000) {
                latLngBounds.includes(trace.getPolyline().getPoints());
            } else {
                latLngBounds.include(trace.getPolyline().getPoints().get(0));
                latLngBounds.include(trace.getPolyline().getPoints().get(trace.getPolyline().getPoints().size() - 1));
            }
            int paddingNormal = DimensionUtils.convertDpToPixelInt(80f, getContext());
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), paddingNormal, paddingNormal, paddingNormal, verticalPadding));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A bounding box on the collection wins when present. Otherwise each feature's geometry is
     * cast to Point, and a non-point geometry throws, which is caught, so the camera does not
     * move. A null or empty feature list does nothing.
     */
    public void ajustarBounds(@Nullable FeatureCollection featureCollection, int padding) {
        if (featureCollection == null) return;
        try {
            BoundingBox bbox = featureCollection.bbox();
            if (bbox != null) {
                ajustarBounds(new LatLngBounds.Builder().include(new LatLng(bbox.northeast().latitude(), bbox.northeast().longitude()))
                        .include(new LatLng(bbox.southwest().latitude(), bbox.southwest().longitude())).build(), padding);
                return;
            }

            List<Feature> features = featureCollection.features();
            if (features != null && features.size() != 0) {
                // Bounds built from a single point have no extent, so the single-feature branch
                // widens that point with MapBoxUtils.getBounds(point, 500) instead.
                if (features.size() > 1) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Feature item : features) {
                        Point point = (Point) item.geometry();
                        builder.include(new LatLng(point.latitude(), point.longitude()));
                    }
                    ajustarBounds(builder.build(), padding);
                } else {
                    Point point = (Point) features.get(0).geometry();
                    ajustarBounds(MapBoxUtils.getBounds(new LatLng(point.latitude(), point.longitude()), 500), padding);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    @Override
    public void onSuccess(LocationEngineResult result) {
        // The listener is told about every fix that passes isValidLocation, but only fixes with an
        // accuracy of 100 or less are stored. For example, a fix with accuracy 35 is passed on and
        // saved, while one with accuracy 150 is passed on but not saved.
        try {
            Location location = result.getLastLocation();
            if (location != null && isValidLocation(location)) {
                if (mGoazMapaListener != null) mGoazMapaListener.onLocationChanged(location);
                Timber.d("Nuva localización obtenida: %s", location.toString());
                if (location.getAccuracy() > 100) {
                    return;
                }
                LoginInfoUtils.setUltimaLocalizacion(getContext(), location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        // Failures are only printed, and updates stay requested.
        exception.printStackTrace();
    }

    /**
     * Rejects any fix whose latitude or longitude is exactly 0. For example, (0, 2.1) is rejected
     * even though the longitude is non-zero.
     */
    private boolean isValidLocation(Location location) {
        return !(location.getLatitude() == 0 || location.getLongitude() == 0);
    }

    //region Ajustes de UI

    public void alejar() {
        // Zooms out by one level with no animation. acercar does the same in the other direction.
        try {
            mapboxMap.moveCamera(CameraUpdateFactory.zoomOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void acercar() {
        try {
            mapboxMap.moveCamera(CameraUpdateFactory.zoomIn());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The left margin is fixed at 16dp converted to pixels. paddingTop is used as pixels exactly
     * as given.
     */
    public void setCompassMargin(int paddingTop) {
        try {
            if (mapboxMap != null) {
                mapboxMap.getUiSettings().setCompassMargins(DimensionUtils.convertDpToPixelInt(16f, getContext()), paddingTop, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The logo and the attribution share one gravity. The logo gets an 8dp top margin and a 32dp
     * right margin.
     */
    public void setAttributionGravitiy(int gravity) {
        try {
            mapboxMap.getUiSettings().setLogoGravity(gravity);
            mapboxMap.getUiSettings().setAttributionGravity(gravity);
            mapboxMap.getUiSettings().setLogoMargins(0, DimensionUtils.convertDpToPixelInt(8f, getContext()), DimensionUtils.convertDpToPixelInt(32f, getContext()), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deshabilitar() {
        // Only user gestures are turned off, so camera calls made from code still move the map.
        // habilitar turns the gestures back on.
        try {
            Timber.d("Desahbilitando todos los gestos sobre el mapa: rotación, gestos, elevación, etc");
            mapboxMap.getUiSettings().setAllGesturesEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void habilitar() {
        try {
            Timber.d("Habilitando los gestos sobre el mapa: rotación, gestos, elevación, etc");
            mapboxMap.getUiSettings().setAllGesturesEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mostrarUltimaLocalizacionUsuario(boolean animar) {
        // The stored location is the one written by onSuccess. Animating asks animarCamara for
        // zoom 14, which its clamp keeps at 14, while the instant move passes 0 and so keeps the
        // current zoom. Any exception, for example when no location is stored, is only printed.
        try {
            Location ultimaLocalizacion = LoginInfoUtils.getUltimaLocalizacion(getContext());
            if (animar) {
                animarCamara(ultimaLocalizacion.getLatitude(), ultimaLocalizacion.getLongitude(), 14);
            } else {
                moverCamara(ultimaLocalizacion.getLatitude(), ultimaLocalizacion.getLongitude(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPaddingBottom(int paddingBottom) {
        // setPadding sets all four sides, so the left, top and right padding go back to 0 each
        // time.
        try {
            if (mapboxMap != null)
                mapboxMap.setPadding(0, 0, 0, paddingBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    @Override
    @SuppressLint("MissingPermission")
    public void onStart() {
        // Updates are requested again only when an engine already exists. The first request is
        // made in onStyleLoaded, and after pararMotorLocalizacion the engine is null, so nothing
        // is requested.
        super.onStart();
        try {
            if (mConfiguracionMapa.isMotorLocalizacion() && locationEngine != null) {
                LocationEngineRequest request = new LocationEngineRequest.Builder(60 * 1000).build();
                locationEngine.requestLocationUpdates(request, this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Removes updates but keeps the engine, so onStart can resume them.
        super.onStop();
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed and the symbol manager is destroyed before super.onDestroyView,
        // while the map objects are still available.
        if (mapboxMap != null) {
            mapboxMap.removeOnCameraMoveStartedListener(this);
            mapboxMap.removeOnCameraIdleListener(this);
        }
        if (mSymbolManager != null) mSymbolManager.onDestroy();
        super.onDestroyView();
    }

    public void aplicarConfiguracion() {
        // Forces a style reload even when the URL is unchanged. A configured centre takes priority
        // over configured bounds, and the bounds fit uses zero padding.
        try {
            setEstilo(mConfiguracionMapa.getEstilo(), true);
            if (mConfiguracionMapa.tieneCentro()) {
                moverCamara(mConfiguracionMapa.getCentro().getLatitude(), mConfiguracionMapa.getCentro().getLongitude(), mConfiguracionMapa.getZoom());
            } else if (mConfiguracionMapa.tieneBounds()) {
                ajustarBounds(mConfiguracionMapa.getBounds(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInsideBound(@Nullable Location location) {
        // Returns false for a null location, for a missing visible region, and for points outside
        // the region.
        if (location == null) return false;
        LatLngBounds visibleBounds = getVisibleBounds();
        return visibleBounds != null && visibleBounds.contains(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onAnnotationClick(Symbol symbol) {
        Timber.d("Symbol %s", symbol);
    }

    public void deleteSymbol(Symbol symbol) {
        // Not wrapped in a try, so it throws if the symbol manager has not been created yet.
        mSymbolManager.delete(symbol);
    }

    /**
     * Caps the zoom the camera may reach. resetZoomMaxLevel puts the cap back to 25.5.
     */
    public void setZoomMaxLevel(int zoom) {
        try {
            if (mapboxMap != null)
                mapboxMap.setMaxZoomPreference(zoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetZoomMaxLevel() {
        try {
            if (mapboxMap != null)
                mapboxMap.setMaxZoomPreference(25.5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits where the camera target may go, and does nothing when the map is null.
     */
    public void restricCameraBounds(LatLngBounds latLngBounds) {
        if (mapboxMap != null)
            mapboxMap.setLatLngBoundsForCameraTarget(latLngBounds);
    }

    public boolean isCameraMovidaManualmente(int reason) {
        // True only for REASON_API_GESTURE, the reason Mapbox reports for a move started by a user
        // gesture.
        return reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE;
    }

    /**
     * Callbacks for map readiness, a new location, the camera stopping with its visible bounds,
     * and a camera move starting with its reason code.
     */
    public interface GoazMapaListener {
        void onMapReady();

        void onLocationChanged(Location location);

        void onCamaraMovida(LatLngBounds latLngBounds);

        void onCameraMoveStarted(int reason);
    }

    // Shows the current zoom level in the zoom text view once the camera stops
    static class ZoomTextListener implements MapboxMap.OnCameraIdleListener {

        /**
         * Keeps a strong reference to the fragment so it can read its zoom and text view.
         */
        final GoazMapaFragment fragment;

        ZoomTextListener(GoazMapaFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCameraIdle() {
            try {
                fragment.mZoomTextView.setText("Zoom ".concat(String.format("%.2f", fragment.getZoom())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
