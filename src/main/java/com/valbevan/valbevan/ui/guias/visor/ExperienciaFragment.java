/*
 * Shows one guide (Experiencia): a cover child fragment, a locked map child with the guide's
 * entries, a tab pager with one page per group, and summary counters. The guide lives in a
 * GuiaViewModel scoped to this fragment and is seeded from saved state or the arguments; child
 * list pages read it through their parent. call() fetches the full guide by id, stores it marked
 * as loaded, and on success fills the cover, tabs, map places and counters; on failure it leaves
 * the screen. A network-on bus event repeats the fetch while the guide is not yet loaded, and app
 * bar state changes restyle the toolbar.
 */
package com.valbevan.valbevan.ui.guias.visor;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.EmojiCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.guias.grupos.GruposAdapter;
import com.valbevan.valbevan.adapters.guias.grupos.GruposTabAdapter;
import com.valbevan.valbevan.bus.red.NetworkOnEvent;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.model.experiencias.GuiaViewModel;
import com.valbevan.valbevan.model.experiencias.GuiaViewModelFactory;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazMapaFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.guias.mapa.ExperienciaMapaFragment;
import com.valbevan.valbevan.utils.GuiaUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.RegionUtils;
import com.valbevan.valbevan.utils.SnackBarUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Contadores;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ExperienceClient;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import goaz.social.widgets.goaz.GoazAppBarLayout;
import goaz.social.widgets.storiesprogressview.StoriesProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ExperienciaFragment extends GoazFragment
        implements GoazAppBarLayout.OnStateChangeListener {

    /**
     * Region name from the arguments, later handed to the full map screen when the map preview is
     * tapped.
     */
    protected String mRegion;

    private Toolbar mToolbar;

    /**
     * Set in onAttachFragment when the map child attaches, and read when details arrive.
     */
    private GoazPlacesMapaFragment mMapaFragment;
    protected GruposAdapter mTabAdapter;
    private GuiaViewModel mGuiaViewModel;
    /**
     * Set in onAttachFragment; onViewCreated and setupViews dereference it, so the cover child
     * must attach before the view is created.
     */
    protected ExperienciaPortadaFragment mPortadaFragment;

    /**
     * Puts the guide and the region name in the arguments, which onCreate reads back.
     */
    public static Fragment lanzarDesdeExplorador(Experiencia guia, String nombreRegion) {
        Fragment fragmentVisor = new ExperienciaFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_guia", guia);
        args.putString("extra_nombre_region", nombreRegion);
        fragmentVisor.setArguments(args);
        return fragmentVisor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments no view model is created, so this fragment expects to be built through
        // lanzarDesdeExplorador.
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey("extra_nombre_region")) {
            mRegion = getArguments().getString("extra_nombre_region");
        }

        // Saved state wins over the arguments because onSaveInstanceState stores the current
        // guide, which may be the fully loaded one set by call().
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_guia")) {
            setupViewModel(
                    (Experiencia) savedInstanceState.getParcelable("extra_guia"));
        } else if (getArguments().containsKey("extra_guia")) {
            setupViewModel(
                    (Experiencia) getArguments().getParcelable("extra_guia"));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_experiencia_visor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cover shows the first cover photo's thumbnail right away, while the full cover waits
        // for onDetallesExperienciaObtenidos.
        mPortadaFragment.setupPrePortada(getGuia().getFotoPortada(0).getThumbnail());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // Starts transparent with the white back arrow, which matches the IDLE style in
        // onStateChange.
        mToolbar = ToolbarConfig.newBuilder(toolbar)
                .setNavigationIcon(R.drawable.back_arrow_white)
                .transparent()
                .build();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        setupExperiencia();

        // Attaches the progress bar after setupExperiencia has filled in the text fields.
        mPortadaFragment.setProgressView((StoriesProgressView) findViewById(R.id.pg_portada));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current guide so that onCreate can restore it on recreation.
        outState.putParcelable("extra_guia", getGuia());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean setDefaultWindowBackground() {
        return true;
    }

    private void setupViewModel(Experiencia guia) {
        // The factory only matters the first time; on a configuration change ViewModelProviders
        // returns the existing instance with its current guide.
        mGuiaViewModel = ViewModelProviders.of(this, new GuiaViewModelFactory(guia))
                .get(GuiaViewModel.class);
    }

    protected Experiencia getGuia() {
        return mGuiaViewModel.getItem();
    }

    protected void setGuia(Experiencia guia) {
        mGuiaViewModel.setItem(guia);
    }

    private void onMapaClick(View view) {
        addFragment(ExperienciaMapaFragment.lanzar(this, mRegion));
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);

        setOnClickListener(view, R.id.iv_mapa_foreground, v -> onMapaClick(v));
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The map is configured without the location engine, locked, and bounded to the guide's
        // region.
        if (childFragment instanceof GoazMapaFragment) {
            mMapaFragment = (GoazPlacesMapaFragment) childFragment;
            mMapaFragment.setConfiguracion(ConfiguracionMapa.newBuilder()
                    .setMotorLocalizacion(false)
                    .setBloqueado(true)
                    .setBounds(RegionUtils.generarBounds(getGuia().getRegion()))
                    .build());
            mMapaFragment.setGoazMapaListener(new GoazMapaImpListener() {
                @Override
                public void onMapReady() {
                    // Places are added here only when the guide has entries and the map is still
                    // empty. onDetallesExperienciaObtenidos does the same when the map is already
                    // ready, so whichever happens last fills the map, and tienePlaces stops it
                    // being filled twice.
                    if (getGuia().getEntradas() != null && getGuia().getEntradas().size() != 0) {
                        if (!mMapaFragment.tienePlaces()) {
                            mMapaFragment.mostrarPlaces(getGuia().getEntradas());
                            mMapaFragment.ajustarPlaces();
                        }
                    }
                }
            });
        } else if (childFragment instanceof ExperienciaPortadaFragment) {
            mPortadaFragment = (ExperienciaPortadaFragment) childFragment;
        }
    }

    protected void setupTabsGrupos() {
        try {
            // Uses the child fragment manager so each group page is a child of this fragment and
            // can reach this view model through getParentFragment.
            mTabAdapter = new GruposAdapter(getChildFragmentManager(), getGuia());
            ViewPager vpGrupos = findViewById(R.id.vp_grupos);
            vpGrupos.setAdapter(mTabAdapter);

            RecyclerTabLayout rtlGrupos = findViewById(R.id.tl_grupos);
            rtlGrupos.setUpWithAdapter(new GruposTabAdapter(vpGrupos));

            // The tab strip is hidden when the guide is not groupable, leaving only the pager.
            rtlGrupos.setVisibility(getGuia().isGrupable() ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app bar listener is set again on every resume.
        setupAppBar();
    }

    protected void setupAppBar() {
        try {
            GoazAppBarLayout appBarLayout = findViewById(R.id.appbar);
            appBarLayout.setOnStateChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupExperiencia() {
        try {
            Timber.i("Mostrando la informaci\u00f3n principal de la Experiencia: %s",
                    getGuia().getTitulo());
            // EmojiCompat processes the title so that emoji render correctly before it is set as
            // text.
            setText(R.id.tv_titulo, EmojiCompat.get().process(getGuia().getTitulo()).toString());
            // A guide without a description shows the fallback string; otherwise the description
            // is trimmed of surrounding whitespace.
            setText(R.id.tv_descripcion, getGuia().tieneDescripcion() ?
                    getGuia().getDescripcion().trim() : getString(R.string.sin_descripcion));
            setText(R.id.tv_region, GuiaUtils.getRegionUi(getContext(), getGuia().getRegion()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void call() {
        super.call();

        // Fetches the full guide by the id of the guide currently in the view model.
        ExperienceClient.getInstance(getContext())
                .get(getGuia().getId())
                .enqueue(new GoazCallback<Experiencia>(getContext()) {
                    @Override
                    public void onSuccess(Experiencia data) {
                        // Marking the guide as loaded before storing it stops onNetworkOn from
                        // fetching it again.
                        data.setCargado(true);
                        mGuiaViewModel.setItem(data);
                    }

                    @Override
                    public void onFailure(Experiencia data) {
                        super.onFailure(data);
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        popFragment();
                    }

                    @Override
                    public void onFinished(boolean success) {
                        super.onFinished(success);
                        // A false result shows the deleted-guide snackbar and pops this screen; a
                        // true result fills the view from the stored guide.
                        if (!success) {
                            SnackBarUtils.showSnackBar(getActivity(),
                                    getString(R.string.experiencia_eliminada));
                            popFragment();
                        } else {
                            onDetallesExperienciaObtenidos();
                        }
                    }
                });

    }

    protected void onDetallesExperienciaObtenidos() {
        try {
            Timber.i("");
            // The cover gets the freshly loaded guide before it is set up.
            mPortadaFragment.setExperiencia(getGuia());
            mPortadaFragment.setupPortada();

            setupTabsGrupos();

            // The map may not be ready yet; in that case onMapReady adds the places later.
            if (mMapaFragment.isReady() && !mMapaFragment.tienePlaces()) {
                mMapaFragment.mostrarPlaces(getGuia().getEntradas());
                mMapaFragment.ajustarPlaces();
            }

            Contadores contadores = getGuia().getContadores();
            if (contadores != null) {
                // The count picks the singular string only for exactly 1. For example, 3 becomes
                // "3 " plus the lugares string plus " · ", and 1 becomes "1 " plus the lugar
                // string plus " · ".
                int cantidadLugares = contadores.getEntradas();
                setText(R.id.tv_num_lugares,
                        cantidadLugares + " " +
                                getString(cantidadLugares == 1 ? R.string.lugar : R.string.lugares)
                                + " \u00B7 ");

                setText(R.id.tv_num_tips, String.valueOf(contadores.getConsejos())
                        .concat(" ").concat(getString(R.string.tips)).concat(" \u00B7 "));

                setText(R.id.tv_num_fotos, String.valueOf(contadores.getFotos())
                        .concat(" ").concat(getString(R.string.photos)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the cover's loading indicator is hidden even if part of the
            // setup threw.
            setVisibility(R.id.pg_loading_portada, false);
        }
    }

    @Override
    public void onStateChange(GoazAppBarLayout.State toolbarChange) {
        try {
            // COLLAPSED switches to a white bar with a dark back arrow, grey icons and the title.
            // EXPANDED only clears the title. IDLE restores the transparent bar, the white arrow
            // and the white icons.
            switch (toolbarChange) {
                case COLLAPSED:
                    mToolbar.setBackgroundColor(getColorCompact(R.color.white));
                    mToolbar.setNavigationIcon(R.drawable.arrow_back_24_px);
                    mToolbar.setTitle(getGuia().getTitulo());
                    MenuUtils.tintAllIcons(mToolbar.getMenu(),  getColorCompact(R.color.grey_75));
                    break;
                case EXPANDED:
                    mToolbar.setTitle("");
                    break;
                case IDLE:
                    mToolbar.setBackgroundColor(getColorCompact(android.R.color.transparent));
                    mToolbar.setNavigationIcon(R.drawable.back_arrow_white);
                    mToolbar.setTitle("");
                    MenuUtils.tintAllIcons(mToolbar.getMenu(), getColorCompact(R.color.white));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldRegisterBus() {
        // Registration on the bus is needed for onNetworkOn to receive events.
        return true;
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread, queued in posting order, so the view
     * work in call() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNetworkOn(NetworkOnEvent event) {
        Timber.i("");
        // Buscar informaci\u00f3n de la gu\u00eda
        if (!getGuia().isCargado()) {
            call();
        }
    }

    @Override
    public void onDestroyView() {
        // The guide held by the view model is destroyed along with the view.
        if(getGuia() != null){
            getGuia().destroy();
        }
        super.onDestroyView();
    }
}
