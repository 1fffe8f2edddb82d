/*
 * Lists the places of one region in a two-column grid, under a toolbar that shows a fixed title
 * and the region's name as subtitle. The region is put into the fragment arguments by newInstance
 * and read back in onCreate, before the toolbar or call() use it. call() asks ExploreClient for
 * the region's places, hands a successful result to the adapter and shows a placeholder when the
 * request does not finish ok. Tapping a place, or the map icon in the toolbar menu, adds an
 * ExploradorMapaFragment for the same region; a place tap also passes the tapped place.
 */
package com.valbevan.valbevan.ui.explorador.places;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.explorador.LugaresDestacadosAdapter;
import com.valbevan.valbevan.listeners.GoazPlaceListener;
import com.valbevan.valbevan.ui.explorador.lugares.ExploradorMapaFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazPaginableListFragment;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ExploreClient;

import goaz.social.DimensionUtils;
import goaz.social.decoration.EspacioItemDecoration;

import java.util.ArrayList;

public class PlacesRegionFragment extends GoazPaginableListFragment<LugaresDestacadosAdapter, Postal> implements TabFragment, GoazPlaceListener {

    private Region mRegion;

    /**
     * Stores the region under "extra_region"; onCreate reads it back by the same key, so both key
     * strings must match.
     */
    public static PlacesRegionFragment newInstance(Region region) {
        PlacesRegionFragment fragment = new PlacesRegionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_region", region);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the region from the arguments, not from a field set by the caller, lets it come
        // back when the system recreates the fragment from its saved arguments.
        mRegion = getArguments().getParcelable("extra_region");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is registered as a back-stack listener only when it implements that interface;
        // other hosts are attached without one.
        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    protected boolean addToolbar() {
        return true;
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.include_appbar_business;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so places are laid out in pairs per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The horizontal and vertical spacing both start at 2 dp and are converted to whole pixels
        // for the current screen.
        return new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(2f, getContext()), DimensionUtils.convertDpToPixelInt(2f, getContext()));
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // OUTSIDE_OVERLAY draws the scrollbar at the view's edge over the content, so it takes no
        // space from the grid.
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Back navigation is turned off here; the subtitle reads mRegion, which onCreate has
        // already set.
        ToolbarConfig.newBuilder(toolbar)
                .setBack(false)
                .setBackground(0)
                .build();
        ((TextView) toolbar.findViewById(R.id.tv_title)).setText("Últimas postales de");
        ((TextView) toolbar.findViewById(R.id.tv_subtitle)).setText(mRegion.getNombre());
    }

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);
        // The map icon runs onModoMapaClick; tinting comes after it so the newly added icon is
        // also turned white.
        MenuUtils
                .mostrar(menu, R.drawable.ic_map_black_24dp, this::onModoMapaClick);
        MenuUtils.tintAllIcons(menu, ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onGoazPlaceClik(GoazPlace goazPlace) {
        // Opens the map for the current region and passes the tapped place along with it.
        addFragment(ExploradorMapaFragment.newInstance(mRegion, goazPlace));
    }

    private boolean onModoMapaClick(MenuItem item) {
        // Opens the map for the whole region, with no place preselected.
        addFragment(ExploradorMapaFragment.newInstance(mRegion));
        return false;
    }

    @NonNull
    @Override
    protected LugaresDestacadosAdapter getAdapter() {
        // The fragment passes itself as the GoazPlaceListener, so taps on grid items arrive in
        // onGoazPlaceClik.
        return new LugaresDestacadosAdapter(this);
    }

    @Override
    public void call() {
        super.call();
        ExploreClient
                .getInstance(getContext())
                .getPlaces(mRegion)
                .enqueue(new GoazCallback<ArrayList<GoazPlace>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<GoazPlace> data) {
                        super.onSuccess(data);
                        // Each successful response is handed to the adapter's update as one whole
                        // list.
                        getDefinedAdapter().update(data);
                    }

                    @Override
                    public void onFinished(boolean ok) {
                        super.onFinished(ok);
                        // The placeholder is shown only on a failed finish; on success the list
                        // filled by onSuccess stays as it is.
                        if (ok) return;
                        mostrarPlaceholder();
                    }
                });
    }

    @Override
    protected void nextPage(int pageSize, int page) {
        super.nextPage(pageSize, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the region is null, so call() or setupToolbar would dereference null if they
        // ran later.
        mRegion = null;
    }

    @NonNull
    @Override
    public FragmentManager getTabFragmentManager() {
        // Tab hosts receive this fragment's child manager, so fragments they manage are nested
        // under this one.
        return getChildFragmentManager();
    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public void mostrarTutorial() {

    }
}
