/*
 * Shows a paged list of guide experiences for one region, switchable between a one-column list and
 * a two-column grid from toolbar icons. On creation it reads the region argument and loads from
 * Remote Config a list of guide ids to hide. The first request in call() and later ones in
 * nextPage both ask for twice the default page size. The first page and pages reaching updateDown
 * go through quitarGuiasRetiradas before display. Tapping an experience opens its detail fragment
 * with the region attached, and first-time users see a guides tutorial.
 */
package com.valbevan.valbevan.ui.explorador.experiencias;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.guias.GuiasAdapter;
import com.valbevan.valbevan.listeners.GuiasListener;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazPaginableListFragment;
import com.valbevan.valbevan.ui.guias.visor.ExperienciaFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ExploreClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import goaz.social.DimensionUtils;
import goaz.social.decoration.EspacioItemDecoration;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuiasRegionFragment extends GoazPaginableListFragment<GuiasAdapter, ExperienciaFeed> implements GuiasListener, TabFragment {

    /**
     * Set only from the "extra_region" argument; the toolbar subtitle, the requests and click
     * handling dereference it, so the fragment must be built through newInstance.
     */
    private Region mRegion;

    private MenuItem mListMenuItem;
    private MenuItem mGridMenuItem;

    /**
     * Ids of guides to drop from every page; null only if setup failed before it was created, and
     * empty when the config lists none for this flavor.
     */
    private ArrayList<Integer> mGuidesToRemove;

    public static GuiasRegionFragment newInstance(Region region) {
        GuiasRegionFragment fragment = new GuiasRegionFragment();

        Bundle args = new Bundle();
        args.putParcelable("extra_region", region);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasArgument("extra_region")) {
            mRegion = getArguments().getParcelable("extra_region");
        }
        setupRemoteConfig();
    }

    private void setupRemoteConfig() {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // Remote values are refetched at most once per hour (3600 s); until fetched values are
            // activated, getString falls back to the XML defaults.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaults(R.xml.remote_config_defaults);
            // fetchAndActivate runs asynchronously, so the string read below comes from values
            // already active at this moment, not from this fetch.
            remoteConfig.fetchAndActivate();

            mGuidesToRemove = new ArrayList<>();
            // Expects a JSON array of objects with "flavor" and "guides" keys, e.g.
            // [{"flavor":"menorca","guides":[12,40]}] yields the ids 12 and 40.
            JSONArray guidesToRemove = new JSONArray(remoteConfig.getString("guides_to_remove"));
            for(int i = 0; i < guidesToRemove.length(); i++) {
                JSONObject flavorGuides = guidesToRemove.getJSONObject(i);
                if(flavorGuides.getString("flavor").equals("menorca")) {
                    JSONArray flavorGuidesList = flavorGuides.getJSONArray("guides");
                    for(int j = 0; j < flavorGuidesList.length(); j++) {
                        mGuidesToRemove.add(flavorGuidesList.getInt(j));
                    }
                    // Only the first matching entry is used; later entries for the same flavor are
                    // ignored.
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers the host activity for back stack changes only when it implements the listener
        // interface.
        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    protected void setupToolbar(Toolbar tbr) {
        super.setupToolbar(tbr);
        ToolbarConfig.newBuilder(tbr)
                .setBack(false)
                .setBackground(0)
                .build();

        TextView tvTitle = tbr.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.las_mejores_guias_de);

        TextView tvSubtitle = tbr.findViewById(R.id.tv_subtitle);
        tvSubtitle.setText(mRegion.getNombre());
    }

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);

        // The list icon starts hidden because getLayoutManager already gives a linear list; the
        // two icons then toggle so only the other mode is offered.
        mListMenuItem = MenuUtils.mostrar(menu, R.drawable.ic_baseline_view_stream_24, item -> onModeListClick(item));
        mListMenuItem.setVisible(false);
        mGridMenuItem = MenuUtils.mostrar(menu, R.drawable.ic_baseline_view_module_24, item -> onModeGridClick(item));
    }

    /**
     * Switches to one column: swaps the visible icon, installs a new LinearLayoutManager, puts the
     * adapter in list mode with setModo(true), then rebinds every item so rows take the new
     * layout.
     */
    private boolean onModeListClick(MenuItem item) {
        item.setVisible(false);
        mGridMenuItem.setVisible(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        getDefinedAdapter().setModo(true);
        getDefinedAdapter().notifyDataSetChanged();
        return false;
    }

    private boolean onModeGridClick(MenuItem item) {
        item.setVisible(false);
        mListMenuItem.setVisible(true);

        // Two columns; setModo(false) puts the adapter in the matching grid mode before every item
        // is rebound.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        getDefinedAdapter().setModo(false);
        getDefinedAdapter().notifyDataSetChanged();
        return false;
    }

    @Override
    @NonNull
    protected GuiasAdapter getAdapter() {
        return new GuiasAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    @Nullable
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(2, getContext()),
                DimensionUtils.convertDpToPixelInt(2, getContext()));
    }

    @Override
    public void call() {
        super.call();
        // Asks for page 1 with double the default page size; nextPage uses the same size so later
        // page numbers count in the same units.
        ExploreClient.getInstance(getContext()).getExperiences(mRegion, Paginable.PAGE_DEFAULT_SIZE * 2, 1).enqueue(new GoazCallback<Paginable<ExperienciaFeed>>(getContext()) {
            @Override
            public void onSuccess(Paginable<ExperienciaFeed> result) {
                ArrayList<ExperienciaFeed> experiencias = result.getResult();
                // Hidden guides are removed before both the adapter update and updatePager.
                quitarGuiasRetiradas(experiencias);

                getDefinedAdapter().update(experiencias);
                updatePager(result);
            }

            @Override
            public void onFinished(boolean success) {
                super.onFinished(success);
                if (success) {
                    return;
                }
                // Shows the placeholder only on failure; success returns early.
                mostrarPlaceholder();
            }
        });
    }

    @Override
    public void onExperienciaClick(Experiencia experiencia) {
        // Attaches this fragment's region to the experience before opening it, so the detail
        // screen has the region.
        experiencia.setRegion(mRegion);
        addFragment(ExperienciaFragment.lanzarDesdeExplorador(experiencia, mRegion.getNombre()));
    }

    @Override
    protected void nextPage(int pageSize, int page) {
        super.nextPage(pageSize, page);
        // Ignores the pageSize parameter and uses double the default size, matching call();
        // results go to the base class's shared callback.
        ExploreClient.getInstance(getContext()).getExperiences(mRegion, Paginable.PAGE_DEFAULT_SIZE*2, page).enqueue(callback);
    }

    @Override
    protected void updateDown(@NonNull Paginable<ExperienciaFeed> pagina) {
        // Later pages are filtered like the first one.
        quitarGuiasRetiradas(pagina.getResult());
        super.updateDown(pagina);
    }

    private void quitarGuiasRetiradas(ArrayList<ExperienciaFeed> experiencias) {
        // Filters in place with a ListIterator, removing each feed whose id is in the list; does
        // nothing when the list is null or empty.
        if(mGuidesToRemove != null && mGuidesToRemove.size() > 0) {
            ListIterator<ExperienciaFeed> iter = experiencias.listIterator();
            while(iter.hasNext()) {
                ExperienciaFeed feed = iter.next();
                if(mGuidesToRemove.contains(feed.getId())) {
                    iter.remove();
                }
            }
        }
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.include_appbar_business;
    }

    @Override
    protected boolean addToolbar() {
        return true;
    }

    @NonNull
    @Override
    public FragmentManager getTabFragmentManager() {
        // Fragments opened from this tab live in this fragment's own child manager.
        return getChildFragmentManager();
    }

    @Override
    public void mostrarTutorial() {
        GoazExplicacionFragment.show(getActivity(), R.string.onboarding_guias_title, R.string.onboarding_guias_descripcion, "onboarding_guias");
    }

    @Override
    public void onTabReselected() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tutorial appears whenever the stored login info still marks the first visit.
        if (LoginInfoUtils.getLoginInfo(getContext()).isPrimeraVez()) {
            mostrarTutorial();
        }
    }

    @Override
    protected int getPaddingBottom() {
        // getDimension returns pixels as a float; the cast truncates it to int.
        return (int) getResources().getDimension(R.dimen.recycler_view_ensure_bottom_navigation_hide_height);
    }
}
