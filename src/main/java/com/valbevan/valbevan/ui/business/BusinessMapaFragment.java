/*
 * Shows businesses (lodgings or restaurants) as markers on a map, with a horizontal pager of cards
 * below, and keeps the highlighted marker in step with the card in view. Arguments carry either
 * one Business or a Region. The map child fragment is captured on attach, gets bounds from the
 * region, and on map ready triggers call(). call() feeds onBusinessObtenidos, which turns each
 * business into a Place for the map and, after a short delay, builds the pager and fills the
 * adapter. Marker taps, list scrolling and page changes all meet in resaltarPlace and
 * mostrarAyuda, and enabling location refreshes the adapter's reference position.
 */
package com.valbevan.valbevan.ui.business;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.ImageView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.business.BusinessAdapter;
import com.valbevan.valbevan.model.config.ConfiguracionMapa;
import com.valbevan.valbevan.ui.business.mapa.AlojamientosMapaFragment;
import com.valbevan.valbevan.ui.business.mapa.RestaurantesMapaFragment;
import com.valbevan.valbevan.ui.goaz.location.GoazLocationFragment;
import com.valbevan.valbevan.ui.goaz.map.GoazPlacesMapaFragment;
import com.valbevan.valbevan.ui.turbo.TurboActivity;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.RegionUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.maps.GoazMapaImpListener;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Business;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mapbox.mapboxsdk.geometry.LatLng;

import goaz.social.DimensionUtils;
import goaz.social.GpsUtils;
import goaz.social.decoration.EspacioItemDecoration;
import goaz.social.layoutmanagers.ScrollableLinearLayoutManager;
import goaz.social.listeners.MiddleItemFinder;

import java.util.ArrayList;

public class BusinessMapaFragment extends GoazLocationFragment implements BusinessAdapter.BusinessListener {

    /**
     * A non-null value selects single-business mode: one pager page, no cover, no snapping and no
     * middle-item finder.
     */
    protected Business mBusiness;
    protected Region mRegion;
    /**
     * Read by isRestaurantBussines, where 2 means restaurants; any other value falls back to the
     * Business subtype check.
     */
    protected int mTipo;

    private ViewPager mPager;
    private BusinessAdapter mBusinessAdapter;
    /**
     * Scroll listener that reports the centred card. It is created only when there is no single
     * business, so it can be null. It is detached around programmatic scrolls.
     */
    private MiddleItemFinder mContentMiddleItemFinder;
    private GoazPlacesMapaFragment mMapaFragment;
    private FloatingActionButton mNavegarBtn;
    private View mAyudaLayout;
    private MenuItem mGpsMenuItem;
    /**
     * Cached in onCreate; list cards in multi-business mode are sized from it.
     */
    private int mScreenWidth;

    /**
     * tipo 1 yields the lodgings subclass and any other value the restaurants one; only the region
     * goes into the arguments, so mBusiness stays null there.
     */
    protected static Fragment newInstance(Region region, int tipo) {
        Fragment fragment = tipo == 1 ? (new AlojamientosMapaFragment()) : (new RestaurantesMapaFragment());

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_region", region);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only the business is stored, so mRegion stays null for this instance.
     */
    public static Fragment newInstance(Business business) {
        Fragment fragment = new BusinessMapaFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_business", business);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Each key is read only when present, so a missing key leaves its field null rather than
     * overwriting it.
     */
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        mScreenWidth = DimensionUtils.getScreenWidth();

        if (getArguments() != null) {
            if (getArguments().containsKey("extra_business")) {
                mBusiness = getArguments().getParcelable("extra_business");
            }

            if (getArguments().containsKey("extra_region")) {
                mRegion = getArguments().getParcelable("extra_region");
            }
        }
    }

    public int getLayout() {
        return R.layout.fragment_business_mapa;
    }

    /**
     * Data loading is started from the map's onMapReady callback instead, so mMapaFragment exists
     * before places are pushed to it.
     */
    protected boolean automaticCall() {
        return false;
    }

    protected boolean setDefaultWindowBackground() {
        return true;
    }

    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        ToolbarConfig.newBuilder(toolbar)
                .setTitulo(isRestaurantBussines() ? R.string.donde_comer : R.string.donde_dormir)
                .build();
    }

    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);

        // The disabled icon appears only when GPS is off and no last location is stored; either
        // one alone gives the searching icon.
        int icono = !GpsUtils.isGpsActivado(getContext()) && !LoginInfoUtils.tieneUltimaLocalizacion(getContext()) ? R.drawable.ic_location_disabled : R.drawable.ic_location_searching_24dp;
        mGpsMenuItem = MenuUtils.mostrar(menu, icono, item -> onGpsClick(item));
    }

    private boolean isRestaurantBussines() {
        return mTipo == 2 || (mBusiness != null && mBusiness instanceof Restaurante);
    }

    /**
     * mMapaFragment is assigned only here, when the map child attaches; its bounds come from
     * mRegion.
     */
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof GoazPlacesMapaFragment) {
            mMapaFragment = (GoazPlacesMapaFragment) fragment;
            mMapaFragment.setConfiguracion(ConfiguracionMapa.newBuilder().setBounds(RegionUtils.generarBounds(mRegion)).modoInteractuable().build());
            mMapaFragment.setGoazMapaListener(new GoazMapaImpListener() {
                @Override
                public void onMapReady() {
                    super.onMapReady();

                    // Loading starts only once the map is ready, so mostrarPlaces in
                    // onBusinessObtenidos has a map to draw on.
                    call();
                }

                public void onPlaceClick(Place place) {
                    super.onPlaceClick(place);

                    try {
                        if (mBusinessAdapter == null) return;

                        // If the half-width cover page is selected, the pager first moves to the
                        // list page so the card being scrolled to is visible.
                        if (mPager != null && mPager.getCurrentItem() == 0) {
                            mPager.setCurrentItem(1);
                        }

                        RecyclerView recyclerView = mBusinessAdapter.getRecyclerView();

                        // The finder is detached during the jump so the programmatic scroll is not
                        // treated as a user swipe; it is re-attached below.
                        recyclerView.removeOnScrollListener(mContentMiddleItemFinder);

                        // indexOf receives a probe Business holding only the id parsed from the
                        // marker's placeId; a non-numeric id throws into the catch, and -1 leaves
                        // the list where it is.
                        Business business = new Business();
                        business.setId(Integer.parseInt(place.getPlaceId()));
                        int index = mBusinessAdapter.indexOf(business);

                        if (index != -1) {
                            recyclerView.scrollToPosition(index);
                        }

                        if (mContentMiddleItemFinder != null) {
                            recyclerView.addOnScrollListener(mContentMiddleItemFinder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Each business becomes a Place carrying its id and coordinates. The remote icon is cleared
     * and a local resource is used instead: the hotel icon for Alojamiento, the dining icon for
     * anything else. Any failure is printed and the progress bar stays hidden.
     */
    protected void onBusinessObtenidos(ArrayList<? extends Business> businessList) {
        try {
            setVisibility(R.id.fr_pb, false);
            ArrayList<Place> places = new ArrayList<>(businessList.size());
            for (Business business : businessList) {
                Place place = getPlaceFromBusiness(business);
                place.setIcono("");
                place.setIconoRes(business instanceof Alojamiento ? R.drawable.ic_hoteles : R.drawable.ic_local_dining_white_24dp);
                places.add(place);
            }

            mMapaFragment.mostrarPlaces(places);
            mMapaFragment.ajustarPlaces();


            // The help overlay is shown only in multi-business mode.
            mostrarAyuda(mBusiness == null);

            // The pager is built 600 ms later on the calling thread's looper, after the map has
            // been given its places and fitted to them.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        setupViewPager();
                        mBusinessAdapter.update(businessList);
                        if (mBusiness != null) {
                            // In single-business mode places holds just that business, so index 0
                            // is the one to highlight and navigate to.
                            mMapaFragment.resaltarPlace(places.get(0));
                            mNavegarBtn.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager() {
        try {
            mPager.setAdapter(new PagerAdapter() {
                @NonNull
                public Object instantiateItem(@NonNull ViewGroup collection, int position) {
                    // The cover page exists only at position 0 and only when there is no single
                    // business.
                    boolean portada = position == 0 && mBusiness == null;

                    View view = null;
                    if (portada) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.item_busines_portada, null);

                        boolean isRestaurant = isRestaurantBussines();
                        ((ImageView) view.findViewById(R.id.iv_portada)).setImageResource(isRestaurant ? R.drawable.gz_business_restaurants : R.drawable.gz_business_hotels);
                        setText(view, R.id.tv_titulo, isRestaurant ? R.string.donde_comer : R.string.donde_dormir);
                    } else if (position == 1 || mBusiness != null) {
                        // With a single business the only page is the list
                        view = LayoutInflater.from(getContext()).inflate(R.layout.include_recycler_view_map, null);

                        setupRecyclerView((RecyclerView) view);
                    }

                    collection.addView(view);

                    return view;
                }

                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                // The cover takes half the width, so while it is selected half of the list page
                // shows beside it.
                public float getPageWidth(int position) {
                    return (position == 0 && mBusiness == null) ? 0.5f : 1f;
                }

                public int getCount() {
                    return mBusiness != null ? 1 : 2;
                }

                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                // Builds the card list: horizontal layout, 5 dp spacing and a new BusinessAdapter.
                // In multi-business mode it adds width-capped cards, page snapping, the
                // middle-item finder and a touch interceptor. mBusinessAdapter is replaced each
                // time the list page is instantiated.
                private void setupRecyclerView(RecyclerView recyclerView) {
                    try {
                        LinearLayoutManager linearLayoutManager;

                        if (mBusiness != null) {
                            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        } else {
                            linearLayoutManager = new ScrollableLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                                    // Each card gets 86.66% of the screen width. For example, 1080
                                    // px gives (int) 935.9 = 935 px, leaving part of the next card
                                    // visible.
                                    lp.width = (int) (mScreenWidth * 0.8666);

                                    return super.checkLayoutParams(lp);
                                }
                            };
                        }

                        recyclerView.setLayoutManager(linearLayoutManager);

                        recyclerView.addItemDecoration(new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(5, getContext()), 0));

                        if (mBusiness == null) {
                            // Snapping stops one card in the centre at a time, which is the
                            // position the middle-item finder reports.
                            SnapHelper snapHelper = new PagerSnapHelper();
                            snapHelper.attachToRecyclerView(recyclerView);
                        }

                        mBusinessAdapter = new BusinessAdapter(BusinessMapaFragment.this);
                        mBusinessAdapter.setMapMode(true);
                        if (LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {
                            mBusinessAdapter.setUltimaPosicion(LoginInfoUtils.getUltimaLocalizacion(getContext()));
                        }

                        recyclerView.setAdapter(mBusinessAdapter);

                        if (mBusiness == null) {
                            // The callback index is checked against getItemCount before use. A
                            // valid centred card hides the help, highlights its marker and brings
                            // back the navigate button.
                            mContentMiddleItemFinder = new MiddleItemFinder(linearLayoutManager, middleElement -> {
                                try {
                                    if (middleElement < mBusinessAdapter.getItemCount()) {
                                        mostrarAyuda(false);
                                        Business business = (Business) mBusinessAdapter.getItem(middleElement);
                                        mMapaFragment.resaltarPlace(getPlaceFromBusiness(business));

                                        if (mNavegarBtn.isOrWillBeHidden()) mNavegarBtn.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }, 0);
                            recyclerView.addOnScrollListener(mContentMiddleItemFinder);

                            // A touch on the list while the cover page is selected only switches
                            // to the list page; returning true consumes the gesture so the list
                            // does not scroll.
                            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                                    if (mPager != null && mPager.getCurrentItem() == 0) {
                                        mPager.setCurrentItem(1);
                                        return true;
                                    }

                                    return super.onInterceptTouchEvent(rv, e);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mPager.setCurrentItem(0);
            mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        // Page 0 fits the map to all places and hides navigation. Any other page
                        // highlights the first card's business, so the map matches the list after
                        // a page switch.
                        if (position == 0) {
                            mMapaFragment.ajustarPlaces();
                            mNavegarBtn.hide();
                        } else {
                            mMapaFragment.resaltarPlace(getPlaceFromBusiness((Business) mBusinessAdapter.getItem(0)));
                            if (mNavegarBtn.isOrWillBeHidden()) mNavegarBtn.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // In finally so the help overlay follows the selected page even if
                        // highlighting throws.
                        boolean portadaVisible = position == 0;
                        mostrarAyuda(portadaVisible);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only id, latitude and longitude are copied; onPlaceClick parses the id back to an int to
     * find the matching card.
     */
    private Place getPlaceFromBusiness(Business business) {
        Place place = new Place();
        place.setPlaceId(String.valueOf(business.getId()));
        place.setLatitud(business.getLatitud());
        place.setLongitud(business.getLongitud());

        return place;
    }

    public void setupViews(View view) {
        super.setupViews(view);

        mAyudaLayout = view.findViewById(R.id.ll_ayuda);
        mPager = view.findViewById(R.id.vp);
        mNavegarBtn = view.findViewById(R.id.btn_navegar);
    }

    public void setupListeners(View view) {
        super.setupListeners(view);

        setOnClickListener(mNavegarBtn, view1 -> onNavegarClick(view1));
        setOnClickListener(mAyudaLayout, view1 -> onAyudaClick(view1));
    }

    /**
     * Tapping the help overlay moves from the cover page to the list page, which in turn hides the
     * overlay through onPageSelected.
     */
    private void onAyudaClick(View view) {
        if (mPager != null && mPager.getCurrentItem() == 0) {
            mPager.setCurrentItem(1);
        }
    }

    /**
     * Navigation targets whichever marker the map currently highlights. With no highlight it does
     * nothing; otherwise it opens the turbo screen centred on that place.
     */
    private void onNavegarClick(View view) {
        try {
            Place place = mMapaFragment.getMarkerResaltado();
            if (place == null) return;

            TurboActivity.lanzar(
                    getContext(),
                    place, ConfiguracionMapa.newBuilder()
                            .setCentro(new LatLng(place.getLatitud(), place.getLongitud()))
                            .modoInteractuable()
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a stored last location the map jumps to it. Otherwise a location request starts, unless
     * the map's location engine is already running. It returns true in every case, so the menu
     * click is consumed.
     */
    private boolean onGpsClick(MenuItem menuItem) {
        try {
            if (LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {
                mMapaFragment.mostrarUltimaLocalizacionUsuario(true);
            } else if (!mMapaFragment.isMotorIniciado()) {
                createLocationRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * After location is enabled, the map sets up its location component and the menu icon switches
     * to searching. A single fix is then requested; on success the map shows the user and the
     * adapter redraws with the new position, for example for distances.
     */
    protected void onLocalizacionActivada() {
        super.onLocalizacionActivada();

        if (mMapaFragment != null) mMapaFragment.setupLocationComponent();
        if (mGpsMenuItem != null) {
            mGpsMenuItem.setIcon(R.drawable.ic_location_searching_24dp);
        }

        requestSingleLocation(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (mMapaFragment != null) {
                    mMapaFragment.mostrarUltimaLocalizacionUsuario(false);
                }

                if (mBusinessAdapter != null) {
                    mBusinessAdapter.setUltimaPosicion(location);
                    mBusinessAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The one business is wrapped in a one-element list so it goes through the same path as a
     * fetched list.
     */
    public void call() {
        super.call();

        ArrayList<Business> businesses = new ArrayList<>();
        businesses.add(mBusiness);

        onBusinessObtenidos(businesses);
    }

    /**
     * Besides toggling the overlay, this swaps the list's scroll handling. While help shows, the
     * list rewinds to the start without the middle-item finder. Once hidden, the finder is added
     * back; removing it first avoids adding it twice.
     */
    private void mostrarAyuda(boolean visible) {
        try {
            if (visible) {
                if (mAyudaLayout.getVisibility() == View.GONE) {
                    mAyudaLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (mAyudaLayout.getVisibility() == View.VISIBLE) {
                    mAyudaLayout.setVisibility(View.GONE);
                }
            }

            // Before the list page is built the adapter is null, so only the overlay changes.
            if (mBusinessAdapter != null) {
                RecyclerView recyclerView = mBusinessAdapter.getRecyclerView();
                if (visible) {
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
     * In single-business mode a card tap pops this fragment; otherwise it opens the detail
     * fragment for the tapped business.
     */
    public void onBusinessClick(Business business) {
        if (mBusiness != null) {
            popFragment();
        } else {
            addFragment(BusinessFragment.newInstance(business));
        }
    }
}
