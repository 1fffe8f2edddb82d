/*
 * Shows one place on an embedded map with the toolbar titled by the place's name and subtitled
 * with the user's distance to it. The place travels as a Parcelable argument set by newInstance
 * and read in onCreate. When the child map fragment attaches, it is configured around the place
 * and given a listener that shows the place once ready, recolours the GPS menu icon when the
 * user's position enters or leaves the visible area, and fills the distance once. The GPS menu
 * action and onLocalizacionActivada drive location requests, and the navigate button hands the
 * place to TurboActivity.
 */
package com.valbevan.valbevan.ui.place.mapa;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.ui.goaz.location.GoazLocationFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.DistanceUtils;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import goaz.social.GpsUtils;

public class PlaceMapaFragment extends GoazLocationFragment {

    /**
     * Read from the "extra_place" argument in onCreate, so the fragment must be built through
     * newInstance or carry that argument.
     */
    private Place mPlace;

    private Toolbar mToolbar;

    /**
     * Assigned when the child map attaches; null before that, hence the null checks in
     * onLocalizacionActivada.
     */
    private GoazPlacesMapaFragment mMapaFragment;

    /**
     * Toolbar GPS action whose icon reflects whether the user is inside the visible map area.
     */
    private MenuItem mGpsMenuItem;
    /**
     * Set after the first successful distance, so the subtitle is computed only once per fragment.
     */
    private boolean mIsDistanceSet;

    /**
     * Stores the place under "extra_place", the key onCreate reads back.
     */
    public static Fragment newInstance(Place place) {
        Fragment fragment = new PlaceMapaFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_place", place);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlace = getArguments().getParcelable("extra_place");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_place_mapa;
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);
        setOnClickListener(view, R.id.btn_navegar, this::onNavegarClick);
    }

    @Override
    protected void setupToolbar(final Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Subtitle starts empty and is filled by mostrarDistancia on the first location fix.
        mToolbar = ToolbarConfig.newBuilder(toolbar)
                .setTitulo(mPlace.getNombre())
                .setSubtitulo("")
                .build();
    }

    @Override
    protected void setupToolbarMenu(final Menu menu) {
        super.setupToolbarMenu(menu);
        // Disabled icon only when GPS is off and no location is stored; with GPS off but a stored
        // location, the searching icon is shown.
        mGpsMenuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "")
                .setIcon(!GpsUtils.isGpsActivado(getContext()) && !LoginInfoUtils.tieneUltimaLocalizacion(getContext()) ? R.drawable.ic_location_disabled : R.drawable.ic_location_searching_24dp)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {
                        // With a stored location the map recentres on it; otherwise location
                        // updates are requested, and only when the map's location engine is not
                        // yet running.
                        if (LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {
                            mMapaFragment.mostrarUltimaLocalizacionUsuario(true);
                        } else {
                            if (!mMapaFragment.isMotorIniciado()) {
                                createLocationRequest();
                            }
                        }
                        // True marks the click as handled.
                        return true;
                    }
                })
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS); // Siempre
    }

    @Override
    public void onAttachFragment(final Fragment childFragment) {
        // Only the map child is configured; any other child fragment is ignored.
        if (childFragment instanceof GoazPlacesMapaFragment) {
            mMapaFragment = (GoazPlacesMapaFragment) childFragment;
            // Centred on the place at zoom 14 with tilt 90, the location engine and component
            // enabled, and touch interaction allowed.
            mMapaFragment.setConfiguracion(ConfiguracionMapa.newBuilder()
                    .setCentro(new LatLng(mPlace.getLatitud(), mPlace.getLongitud()))
                    .setZoom(14)
                    .setMotorLocalizacion(true)
                    .setComponenteLocalizacion(true)
                    .modoInteractuable()
                    .setInclinacion(90)
                    .build());
            mMapaFragment.setGoazMapaListener(new GoazMapaImpListener() {

                @Override
                public void onMapReady() {
                    super.onMapReady();
                    mMapaFragment.mostrarPlace(mPlace);
                }

                @Override
                public void onLocationChanged(final Location location) {
                    super.onLocationChanged(location);
                    // Every fix updates the GPS icon, but the distance is set only on the first
                    // successful one.
                    comprobarMiPosicion(location);
                    mostrarDistancia(location);
                }

                @Override
                public void onCamaraMovida(final LatLngBounds bounds) {
                    super.onCamaraMovida(bounds);
                    // Camera moves bring no new fix, so the stored last location is used, which
                    // may be null.
                    final Location location = LoginInfoUtils.getUltimaLocalizacion(getContext());
                    comprobarMiPosicion(location);
                }

                private void comprobarMiPosicion(@Nullable final Location location) {
                    try {
                        // Accent-tinted fixed icon when the location is within the visible bounds,
                        // grey searching icon otherwise; failures are printed and leave the icon
                        // as it was.
                        if (mMapaFragment.isInsideBound(location)) {
                            mGpsMenuItem.setIcon(R.drawable.ic_gps_fixed_black_24dp);
                            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.colorAccent), mGpsMenuItem);
                        } else {
                            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
                            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.grey_33), mGpsMenuItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * If anything fails, the flag stays false, so the next fix tries again.
     */
    private void mostrarDistancia(final Location location) {
        try {
            if (mIsDistanceSet) {
                return;
            }
            // Only carries the place's coordinates so Location.distanceTo can give the metres that
            // DistanceUtils formats.
            final Location placeLocation = new Location("");
            placeLocation.setLatitude(mPlace.getLatitud());
            placeLocation.setLongitude(mPlace.getLongitud());
            mToolbar.setSubtitle(DistanceUtils.formatDist(location.distanceTo(placeLocation)));
            mIsDistanceSet = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens TurboActivity for this place with an interactive map centred on it.
     */
    private void onNavegarClick(final View view) {
        TurboActivity.lanzar(view.getContext(), mPlace, ConfiguracionMapa.newBuilder()
                .setCentro(new LatLng(mPlace.getLatitud(), mPlace.getLongitud()))
                .modoInteractuable()
                .build());
    }

    /**
     * Once location is enabled, prepares the map's location component, resets the GPS icon, and
     * after one fix shows the user's last location on the map.
     */
    @Override
    protected void onLocalizacionActivada() {
        super.onLocalizacionActivada();
        if (mMapaFragment != null) {
            mMapaFragment.setupLocationComponent();
        }
        if (mGpsMenuItem != null) {
            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
        }
        requestSingleLocation(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(final Location location) {
                if (mMapaFragment != null) {
                    mMapaFragment.mostrarUltimaLocalizacionUsuario(false);
                }
            }
        });
    }
}
