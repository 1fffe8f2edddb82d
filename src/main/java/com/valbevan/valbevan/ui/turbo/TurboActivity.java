package com.valbevan.valbevan.ui.turbo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.ui.goaz.GoazActivity;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;

/**
 * Full-screen map that shows one place, set up by the ConfiguracionMapa it is launched with.
 */
public class TurboActivity extends GoazActivity {

    private static final String EXTRA_PLACE = "extra_place";
    private static final String EXTRA_CONFIGURACION = "extra_configuracion";

    public static void lanzar(Context context, Place place, ConfiguracionMapa configuracion) {
        Intent intent = new Intent(context, TurboActivity.class);
        intent.putExtra(EXTRA_PLACE, place);
        intent.putExtra(EXTRA_CONFIGURACION, configuracion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its map fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GoazPlacesMapaFragment())
                    .commit();
        }
    }

    /**
     * Runs before the map fragment's onCreate, also when it is restored, so it always starts with
     * the configuration and the listener.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof GoazPlacesMapaFragment) {
            final GoazPlacesMapaFragment mapaFragment = (GoazPlacesMapaFragment) fragment;
            final Place place = getIntent().getParcelableExtra(EXTRA_PLACE);
            setTitle(place.getNombre());
            mapaFragment.setConfiguracion(getIntent().getParcelableExtra(EXTRA_CONFIGURACION));
            mapaFragment.setGoazMapaListener(new GoazMapaImpListener() {
                @Override
                public void onMapReady() {
                    super.onMapReady();
                    mapaFragment.mostrarPlace(place);
                }
            });
        }
    }
}
