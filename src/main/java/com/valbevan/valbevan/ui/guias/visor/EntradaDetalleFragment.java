/*
 * Shows the detail of a single Entrada passed in the arguments. The toolbar shows the entry's name
 * and the group string, and the view shows the claim text, the name, a horizontal paged photo
 * strip and a list of tips. Tapping a photo opens the photo gallery, and the navigate button
 * launches TurboActivity with an interactive map centred on the entry. mEntrada is set only in
 * onCreate, so setupToolbar, setupListeners and setupViews all rely on running after it.
 */
package com.valbevan.valbevan.ui.guias.visor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.fotos.galerias.PublicFotosAdapter;
import com.valbevan.valbevan.adapters.guias.visor.TipsAdapter;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.mapbox.mapboxsdk.geometry.LatLng;

import goaz.social.DimensionUtils;
import goaz.social.decoration.DividerItemDecoration;
import goaz.social.decoration.EspacioItemDecoration;

public class EntradaDetalleFragment extends GoazFragment implements FotosListener {

    private Entrada mEntrada;

    /**
     * Builds the fragment with the entry under "extra_entrada" and the group text under
     * "extra_grupo". The group text later becomes the toolbar subtitle.
     */
    public static Fragment newInstance(Entrada entrada, String grupo) {
        Fragment fragment = new EntradaDetalleFragment();
        Bundle args = new Bundle();

        args.putParcelable("extra_entrada", entrada);
        args.putString("extra_grupo", grupo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments bundle exists, so the fragment must be created through
        // newInstance.
        mEntrada = getArguments().getParcelable("extra_entrada");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_experiencia_entrada;
    }

    @Override
    protected boolean setDefaultWindowBackground() {
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // The subtitle falls back to an empty string when no group was supplied.
        ToolbarConfig.newBuilder(toolbar)
                .setTitulo(mEntrada.getNombre())
                .setSubtitulo(getArguments().getString("extra_grupo", ""))
                .build();
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);

        // The name only becomes clickable when the entry has a place id.
        if (mEntrada.tienePlaceId()) {
            setOnClickListener(view, R.id.tv_nombre, v -> onPlaceClick(v));
        }

        setOnClickListener(view, R.id.btn_navegar, v -> onNavegarClick(v));
    }

    @Override
    public void onFotoClick(Foto foto) {
        // The gallery gets the entry's whole photo list, and getIndexOf(foto) sets the starting
        // position so the tapped photo is shown first.
        addFragment(FotosGaleriaFragment.newInstance(mEntrada.getNombre(), mEntrada.getFotos(),
                mEntrada.getIndexOf(foto)));
    }

    private void onPlaceClick(View view) {
    }

    private void onNavegarClick(View view) {
        // The map configuration is centred on the entry's latitude and longitude and built in
        // interactive mode.
        TurboActivity.lanzar(getContext(), mEntrada, ConfiguracionMapa.newBuilder()
                .setCentro(new LatLng(mEntrada.getLatitud(), mEntrada.getLongitud()))
                .modoInteractuable().build());
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        TextView tvReclamo =findViewById(R.id.tv_reclamo);

        // Text and colour test the same condition, so a missing claim shows the placeholder string
        // in the inactive colour and a present claim shows in the active colour.
        tvReclamo.setText(mEntrada.tieneReclamo() ?
                mEntrada.getReclamo() : getString(R.string.establecer_reclamo));
        tvReclamo.setTextColor(ContextCompat.getColor(getContext(),
                mEntrada.tieneReclamo() ? R.color.texto_activo : R.color.texto_inactivo));

        setText(R.id.tv_nombre, mEntrada.getNombre());

        RecyclerView rvFotos = findViewById(R.id.rv_fotos);

        if (mEntrada.tieneFotos()) {
            rvFotos.setHasFixedSize(true);
            LinearLayoutManager layoutManagerHorizontal = new LinearLayoutManager(rvFotos.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            rvFotos.setLayoutManager(layoutManagerHorizontal);
            // The 1dp spacing is converted to pixels for the current screen density.
            rvFotos.addItemDecoration(new EspacioItemDecoration(
                    DimensionUtils.convertDpToPixelInt(1, rvFotos.getContext()), 0));

            // PagerSnapHelper makes each fling settle on a single photo, so the strip behaves like
            // a pager.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvFotos);

            // The photo size of 275dp is converted to pixels before it reaches the adapter.
            PublicFotosAdapter fotosAdapter = new PublicFotosAdapter(this, mEntrada.getFotos(),
                    DimensionUtils.convertDpToPixelInt(275, getContext()), this);
            rvFotos.setAdapter(fotosAdapter);
            // Turning off nested scrolling keeps this horizontal list out of its parent's vertical
            // scrolling.
            ViewCompat.setNestedScrollingEnabled(rvFotos, false);
        } else {
            // GONE rather than INVISIBLE, so an entry without photos leaves no empty gap.
            rvFotos.setVisibility(View.GONE);
        }

        RecyclerView rvTips = findViewById(R.id.rv_tips);

        // The list is shown when either tips or access info exist, and TipsAdapter receives the
        // whole entry to draw both.
        if (mEntrada.tieneTips() || mEntrada.tieneInfoAcceso()) {
            rvTips.setLayoutManager(new LinearLayoutManager(rvTips.getContext()));
            rvTips.addItemDecoration(new DividerItemDecoration(rvTips.getContext(),
                    LinearLayoutManager.VERTICAL, DimensionUtils.convertDpToPixelInt(56, rvTips.getContext())));
            TipsAdapter tipsAdapter = new TipsAdapter(mEntrada, false);
            rvTips.setAdapter(tipsAdapter);
            ViewCompat.setNestedScrollingEnabled(rvTips, false);
        } else {
            rvTips.setVisibility(View.GONE);
        }
    }
}
