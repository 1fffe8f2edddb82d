/*
 * Hosts a Mapbox MapView in a support Fragment and forwards each Fragment lifecycle call to it. A
 * ConfiguracionMapa, either set through setConfiguracion before the view is created or a default
 * built in onCreate, sets the initial camera. onViewCreated then starts the view and asks for the
 * map asynchronously; onMapReady stores the MapboxMap, which stays null until then and again after
 * onDestroyView, so subclasses check isReady or null before using it.
 */
package com.valbevan.valbevan.ui.goaz.map;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.utils.MapFragmentUtils;

import goaz.social.DimensionUtils;

import timber.log.Timber;

public abstract class GoazSupportMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Created in onCreateView and set to null in onDestroyView.
     */
    protected MapView map;

    protected MapboxMap mapboxMap;

    protected ConfiguracionMapa mConfiguracionMapa;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a configuration passed in through setConfiguracion before creation; only builds a
        // default when there is none.
        if (mConfiguracionMapa == null) {
            mConfiguracionMapa = ConfiguracionMapa.newBuilder().build();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();

        // create map
        MapboxMapOptions options = MapFragmentUtils.resolveArgs(context, getArguments());
        // Texture mode renders the map into a TextureView; the compass is pinned to the top-start
        // corner.
        options.textureMode(true);
        options.compassGravity(Gravity.TOP | Gravity.START);

        int margenBrujula = DimensionUtils.convertDpToPixelInt(16f, getContext());
        // Margins are left, top, right, bottom, so the compass sits 16dp in from both the start
        // and top edges.
        options.compassMargins(new int[]{
                margenBrujula,
                margenBrujula,
                0, 0
        });

        // A configured center takes priority over bounds; with bounds only their center is used,
        // together with the configured tilt and zoom, and with neither the options from the
        // arguments are left as they are.
        if (mConfiguracionMapa.tieneCentro()) {
            Timber.i("Configuración tiene centro");
            LatLng centro = mConfiguracionMapa.getCentro();
            options.camera(new CameraPosition.Builder()
                    .target(new LatLng(centro.getLatitude(), centro.getLongitude())) // Sets the new camera position
                    .tilt(mConfiguracionMapa.getInclinacion())
                    .zoom(mConfiguracionMapa.getZoom())
                    .build());
        } else if (mConfiguracionMapa.tieneBounds()) {
            Timber.i("Configuración tiene bound, aplicar al cargarse mapa");
            LatLng center = mConfiguracionMapa.getBounds().getCenter();
            options.camera(new CameraPosition.Builder()
                    .target(new LatLng(center.getLatitude(), center.getLongitude())) // Sets the new camera position
                    .tilt(mConfiguracionMapa.getInclinacion())
                    .zoom(mConfiguracionMapa.getZoom())
                    .build());
        }

        map = new MapView(context, options);

        return map;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView must get onCreate before getMapAsync; onMapReady arrives later, not during
        // this call.
        map.onCreate(savedInstanceState);
        map.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onStart() {
        super.onStart();
        map.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // map can already be null here after onDestroyView, unlike in onStart, onResume, onPause
        // and onStop.
        if (map != null) {
            map.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        map.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (map != null) {
            map.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the native map with the view; both references are dropped so a later view
        // creates a fresh MapView and MapboxMap.
        map.onDestroy();
        map = null;
        mapboxMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the configuration means a later onCreate on this instance builds a default one.
        mConfiguracionMapa = null;
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public boolean isReady() {
        // True only once the map has arrived and its style is loaded.
        return mapboxMap != null &&
                mapboxMap.getStyle() != null;
    }

    public void setAttributionMargins(@Px int izquierda,
                                      @Px int arriba,
                                      @Px int derecha,
                                      @Px int abajo){
        try {
            if (mapboxMap != null){
                mapboxMap.getUiSettings().setLogoMargins(izquierda, arriba, derecha, abajo);
                // The attribution's left margin is twelve times the logo's: 8 px gives the logo 8
                // and the attribution 96; the other margins match the logo's.
                mapboxMap.getUiSettings().setAttributionMargins(izquierda * 12, arriba, derecha, abajo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only takes effect on the camera if called before onCreateView reads it.
     */
    public void setConfiguracion(ConfiguracionMapa configuracion) {
        mConfiguracionMapa = configuracion;
    }
}
