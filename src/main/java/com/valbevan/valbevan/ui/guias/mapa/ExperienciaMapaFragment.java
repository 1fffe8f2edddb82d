/*
 * Shows an experience's entries on a map with a two-page pager under it: a narrow cover page (page
 * 0) and a page holding a horizontal list of entries, split into group tabs when the experience is
 * grouped. The experience is read in onCreate from a GuiaViewModel scoped to the target fragment,
 * so a target fragment owning that ViewModel must be set first, as lanzar does. The child map
 * fragment is configured as it attaches, and only once its map is ready is the pager built and the
 * help overlay shown. Marker clicks, page changes, tab changes and list scrolling all drive the
 * same map calls (clear, show, fit, highlight) and flip the two fullscreen menu items as a pair.
 */
package com.valbevan.valbevan.ui.guias.mapa;

import android.arch.lifecycle.ViewModelProviders;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.guias.mapa.GrupoMapaAdapter;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.listeners.OnSwipeListener;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.model.experiencias.GuiaViewModel;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.goaz.location.GoazLocationFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.guias.visor.EntradaDetalleFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.GuiaUtils;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.valbevan.valbevan.utils.commons.RequestCode;

import goaz.social.DimensionUtils;
import goaz.social.GpsUtils;
import goaz.social.TabLayoutUtils;
import goaz.social.decoration.EspacioItemDecoration;
import goaz.social.layoutmanagers.ScrollableLinearLayoutManager;
import goaz.social.listeners.MiddleItemFinder;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Implements GrupoMapaAdapter.GrupoMapListener so the photo, entry and navigate clicks made in the
 * list adapter come back to this fragment.
 */
public class ExperienciaMapaFragment extends GoazLocationFragment implements GrupoMapaAdapter.GrupoMapListener {

    private String mRegion;
    private String mOrigen;
    private Experiencia mExperiencia;

    /**
     * While mBoundItem is visible, tapping it fits the map to the places shown; while mUnboundItem
     * is visible, tapping it returns to the place saved in mLastPlace. Handlers set the two items
     * to opposite visibilities.
     */
    private MenuItem mBoundItem;
    private MenuItem mUnboundItem;
    private MenuItem mGpsMenuItem;

    private TabLayout mGruposTabLayout;
    private GrupoMapaAdapter mLugaresAdapter;
    /**
     * Created once, in the first setupRecyclerView call; the same instance is detached and
     * re-attached around every programmatic scroll.
     */
    private MiddleItemFinder mContentMiddleItemFinder;
    /**
     * Kept in a field so onPlaceClick can detach it while it moves the pager itself.
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener;

    private GoazPlacesMapaFragment mMapaFragment;
    private ViewPager mPager;
    private View mAyudaLayout;
    private GestureDetector mGestureDetector;

    /**
     * The marker that was highlighted when bound was tapped; page changes and scrolling back to
     * the first item clear it, so unBound then has nothing to return to.
     */
    private Place mLastPlace;

    /**
     * Only the region goes into the arguments; the experience itself is not passed but read from
     * the target fragment's GuiaViewModel in onCreate, and RequestCode.Guia.MAPA is the request
     * code the target is registered with.
     */
    public static Fragment lanzar(Fragment objetivo, String region) {
        Fragment fragment = new ExperienciaMapaFragment();
        fragment.setTargetFragment(objetivo, RequestCode.Guia.MAPA);
        Bundle args = new Bundle();
        args.putString("extra_nombre_region", region);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTargetFragment must be non-null here; ViewModelProviders.of(fragment) returns the
        // ViewModel stored for that fragment, so this reads the same GuiaViewModel instance the
        // target holds.
        GuiaViewModel guiaViewModel = ViewModelProviders.of(getTargetFragment()).get(GuiaViewModel.class);
        this.mExperiencia = guiaViewModel.getItem();

        mOrigen = getArguments().getString("extra_origen");
        // A missing region argument leaves mRegion as an empty string rather than null.
        mRegion = getArguments().getString("extra_nombre_region", "");
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        ToolbarConfig.newBuilder(toolbar).setTitulo(mExperiencia.getTitulo()).build();
    }

    @Override
    protected boolean setDefaultWindowBackground() {
        return true;
    }

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);
        // The disabled icon is chosen only when GPS is off and no last location is stored; for
        // example, GPS off with a stored location still gets the searching icon.
        final int iconGps = !GpsUtils.isGpsActivado(getContext()) && !LoginInfoUtils.tieneUltimaLocalizacion(getContext())
                ? R.drawable.ic_location_disabled : R.drawable.ic_location_searching_24dp;
        mGpsMenuItem = MenuUtils.mostrar(menu, iconGps, this::onGpsClick);
        // Starts hidden because the map opens fitted to the bounds of all entries, so only the
        // unbound item is offered.
        mBoundItem = MenuUtils.mostrar(menu, R.drawable.ic_fullscreen, this::bound).setVisible(false);
        mUnboundItem = MenuUtils.mostrar(menu, R.drawable.ic_fullscreen_exit, this::unBound);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_guia_mapa;
    }

    @Override
    public void setupViews(View vistaRaiz) {
        super.setupViews(vistaRaiz);
        mAyudaLayout = vistaRaiz.findViewById(R.id.ll_ayuda);
        mPager = vistaRaiz.findViewById(R.id.vp);
        // Runs after mAyudaLayout and mPager are found, since the swipe handler uses both.
        setupGestureDetector();

    }

    /**
     * A left swipe on the help overlay moves the pager to the list page. Whatever the detector
     * returns from onTouch decides whether the touch is consumed before the overlay's click
     * listener, set in setupListeners, can see it.
     */
    private void setupGestureDetector() {
        try {
            mGestureDetector = new GestureDetector(getContext(), new OnSwipeListener() {
                @Override
                public boolean onSwipe(Direction direccion) {
                    if (direccion == Direction.left && isAyudaVisible()) {
                        mPager.setCurrentItem(1, true);
                        return true;
                    }
                    return false;
                }
            });
            mAyudaLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupListeners(View vistaRaiz) {
        super.setupListeners(vistaRaiz);
        mAyudaLayout.setOnClickListener(this::onAyudaClick);
    }

    /**
     * Tapping the help overlay while on the cover moves to the list; on the list page it does
     * nothing.
     */
    private void onAyudaClick(View view) {
        if (mPager != null && mPager.getCurrentItem() == 0) {
            mPager.setCurrentItem(1);
        }
    }

    /**
     * The map's configuration and listener are set as the child attaches, with the initial bounds
     * taken from all of the experience's entries.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof GoazPlacesMapaFragment) {
            mMapaFragment = (GoazPlacesMapaFragment) childFragment;
            mMapaFragment.setConfiguracion(ConfiguracionMapa.newBuilder()
                    .setBounds(GuiaUtils.getEntradasBounds(mExperiencia)).setComponenteLocalizacion(true)
                    .modoInteractuable().build());
            mMapaFragment.setGoazMapaListener(new GoazMapaImpListener() {
                @Override
                public void onMapReady() {
                    super.onMapReady();
                    setupViewPager();
                    mostrarAyuda(true);
                }

                @Override
                public void onPlaceClick(Place lugar) {
                    super.onPlaceClick(lugar);
                    try {
                        if (mLugaresAdapter != null) {
                            //Una vez que se selecciono un marker no mostramos la ayuda
                            if (mPager != null && mPager.getCurrentItem() == 0) {
                                mPager.removeOnPageChangeListener(mPageChangeListener);
                                mPager.setCurrentItem(1);
                                mPager.addOnPageChangeListener(mPageChangeListener);
                                if (mGruposTabLayout != null && mGruposTabLayout.getVisibility() == View.VISIBLE) {
                                    ArrayList<Grupo> grupos = mExperiencia.getGrupos();
                                    //Establecer el tab del grupo donde este el lugar seleccionado
                                    for (int i = 0; i < grupos.size(); i++) {
                                        if (grupos.get(i).getEntradas().contains(lugar)) {
                                            // Selecting a tab runs onTabSelected, which swaps the
                                            // list to that group before the lines below redraw the
                                            // map; if the tab was already selected,
                                            // onTabReselected only refits the map.
                                            mGruposTabLayout.getTabAt(i).select();
                                            mMapaFragment.limpiarMapa();
                                            mMapaFragment.mostrarPlaces(grupos.get(i).getEntradas());
                                            mMapaFragment.ajustarPlaces();
                                            mMapaFragment.resaltarPlace(lugar);
                                            break;
                                        }
                                    }
                                }
                            }
                            //Aunque ya esté seleccionado un lugar otro puede ser seleccionado facilmente
                            RecyclerView contenido = mLugaresAdapter.getRecyclerView();
                            // The middle-item finder is removed so the programmatic scroll does
                            // not highlight the items it passes; it is re-added afterwards.
                            contenido.removeOnScrollListener(mContentMiddleItemFinder);
                            contenido.scrollToPosition(mLugaresAdapter.indexOf(lugar));
                            contenido.addOnScrollListener(mContentMiddleItemFinder);
                            // A single place is now focused, so the bound item is offered to fit
                            // the map again.
                            mBoundItem.setVisible(true);
                            mUnboundItem.setVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mostrarAyuda(false);
                    }
                }

                @Override
                public void onLocationChanged(Location location) {
                    super.onLocationChanged(location);
                    // The GPS icon is updated, and the adapter is given the newest position.
                    comprobarMiPosicion(location);
                    //Enviar los datos al adaptador
                    if (mLugaresAdapter != null) {
                        mLugaresAdapter.setUltimaPosicion(location);
                    }
                }

                @Override
                public void onCamaraMovida(LatLngBounds boundAnterior) {
                    super.onCamaraMovida(boundAnterior);
                    // After the camera moves, the stored last location is checked again against
                    // the bounds the map now shows.
                    comprobarMiPosicion(LoginInfoUtils.getUltimaLocalizacion(getContext()));
                }

                @Override
                public void onCameraMoveStarted(int motivo) {
                    super.onCameraMoveStarted(motivo);
                    // Only camera moves the map fragment reports as manual switch to the bound
                    // item; moves the code starts, such as ajustarPlaces, leave the items as they
                    // are.
                    if (mMapaFragment.isCameraMovidaManualmente(motivo)) {
                        mBoundItem.setVisible(true);
                        mUnboundItem.setVisible(false);
                    }
                }

                // Inside the map's bounds the GPS icon becomes the fixed icon tinted with the
                // accent color; outside, it becomes the searching icon tinted grey.
                private void comprobarMiPosicion(@Nullable Location nuevaLocalizacion) {
                    try {
                        if (mMapaFragment.isInsideBound(nuevaLocalizacion)) {
                            //Dentro del Bound (mostrar gps con color de acento)
                            mGpsMenuItem.setIcon(R.drawable.ic_gps_fixed_black_24dp);
                            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.colorAccent), mGpsMenuItem);
                        } else {
                            //Fuera del Bound (mostrar gps buscando)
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
     * Without a stored location, a location request is started only if the map's location engine
     * is not already running; with one, the map shows the user's last location. Always returns
     * true, so the click counts as handled.
     */
    private boolean onGpsClick(MenuItem item) {
        try {
            if (!LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {
                if (!mMapaFragment.isMotorIniciado()) createLocationRequest();
            } else {
                mMapaFragment.mostrarUltimaLocalizacionUsuario(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The highlighted marker is saved before the map is fitted to all places, so unBound can go
     * back to it.
     */
    private boolean bound(MenuItem item) {
        try {
            Timber.i("");
            //guardamos el place resaltado
            mLastPlace = mMapaFragment.getMarkerResaltado();
            mMapaFragment.ajustarPlaces();
            mBoundItem.setVisible(false);
            mUnboundItem.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Acts only on the list page when a place was saved; otherwise the menu items and the map stay
     * as they are.
     */
    private boolean unBound(MenuItem item) {
        try {
            Timber.i("");
            if (mPager.getCurrentItem() != 0 && mLastPlace != null) {
                mBoundItem.setVisible(true);
                mUnboundItem.setVisible(false);
                //centramos y resaltamos el ultimo place
                mMapaFragment.resaltarPlace(mLastPlace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onLocalizacionActivada() {
        super.onLocalizacionActivada();
        //Configura el component de localizacion
        if (mMapaFragment != null) mMapaFragment.setupLocationComponent();
        if (mGpsMenuItem != null) mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
        //Pedir una localizacion puntual
        requestSingleLocation(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                //Mostrar en el mapa la ultima localizacion del usuario
                if (mMapaFragment != null) mMapaFragment.mostrarUltimaLocalizacionUsuario(false);
            }
        });
    }

    /**
     * Grouped experiences get a 253 dp pager, converted to pixels, so the tabs fit above the list.
     */
    private void setupViewPager() {
        try {
            //Si es grupable cambiar la altura del viewpager
            if (mExperiencia.isGrupable()) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mPager.getLayoutParams();
                lp.height = DimensionUtils.convertDpToPixelInt(253, getContext());
                mPager.setLayoutParams(lp);
            }

            mPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // The pager always has exactly two pages: the cover and the list.
                    return 2;
                }

                @Override
                public int getItemPosition(Object objeto) {
                    // POSITION_NONE makes the pager rebuild both pages whenever the adapter
                    // reports a change.
                    return POSITION_NONE;
                }

                @Override
                public boolean isViewFromObject(@NonNull View vista, @NonNull Object objeto) {
                    return vista == objeto;
                }

                @Override
                public float getPageWidth(int position) {
                    // The cover takes 40% of the pager's width, so while page 0 is current, the
                    // list page is partly visible beside it.
                    return position == 0 ? 0.4f : 1f;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup collection, int position) {
                    // Inflated with no parent and added to the container by hand, so destroyItem
                    // must remove the same view.
                    View layout = null;
                    switch (position) {
                        case 0:
                            //Cargar la portada
                            layout = LayoutInflater.from(getContext()).inflate(R.layout.item_exp_mapa_portada, null);
                            ((TextView) layout.findViewById(R.id.tv_experiencia)).setText(mExperiencia.getTitulo());
                            GlideApp.with(ExperienciaMapaFragment.this)
                                    .load(mExperiencia.tieneFotosPortada() ? mExperiencia.getFotoPortada().getThumbnail() : null)
                                    .placeholder(R.drawable.ic_background).into(((ImageView) layout.findViewById(R.id.iv_experiencia)));
                            break;
                        case 1:
                            layout = LayoutInflater.from(getContext()).inflate(R.layout.item_exp_mapa_grupos, null);
                            setupHeaderRecyclerView(layout);
                            break;
                    }
                    collection.addView(layout);
                    return layout;
                }

                // Ungrouped experiences get one list for the main group. For grouped ones, the tab
                // listener is registered before any tab is added, because adding the first tab
                // selects it, and that selection builds the list with group 0.
                private void setupHeaderRecyclerView(View layout) {
                    try {
                        if (!mExperiencia.isGrupable()) {
                            //Si no es grupable configurar solo el adaptador con el grupo principal
                            setupRecyclerView(layout.findViewById(R.id.rv_entradas), mExperiencia.getGrupoPrincipal());
                        } else {
                            //Configurar los tabs de los grupos
                            mGruposTabLayout = layout.findViewById(R.id.tl_grupos);
                            mGruposTabLayout.setVisibility(View.VISIBLE);
                            //Cuando haya cambiado el tab del grupo mostrar sus lugares
                            mGruposTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    //Si el pager esta en la portada pasar a la lista
                                    if (tab.getPosition() > 0 && mPager.getCurrentItem() == 0) {
                                        mPager.setCurrentItem(1);
                                    }
                                    Grupo grupo = mExperiencia.getGrupo(tab.getPosition());
                                    RecyclerView rvEntradas = layout.findViewById(R.id.rv_entradas);
                                    // The first call creates the adapter on this RecyclerView;
                                    // later calls only swap its group and scroll back to the first
                                    // item.
                                    setupRecyclerView(rvEntradas, grupo);
                                    mMapaFragment.limpiarMapa();
                                    mMapaFragment.mostrarPlaces(grupo.getEntradas());
                                    mMapaFragment.ajustarPlaces();
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                    // The old group's markers are cleared here, and onTabSelected
                                    // then draws the new group.
                                    if (mMapaFragment != null) mMapaFragment.limpiarMapa();
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                    if (mMapaFragment != null) mMapaFragment.ajustarPlaces();
                                }
                            });

                            // One tab is added per group, in group order, so a tab's position
                            // equals its group index, which onPlaceClick relies on.
                            int numGrupos = mExperiencia.getNumeroGrupos();

                            for (int i = 0; i < numGrupos; i++) {
                                mGruposTabLayout.addTab(mGruposTabLayout.newTab().setText(mExperiencia.getGrupo(i).getNombre()));
                            }

                            TabLayoutUtils.changeTabsFont(mGruposTabLayout, ResourcesCompat.getFont(getContext(), R.font.libre_franklin_extrabold));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
                    collection.removeView((View) view);
                }
            });

            // The pager starts on the cover, matching the help overlay shown in onMapReady.
            mPager.setCurrentItem(0);
            // For a grouped experience with more than one group, page 0 draws every entry and page
            // 1 draws the adapter's current group, then fits the map. Otherwise page 0 only fits
            // the map, and page 1 highlights the list's first item. Example: three groups, tab 2
            // selected, page 1 chosen, so group 2's entries are drawn. The help overlay shows only
            // on page 0, even if a step throws.
            mPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        mBoundItem.setVisible(false);
                        mUnboundItem.setVisible(true);
                        //Cargar los lugares de acuerdo a la posicion del pager y ajustar el mapa
                        if (mExperiencia.isGrupable() && mExperiencia.getNumeroGrupos() != 1) {
                            mMapaFragment.limpiarMapa();
                            ArrayList<Entrada> lugares = position == 0 ? mExperiencia.getEntradas() : mLugaresAdapter.getGrupo().getEntradas();
                            mMapaFragment.mostrarPlaces(lugares);
                            mLastPlace = null;
                            mMapaFragment.ajustarPlaces();
                        } else {
                            //Mostrar configuracion de mapa
                            if (position == 0) {
                                mLastPlace = null;
                                mMapaFragment.ajustarPlaces();
                            } else {
                                mBoundItem.setVisible(true);
                                mUnboundItem.setVisible(false);
                                mMapaFragment.resaltarPlace(mLugaresAdapter.getItem(0));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mostrarAyuda(position == 0);
                    }
                }
            });

            // Adding the first group tab has drawn group 0 already; the cover shows every entry
            // once.
            mMapaFragment.limpiarMapa();
            mMapaFragment.mostrarPlaces(mExperiencia.getEntradas());
            // Grouped experiences fit the map with a 48 dp bottom offset, converted to pixels;
            // ungrouped ones use no offset.
            int offsetBottom = mExperiencia.isGrupable() ? DimensionUtils.convertDpToPixelInt(48, getContext()) : 0;
            mMapaFragment.ajustarPlaces(offsetBottom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call sets up the layout manager, 5 dp spacing, one-item snapping, the adapter, the
     * middle-item finder and the touch interceptor on the given RecyclerView. Later calls keep all
     * of these and only change the group and reset the scroll, so they must be given the same
     * RecyclerView.
     */
    private void setupRecyclerView(RecyclerView recyclerView, Grupo grupo) {
        try {
            if (mLugaresAdapter == null) {
                ScrollableLinearLayoutManager layoutManager = new ScrollableLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                EspacioItemDecoration decoration = new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(5, getContext()), 0);
                recyclerView.addItemDecoration(decoration);
                SnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(recyclerView);
                mLugaresAdapter = new GrupoMapaAdapter(this, mExperiencia, grupo);
                // A stored last location is handed over at once, so the adapter has a position
                // before any location update arrives.
                if (LoginInfoUtils.tieneUltimaLocalizacion(getContext()))
                    mLugaresAdapter.setUltimaPosicion(LoginInfoUtils.getUltimaLocalizacion(getContext()));
                recyclerView.setAdapter(mLugaresAdapter);
                // When the middle item is 0, a grouped experience fits the map and clears
                // mLastPlace, while an ungrouped one highlights item 0. Any other middle item is
                // highlighted, and the bound item is offered.
                recyclerView.addOnScrollListener(mContentMiddleItemFinder = new MiddleItemFinder(layoutManager, middleElement -> {
                    try {
                        if (middleElement == 0) {
                            if (mExperiencia.isGrupable()) {
                                mBoundItem.setVisible(false);
                                mUnboundItem.setVisible(true);
                                mLastPlace = null;
                                mMapaFragment.ajustarPlaces();
                            } else {
                                mBoundItem.setVisible(true);
                                mUnboundItem.setVisible(false);
                                mMapaFragment.resaltarPlace(mLugaresAdapter.getItem(0));
                            }
                        } else {
                            mBoundItem.setVisible(true);
                            mUnboundItem.setVisible(false);
                            mMapaFragment.resaltarPlace(mLugaresAdapter.getItem(middleElement));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 0));
                // While the help overlay is visible, the list takes every touch away from its
                // children; mostrarAyuda also turns off scrolling in the layout manager.
                recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        if (isAyudaVisible()) {
                            return true;
                        }
                        return super.onInterceptTouchEvent(rv, e);
                    }
                });
            } else {
                mLugaresAdapter.setGrupo(grupo);
                recyclerView.removeOnScrollListener(mContentMiddleItemFinder);
                // The reset scroll runs with the finder detached, so it does not highlight places
                // as it passes them.
                recyclerView.scrollToPosition(0);
                recyclerView.addOnScrollListener(mContentMiddleItemFinder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFotoClick(Entrada place) {
        // Opens the gallery of the entry's photos at index 0.
        addFragment(FotosGaleriaFragment.newInstance(place.getNombre(), place.getFotos(), 0));
    }

    @Override
    public void onEntradaClick(Entrada place) {
        // The detail view is given the name of the group the list currently shows.
        addFragment(EntradaDetalleFragment.newInstance(place, mLugaresAdapter.getGrupo().getNombre()));
    }

    @Override
    public void onNavegarClick(Entrada entrada) {
        // Navigation opens an interactive map centered on the entry's coordinates.
        TurboActivity.lanzar(getContext(), entrada, ConfiguracionMapa.newBuilder()
                .setCentro(new LatLng(entrada.getLatitud(), entrada.getLongitud())).modoInteractuable().build());
    }

    /**
     * Showing the help overlay turns off the group tabs, scrolls the list back to its first item
     * with the finder detached, and turns off list scrolling. Hiding it does the reverse.
     */
    private void mostrarAyuda(boolean mostrar) {
        try {
            if (mostrar) {
                if (mAyudaLayout.getVisibility() == View.GONE)
                    mAyudaLayout.setVisibility(View.VISIBLE);

            } else {
                if (mAyudaLayout.getVisibility() == View.VISIBLE)
                    mAyudaLayout.setVisibility(View.GONE);

            }
            if (mGruposTabLayout != null) {
                TabLayoutUtils.enableTabs(mGruposTabLayout, !mostrar);
            }
            if (mLugaresAdapter != null) {
                RecyclerView contenido = mLugaresAdapter.getRecyclerView();
                if (mostrar) {
                    contenido.removeOnScrollListener(mContentMiddleItemFinder);
                    contenido.scrollToPosition(0);
                    ((ScrollableLinearLayoutManager) contenido.getLayoutManager()).setScrollEnabled(false);
                } else {
                    ((ScrollableLinearLayoutManager) contenido.getLayoutManager()).setScrollEnabled(true);
                    contenido.addOnScrollListener(mContentMiddleItemFinder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            //Si el viewpager no esta en el primer elemento regresar a el
            if (mPager.getCurrentItem() > 0 && mExperiencia.isComprada()) {
                mPager.setCurrentItem(0);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onBackPressed();
    }

    /**
     * Returns false until setupViews has found the help layout.
     */
    private boolean isAyudaVisible() {
        return mAyudaLayout != null && mAyudaLayout.getVisibility() == View.VISIBLE;
    }
}
