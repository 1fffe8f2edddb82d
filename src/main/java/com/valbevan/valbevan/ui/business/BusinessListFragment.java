/*
 * Base for paged lists of businesses in one region; the lodging or restaurant subclass is picked
 * from an integer type. The toolbar shows a title and subtitle from the subclass and adds filter
 * and map icons. Active filters live in mFiltros and are drawn as closable chips above the list.
 * Removing a chip or receiving a reset from the filter screen triggers one reload: cancel the
 * running request, show loading, clear pagination, then call again. The map icon is enabled when
 * content shows and dimmed when the placeholder shows, so setupToolbarMenu must run before either
 * of those.
 */
package com.valbevan.valbevan.ui.business;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.chip.Chip;
import android.support.design.chip.ChipGroup;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.business.BusinessAdapter;
import com.valbevan.valbevan.model.business.Filtro;
import com.valbevan.valbevan.ui.business.lista.AlojamientosListFragment;
import com.valbevan.valbevan.ui.business.lista.RestaurantesListFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazPaginableListFragment;
import com.valbevan.valbevan.utils.MenuUtils;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.utils.track.GoazTrackUtils;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Business;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.utils.commons.RequestCode;

import goaz.social.DimensionUtils;
import goaz.social.MenuTintUtils;
import goaz.social.decoration.EspacioItemDecoration;

import java.util.ArrayList;

import onactivityresult.OnActivityResult;

import retrofit2.Call;

public abstract class BusinessListFragment<Model> extends GoazPaginableListFragment<BusinessAdapter, Model> implements BusinessAdapter.BusinessListener {
    /**
     * Stays null when the arguments lack extra_region.
     */
    protected Region mRegion;
    /**
     * The current page request; cancellCall only cancels it once it has been executed.
     */
    protected Call<ResponseWrapper<Paginable<Model>>> mCall;
    /**
     * Created empty in onCreate; cleared on reset and rendered by mostrarFiltros.
     */
    protected ArrayList<Filtro> mFiltros;
    /**
     * Assigned in setupViews; the filter icon handler reads its child count, so views must be set
     * up before the menu is tapped.
     */
    private ChipGroup mFiltrosChips;
    /**
     * Kept from setupToolbarMenu so the icon can later be tinted and enabled or disabled;
     * mostrarContenido and mostrarPlaceholder dereference it.
     */
    private MenuItem mMapaMenuItem;

    public static BusinessListFragment newInstance(Region region, int tipo) {
        BusinessListFragment fragment;
        // Type 1 gives the lodging list and any other value the restaurant list; the type itself
        // is not stored in the arguments.
        if (tipo == 1) {
            fragment = new AlojamientosListFragment();
        } else {
            fragment = new RestaurantesListFragment();
        }

        Bundle args = new Bundle();
        args.putParcelable("extra_region", region);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFiltros = new ArrayList<>();

        if (getArguments() != null) {
            if (getArguments().containsKey("extra_region")) {
                mRegion = getArguments().getParcelable("extra_region");
            }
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
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // The back arrow is turned off and the background made transparent before the custom title
        // views are filled.
        ToolbarConfig.newBuilder(toolbar)
                .setBack(false)
                .setBackground(Color.TRANSPARENT)
                .build();

        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(getToolbarTitle());

        TextView tvSubtitle = toolbar.findViewById(R.id.tv_subtitle);
        tvSubtitle.setText(getToolbarSubTitle());
    }

    @StringRes
    protected abstract int getToolbarTitle();

    protected abstract String getToolbarSubTitle();

    @Override
    protected void setupToolbarMenu(Menu menu) {
        super.setupToolbarMenu(menu);
        MenuUtils.mostrar(menu, R.drawable.ic_tune_black_24dp, menuItem -> onFiltroClick(menuItem));
        // Only the map item is kept, because its tint and enabled state change with the list
        // state; all icons start tinted white.
        mMapaMenuItem = MenuUtils.mostrar(menu, R.drawable.ic_map_black_24dp, menuItem -> onModoMapaClick(menuItem));
        MenuUtils.tintAllIcons(menu, ContextCompat.getColor(getContext(), R.color.white));
    }

    private boolean onFiltroClick(MenuItem menuItem) {
        // The filter screen opens only when results exist or filter chips are shown. For example,
        // a filter that leaves 0 items but 2 chips still lets the user reopen filters. With 0
        // items and no chips the tap does nothing.
        if (getItemCount() > 0 || mFiltrosChips.getChildCount() > 0) {
            onFiltroClick();
        }

        // The tap is always reported as handled, even when nothing opens.
        return true;
    }

    protected abstract void onFiltroClick();

    private boolean onModoMapaClick(MenuItem menuItem) {
        // Map mode needs at least one loaded item; otherwise the tap is swallowed.
        if (getItemCount() > 0) {
            onModoMapaClick();
        }

        return true;
    }

    protected abstract void onModoMapaClick();

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        mFiltrosChips = findViewById(R.id.cg_filtros);
    }

    @NonNull
    @Override
    protected BusinessAdapter getAdapter() {
        return new BusinessAdapter(this);
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Adds 2 dp of spacing, converted to pixels, for both spacing arguments.
        return new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(2, getContext()), DimensionUtils.convertDpToPixelInt(2, getContext()));
    }

    @Override
    public void onBusinessClick(Business business) {
        if (business instanceof Alojamiento) {
            // Only lodging openings are tracked; every business opens its detail screen.
            GoazTrackUtils.track(getContext(), "hotels_seeall_openhotel");
        }

        addFragment(BusinessFragment.newInstance(business));
    }

    @Override
    protected String getPlaceHolderTitulo() {
        return "";
    }

    @Override
    protected String getPlaceHolderSubtitulo() {
        return getString(R.string.no_result);
    }

    /**
     * Cancels the previous request before pagination is cleared and a new request starts, so the
     * reload begins from the first page with the current filters.
     */
    protected void onFiltroResult() {
        cancellCall();
        mostrarCargando();
        clearPaginable();
        call();
    }

    @Override
    public void mostrarContenido() {
        super.mostrarContenido();

        // Content is showing, so the map icon gets a full white tint and accepts taps again.
        MenuTintUtils.tintMenuItemIcon(ContextCompat.getColor(getContext(), R.color.white), mMapaMenuItem);
        mMapaMenuItem.setEnabled(true);
    }

    @Override
    public void mostrarPlaceholder(View.OnClickListener... onClickListener) {
        super.mostrarPlaceholder(onClickListener);
        // The placeholder means no items, so the map icon is dimmed with a semi-transparent white
        // and disabled.
        MenuTintUtils.tintMenuItemIcon(ContextCompat.getColor(getContext(), R.color.white_semi), mMapaMenuItem);
        mMapaMenuItem.setEnabled(false);
    }

    @OnActivityResult(requestCode = RequestCode.General.FILTROS, resultCodes = {1})
    protected void onFiltroResetResult() {
        mFiltros.clear();
        mostrarFiltros();

        onFiltroResult();
    }

    protected void mostrarFiltros() {
        try {
            // The chips are rebuilt from scratch on each call, so calling it twice does not
            // duplicate them.
            if (mFiltros.size() > 0) {
                setVisibility(R.id.sv_filtros, true);

                mFiltrosChips.removeAllViews();

                for (final Filtro filtro : mFiltros) {
                    // Each chip gets a white background, 4 dp corners and accent-colored text and
                    // close icon, and carries the filter's tag.
                    Chip chip = new Chip(getContext(), null, R.style.BusinessFilterItemAction);
                    chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    chip.setChipCornerRadius(DimensionUtils.convertDpToPixel(4f, getContext()));
                    chip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                    chip.setCloseIconTintResource(R.color.colorAccent_semi);
                    chip.setText(filtro.getNombre());
                    chip.setTag(filtro.getTag());
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes only the chip view; mFiltros is not changed here, and the
                            // removed Filtro is passed to onFiltroBorrado. The row hides once its
                            // last chip is gone.
                            mFiltrosChips.removeView(view);
                            if (mFiltrosChips.getChildCount() == 0) {
                                setVisibility(R.id.sv_filtros, false);
                            }

                            onFiltroBorrado(filtro);
                        }
                    });

                    mFiltrosChips.addView(chip);
                }
            } else {
                mFiltrosChips.removeAllViews();
                setVisibility(R.id.sv_filtros, false);
            }

        } catch (Exception e) {
            // Any error while building chips is only printed, leaving the row as far as it got.
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void onFiltroBorrado(Filtro filtro) {
        onFiltroResult();
    }

    private void cancellCall() {
        // A call that was never executed is left alone; the new request replaces the reference
        // later.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
        }
    }

    @Override
    protected int getPaddingBottom() {
        // Pads the bottom of the list by a dimension resource so the last items can scroll clear
        // of the bottom navigation area.
        return (int) getResources().getDimension(R.dimen.recycler_view_ensure_bottom_navigation_hide_height);
    }
}
