/*
 * Shows the places of a region on a map alongside a two-page ViewPager, where page 0 is a narrow
 * help page and page 1 is a horizontal carousel of place cards. When the map child fragment
 * attaches, it gets the region's bounds and a listener. Once the map reports ready, the pager is
 * built, and building the carousel page creates the adapter and starts the first fetch, whose
 * result drops photo-less places and feeds both the carousel and the map. Scrolling the carousel
 * highlights the centered place on the map, and tapping a marker scrolls the carousel to it. A
 * user-driven camera move shows a refresh button that rewrites the region's bounds to the visible
 * area and fetches again, and the GPS toolbar icon follows whether the last known location lies
 * inside the region or the visible bounds.
 */
package com.valbevan.valbevan.ui.explorador.lugares;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.explorador.LugaresDestacadosAdapter;
import com.valbevan.valbevan.listeners.GoazPlaceListener;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ui.goaz.location.GoazLocationFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.place.mapa.PlaceMapaFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.RegionUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ExploreClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import goaz.social.DimensionUtils;
import goaz.social.GpsUtils;
import goaz.social.decoration.EspacioItemDecoration;
import goaz.social.layoutmanagers.ScrollableLinearLayoutManager;
import goaz.social.listeners.MiddleItemFinder;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * mMapaFragment is assigned in onAttachFragment, and mLugaresAdapter only when pager page 1 is
 * instantiated. Either can still be null in early callbacks, which is why those callbacks check
 * for null or catch and print exceptions.
 */
public class ExploradorMapaFragment extends GoazLocationFragment implements GoazPlaceListener, TabFragment {

    private GoazPlacesMapaFragment mMapaFragment;
    private View mAyudaLayout;
    private int mScreenWidth;
    /**
     * Created in setupRecyclerView and null until the carousel page exists; it also exposes the
     * RecyclerView that other methods scroll.
     */
    private LugaresDestacadosAdapter mLugaresAdapter;
    /**
     * Kept as a field so programmatic page switches can detach it and avoid running
     * onPageSelected, which would highlight item 0 and toggle help.
     */
    private ViewPager.SimpleOnPageChangeListener mPageChangeListener;
    /**
     * Read from the arguments in onCreate. onActualizarClick overwrites its bounds in place, so
     * every later fetch uses the last visible map area.
     */
    private Region mRegion;
    private MenuItem mGpsMenuItem;
    private Button mActualizarBtn;
    /**
     * Detached and re-attached around programmatic scrolls so those jumps do not feed
     * centered-item events back into map highlighting.
     */
    private MiddleItemFinder mContentMiddleItemFinder;
    private ViewPager mPager;

    /**
     * Only the first of the varargs places is stored, as the place to focus once the list loads;
     * null or empty varargs store none.
     */
    public static Fragment newInstance(Region region, GoazPlace... goazPlaces) {
        Fragment fragment = new ExploradorMapaFragment();
        Bundle args = new Bundle();

        args.putParcelable("extra_region", region);

        if (goazPlaces != null && goazPlaces.length > 0) {
            args.putParcelable("extra_goaz_place", goazPlaces[0]);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance; a fragment created another way has null
        // arguments and throws here.
        mRegion = getArguments().getParcelable("extra_region");
        // Cached for sizing carousel cards to 70% of this width.
        mScreenWidth = DimensionUtils.getScreenWidth();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is registered for back-stack changes only if it implements the listener.
        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_explorador_mapa;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        ToolbarConfig.newBuilder(toolbar)
                .setBack(false)
                .setBackground(0)
                .build();

        ((TextView) toolbar.findViewById(R.id.tv_title)).setText(R.string.los_mejores_lugares_de);
        ((TextView) toolbar.findViewById(R.id.tv_subtitle)).setText("Menorca");
    }

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);

        // Item id 0 is the id that onOptionsItemSelected matches for the GPS button.
        mGpsMenuItem = menu.add(Menu.NONE, 0, Menu.NONE, "");
        mGpsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // There are three icon states: disabled when GPS is off and no last location is stored,
        // fixed and accent-tinted when the last location lies in the region, and searching
        // otherwise. The fixed branch returns early so the white tint below does not replace the
        // accent tint.
        if (!GpsUtils.isGpsActivado(getContext()) && !LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {
            mGpsMenuItem.setIcon(R.drawable.ic_location_disabled);
        } else if (RegionUtils.contiene(mRegion, LoginInfoUtils.getUltimaLocalizacion(getContext()))) {
            mGpsMenuItem.setIcon(R.drawable.ic_gps_fixed_black_24dp);
            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.colorAccent), mGpsMenuItem);
            return;
        } else {
            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
        }

        MenuUtils.tintMenuItemIcon(getColorCompact(R.color.white), mGpsMenuItem);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        mActualizarBtn = view.findViewById(R.id.btn_actualizar);
        mAyudaLayout = view.findViewById(R.id.ll_ayuda);
        mPager = view.findViewById(R.id.vp);
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);

        mActualizarBtn.setOnClickListener(this::onActualizarClick);
        mAyudaLayout.setOnClickListener(this::onAyudaClick);
    }

    @NonNull
    @Override
    public android.support.v4.app.FragmentManager getTabFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public void mostrarTutorial() {
        GoazExplicacionFragment.show(getActivity(), R.string.onboarding_lugares_title,
                R.string.onboarding_lugares_description, "onboarding_lugares");
    }

    /**
     * Hides the refresh button and clears the map. It then copies the map's visible corners into
     * the region's bounds, so the next fetch covers what the user is looking at. Any failure is
     * printed and the reload is skipped.
     */
    private void onActualizarClick(View v) {
        try {
            mostrarActualizaZona(false);

            mMapaFragment.limpiarMapa();

            LatLngBounds bounds = mMapaFragment.getVisibleBounds();
            mRegion.getBounds().setNortheast(new com.valbevan.valbevan.ws.responses.goaz.experiencias.Location(bounds.getNorthEast().getLatitude(), bounds.getNorthEast().getLongitude()));
            mRegion.getBounds().setSouthwest(new com.valbevan.valbevan.ws.responses.goaz.experiencias.Location(bounds.getSouthWest().getLatitude(), bounds.getSouthWest().getLongitude()));

            // Returns to the help page. If the page actually changes, the attached listener runs
            // onPageSelected, which calls ajustarPlaces and shows help.
            mPager.setCurrentItem(0, true);

            mostrarPlaces();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar and fetches places for mRegion asynchronously; the callback then
     * updates the carousel and the map.
     */
    private void mostrarPlaces() {
        setVisibility(R.id.progress_bar, true);

        ExploreClient.getInstance(getContext()).getPlaces(mRegion).enqueue(new GoazCallback<ArrayList<GoazPlace>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<GoazPlace> data) {

                // Uses the iterator's remove to filter in place, because removing from the list
                // inside a for-each would throw ConcurrentModificationException.
                for (ListIterator<GoazPlace> iterator = data.listIterator(); iterator.hasNext(); ) {
                    GoazPlace goazPlace = iterator.next();
                    if (!goazPlace.tieneFoto()) iterator.remove();
                }

                // The progress bar is hidden even for an empty result. In that case the list is
                // not scrolled and help is not shown.
                mLugaresAdapter.update(data);
                setVisibility(R.id.progress_bar, false);

                if (data.size() > 0) {
                    mLugaresAdapter.getRecyclerView().scrollToPosition(0);
                }

                mMapaFragment.mostrarPlaces(data);

                // Help appears for any non-empty result and is hidden again below when a starting
                // place was passed.
                if (data.size() > 0)
                    mostrarAyuda(true);

                // The starting-place argument is never removed, so each later reload, including a
                // refresh, focuses that place again. The page switch runs with the page listener
                // detached, so item 0 is not highlighted first. The smooth scroll then runs with
                // the middle finder attached, so it highlights that place on the map.
                if (hasArgument("extra_goaz_place")) {
                    if (mPager != null && mPager.getCurrentItem() == 0) {
                        mPager.removeOnPageChangeListener(mPageChangeListener);
                        mPager.setCurrentItem(1);
                        mPager.addOnPageChangeListener(mPageChangeListener);
                    }

                    GoazPlace goazPlace = getArguments().getParcelable("extra_goaz_place");

                    RecyclerView recyclerView = mLugaresAdapter.getRecyclerView();
                    recyclerView.smoothScrollToPosition(mLugaresAdapter.indexOf(goazPlace));

                    mostrarAyuda(false);
                }
            }
        });
    }

    @Override
    public void onGoazPlaceClik(GoazPlace goazPlaz) {
        addFragment(PlaceMapaFragment.newInstance(goazPlaz));
    }

    private void onAyudaClick(View v) {
        // Moves from the help page to the carousel with the page listener attached, so
        // onPageSelected highlights the first card and hides help.
        if (mPager != null && mPager.getCurrentItem() == 0)
            mPager.setCurrentItem(1);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Configures the map before it is ready with the region's bounds, the location engine and
        // interactive mode, then hooks its events.
        if (childFragment instanceof GoazPlacesMapaFragment) {
            mMapaFragment = (GoazPlacesMapaFragment) childFragment;
            mMapaFragment.setConfiguracion(ConfiguracionMapa.newBuilder()
                    .setBounds(RegionUtils.generarBounds(mRegion))
                    .setMotorLocalizacion(true)
                    .modoInteractuable().build());

            mMapaFragment.setGoazMapaListener(new GoazMapaImpListener() {

                @Override
                public void onMapReady() {
                    super.onMapReady();

                    // The camera is limited to the region's bounds. Only now is the pager, and
                    // through it the first fetch, set up, so places are never requested before the
                    // map can show them.
                    mMapaFragment.restricCameraBounds(RegionUtils.generarBounds(mRegion));

                    setupViewPager();
                }

                @Override
                public void onPlaceClick(Place place) {
                    super.onPlaceClick(place);

                    try {
                        // Marker taps that arrive before the carousel exists are ignored.
                        if (mLugaresAdapter == null) return;

                        // Same detached page switch as in mostrarPlaces, so onPageSelected does
                        // not highlight item 0 over the tapped place.
                        if (mPager != null && mPager.getCurrentItem() == 0) {
                            mPager.removeOnPageChangeListener(mPageChangeListener);
                            mPager.setCurrentItem(1);
                            mPager.addOnPageChangeListener(mPageChangeListener);
                        }

                        RecyclerView recyclerView = mLugaresAdapter.getRecyclerView();
                        // The finder is detached during the jump so the programmatic scroll does
                        // not re-highlight on the map. The tapped Place must be a GoazPlace; any
                        // other type throws, and the catch prints it.
                        recyclerView.removeOnScrollListener(mContentMiddleItemFinder);
                        recyclerView.scrollToPosition(mLugaresAdapter.indexOf((GoazPlace) place));
                        recyclerView.addOnScrollListener(mContentMiddleItemFinder);

                        mostrarAyuda(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLocationChanged(android.location.Location location) {
                    super.onLocationChanged(location);

                    // Each new fix refreshes the GPS icon and passes the position to the adapter.
                    comprobarMiPosicion(location);

                    if (mLugaresAdapter != null) mLugaresAdapter.setUltimaPosicion(location);
                }

                @Override
                public void onCameraMoveStarted(int reason) {
                    super.onCameraMoveStarted(reason);
                    // Only camera moves the map reports as manual reveal the refresh button.
                    if (mMapaFragment.isCameraMovidaManualmente(reason)) mostrarActualizaZona(true);
                }

                @Override
                public void onCamaraMovida(LatLngBounds bounds) {
                    super.onCamaraMovida(bounds);
                    // After a move, the stored last location is compared with the new bounds, not
                    // a fresh fix.
                    comprobarMiPosicion(LoginInfoUtils.getUltimaLocalizacion(getContext()));
                }

                // Both branches tint white and differ only in icon: fixed when the location lies
                // inside the map's bounds, searching otherwise. A failure, such as a null menu
                // item before the menu exists, is printed and ignored.
                private void comprobarMiPosicion(@Nullable android.location.Location location) {
                    try {
                        if (mMapaFragment.isInsideBound(location)) {
                            mGpsMenuItem.setIcon(R.drawable.ic_gps_fixed_black_24dp);
                            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.white), mGpsMenuItem);
                        } else {
                            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
                            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.white), mGpsMenuItem);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 0 is the GPS button. It centers on the last user location when the location engine is
        // running and a location is stored; otherwise it asks for location through
        // createLocationRequest.
        switch (item.getItemId()) {
            case 0:
                if (mMapaFragment.isMotorIniciado() && LoginInfoUtils.tieneUltimaLocalizacion(getContext()))
                    mMapaFragment.mostrarUltimaLocalizacionUsuario(true);
                else createLocationRequest();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onLocalizacionActivada() {
        super.onLocalizacionActivada();

        if (mMapaFragment != null) mMapaFragment.setupLocationComponent();

        if (mGpsMenuItem != null) {
            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);

            MenuUtils.tintMenuItemIcon(getColorCompact(R.color.white), mGpsMenuItem);
        }

        requestSingleLocation(new OnSuccessListener<android.location.Location>() {
            @Override
            public void onSuccess(android.location.Location location) {
                if (mMapaFragment != null)
                    mMapaFragment.mostrarUltimaLocalizacionUsuario(false);

                if (mLugaresAdapter != null) mLugaresAdapter.setUltimaPosicion(location);
            }
        });
    }

    /**
     * Builds the two pages. Instantiating page 1 creates the adapter and starts the first fetch,
     * so this must run only after the map is ready.
     */
    private void setupViewPager() {
        try {

            mPager.setAdapter(new PagerAdapter() {

                @Override
                public float getPageWidth(int position) {
                    // Page 0 takes 0.4 of the pager's width, so part of page 1 stays visible
                    // beside the help page.
                    return position == 0 ? 0.4f : 1.0f;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup collection, int position) {
                    View view = null;

                    switch (position) {
                        case 0:
                            // Inflated without a parent and then added explicitly to the
                            // collection; getCount keeps positions to 0 and 1, so view is never
                            // null when added.
                            view = LayoutInflater.from(getContext()).inflate(R.layout.item_lugar_destacado_bound, null);
                            break;
                        case 1:
                            view = LayoutInflater.from(getContext()).inflate(R.layout.item_exp_mapa_grupos, null);
                            setupRecyclerView((RecyclerView) view.findViewById(R.id.rv_entradas));
                            break;
                    }

                    collection.addView(view);
                    return view;
                }

                private void setupRecyclerView(RecyclerView recyclerView) {
                    try {

                        // Layout Manager
                        ScrollableLinearLayoutManager linearLayoutManager = new ScrollableLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
                            // Example: with mScreenWidth 1080 each card is (int)(1080 * 0.7) = 756
                            // px wide, which leaves room for neighboring cards at the sides.
                            @Override
                            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                                // force width of viewHolder here, this will override layout_width from xml
                                lp.width = (int) (mScreenWidth * 0.7);
                                return super.checkLayoutParams(lp);
                            }
                        };
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // Divider de padding
                        recyclerView.addItemDecoration(new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(5, getContext()), 0));
                        // Scroll item a item
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(recyclerView);
                        // Adapter
                        mLugaresAdapter = new LugaresDestacadosAdapter(ExploradorMapaFragment.this);
                        mLugaresAdapter.setModo(true);
                        recyclerView.setAdapter(mLugaresAdapter);
                        // Evento cambio de scroll item
                        recyclerView.addOnScrollListener(mContentMiddleItemFinder = new MiddleItemFinder(linearLayoutManager,
                                middleElement -> {
                                    try {
                                        // A newly centered card hides help and the refresh button,
                                        // then highlights its place on the map. The highlight call
                                        // is skipped when that place is already the highlighted
                                        // marker.
                                        if (middleElement < mLugaresAdapter.getItemCount() - 1) {

                                            mostrarAyuda(false);
                                            mostrarActualizaZona(false);

                                            Place place = mLugaresAdapter.getItem(middleElement);
                                            if (place.equals(mMapaFragment.getMarkerResaltado()))
                                                return;

                                            mMapaFragment.resaltarPlace(place);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }, 0));

                        // While help is visible, every touch is intercepted and left unhandled, so
                        // the carousel cannot be scrolled until help is hidden.
                        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                            @Override
                            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                if (isAyudaVisible()) return true;
                                else return super.onInterceptTouchEvent(rv, e);
                            }
                        });

                        // The first fetch starts here, after mLugaresAdapter exists for the
                        // callback to update.
                        mostrarPlaces();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }
            });

            // Starts on the help page.
            mPager.setCurrentItem(0);

            // Stored in mPageChangeListener so programmatic page switches can detach and re-attach
            // this exact instance.
            mPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    try {
                        mostrarActualizaZona(false);

                        // Page 0 fits the map to all places, and page 1 highlights the first
                        // card's place. The finally block still sets help to visible only on page
                        // 0 if highlighting fails.
                        if (position == 0)
                            mMapaFragment.ajustarPlaces();
                        else
                            mMapaFragment.resaltarPlace(mLugaresAdapter.getItem(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mostrarAyuda(position == 0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing help detaches the middle finder and resets the list to the start, and the finder
     * stays detached until help is hidden. Hiding removes the finder before adding it, so it is
     * never registered twice.
     */
    private void mostrarAyuda(boolean mostrar) {
        try {
            if (mostrar) {
                if (mAyudaLayout.getVisibility() == View.GONE)
                    mAyudaLayout.setVisibility(View.VISIBLE);
            } else if (mAyudaLayout.getVisibility() == View.VISIBLE) {
                mAyudaLayout.setVisibility(View.GONE);
            }

            if (mLugaresAdapter != null) {
                RecyclerView recyclerView = mLugaresAdapter.getRecyclerView();

                if (mostrar) {
                    recyclerView.removeOnScrollListener(mContentMiddleItemFinder);
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.removeOnScrollListener(mContentMiddleItemFinder);
                    recyclerView.addOnScrollListener(mContentMiddleItemFinder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If mPager is null after onDestroyView, the exception is caught and the parent handles back.
     */
    @Override
    public boolean onBackPressed() {
        try {
            // A screen on the child stack is popped first; without one, back from page 1 returns
            // to the help page and consumes the event.
            if (getChildFragmentManager().getBackStackEntryCount() == 0 && mPager.getCurrentItem() > 0) {
                mPager.setCurrentItem(0);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        try {
            // Clears the adapter and drops the pager reference, so callbacks that check mPager for
            // null skip it once the view is gone.
            if (mPager != null) {
                mPager.setAdapter(null);
                mPager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private boolean isAyudaVisible() {
        return mAyudaLayout != null && mAyudaLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Fades in over 300 ms only from alpha 0 and fades out over 150 ms only from alpha above 0,
     * setting GONE when the fade-out ends. The fade-in passes a null listener because the view's
     * animator keeps its listener between animations; a leftover fade-out listener would otherwise
     * hide the button again.
     */
    private void mostrarActualizaZona(boolean mostrar) {
        try {
            if (mostrar) {
                mActualizarBtn.setVisibility(View.VISIBLE);

                if (mActualizarBtn.getAlpha() == 0)
                    mActualizarBtn
                            .animate()
                            .alpha(1)
                            .setDuration(300)
                            .setListener(null)
                            .start();
            } else {
                if (mActualizarBtn.getAlpha() > 0)
                    mActualizarBtn
                            .animate()
                            .alpha(0)
                            .setDuration(150)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mActualizarBtn.setVisibility(View.GONE);
                                }
                            })
                            .start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
