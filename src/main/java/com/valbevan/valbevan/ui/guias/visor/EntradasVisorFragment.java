/*
 * Lists the entries of one group of the guide held in the parent fragment's GuiaViewModel, using
 * the group index from the arguments. Tapping an entry or its navigate action launches
 * TurboActivity on an interactive map centred on the entry, and tapping a photo opens the gallery
 * at that photo. Once the view exists, the item count decides whether the list content or the
 * placeholder is shown.
 */
package com.valbevan.valbevan.ui.guias.visor;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.guias.visor.EntradasAdapter;
import com.valbevan.valbevan.listeners.EntradasListListener;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.model.experiencias.GuiaViewModel;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazLoadingListFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.mapbox.mapboxsdk.geometry.LatLng;

import goaz.social.DimensionUtils;
import goaz.social.decoration.EspacioItemDecoration;

import timber.log.Timber;

public class EntradasVisorFragment extends GoazLoadingListFragment<EntradasAdapter>
        implements EntradasListListener,
        EntradasAdapter.EntradasListener {

    /**
     * The group is stored as an int index under "extra_grupo", and getAdapter resolves it against
     * the guide.
     */
    public static EntradasVisorFragment newInstance(int grupo) {
        Bundle args = new Bundle();
        EntradasVisorFragment fragment = new EntradasVisorFragment();
        args.putInt("extra_grupo", grupo);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected EntradasAdapter getAdapter() {
        // The view model is scoped to the parent fragment, so this list reads the same guide
        // instance that the parent created and seeded through its factory.
        Experiencia guia = ViewModelProviders.of(getParentFragment())
                .get(GuiaViewModel.class).getItem();
        // The adapter receives both the whole guide and the selected group, with this fragment
        // acting as both kinds of listener.
        return new EntradasAdapter(this, guia, guia.getGrupo(getArguments().getInt("extra_grupo")), this);
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Only the second spacing argument is set, to 10dp in pixels; the first is zero.
        return new EspacioItemDecoration(0, DimensionUtils.convertDpToPixelInt(10, getContext()));
    }

    @Override
    protected int getPlaceholderImagen() {
        // Zero means no placeholder image resource is supplied; only the title and subtitle
        // strings are.
        return 0;
    }

    @Override
    protected String getPlaceHolderTitulo() {
        return getString(R.string.no_hay_nada_que_ver);
    }

    @Override
    protected String getPlaceHolderSubtitulo() {
        return getString(R.string.aqui_veras_organizar_nada_que_ver_text);
    }

    @Override
    public void onNuevaEntradaClick() {
    }

    @Override
    public void onEntradaClick(Entrada entrada) {
        // Uses the same launch as onNavegarClick, so tapping the row and pressing navigate open
        // the same map.
        TurboActivity.lanzar(getContext(), entrada, ConfiguracionMapa.newBuilder()
                .setCentro(new LatLng(entrada.getLatitud(), entrada.getLongitud()))
                .modoInteractuable().build());
    }

    @Override
    public void onFotoClick(Entrada entrada, Foto foto) {
        // Any exception from the lookup or from adding the gallery is caught and printed, so a bad
        // photo tap does not crash the screen.
        try {
            Timber.i("Entrada %s, Foto %s", entrada.getNombre(), foto.getId());
            addFragment(FotosGaleriaFragment.newInstance(entrada.getNombre(), entrada.getFotos(),
                    entrada.getIndexOf(foto)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavegarClick(Entrada entrada) {
        TurboActivity.lanzar(getContext(), entrada, ConfiguracionMapa.newBuilder()
                .setCentro(new LatLng(entrada.getLatitud(), entrada.getLongitud()))
                .modoInteractuable().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the base view is set up, the adapter's item count picks the state: an empty group
        // shows the placeholder strings above.
        if (getItemCount() > 0) {
            mostrarContenido();
        } else {
            mostrarPlaceholder();
        }

    }
}
