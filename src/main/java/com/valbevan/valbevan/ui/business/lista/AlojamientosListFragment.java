/*
 * Lists accommodations for one region on top of BusinessListFragment, with a category filter set
 * and a price filter set that shape every server request. The filter screen gets this fragment and
 * both sets, and the chosen sets come back through onFiltroResult. That method rebuilds the sets
 * and the shared mFiltros chip list, then hands control to the base class. call loads page 1 with
 * its own callback, and nextPage reuses the base callback for later pages. Both requests read the
 * sets at send time, so a change applies from the next request on.
 */
package com.valbevan.valbevan.ui.business.lista;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.business.BusinessAdapter;
import com.valbevan.valbevan.model.business.Filtro;
import com.valbevan.valbevan.ui.business.BusinessListFragment;
import com.valbevan.valbevan.ui.business.filtro.AlojamientosFiltroFragment;
import com.valbevan.valbevan.ui.business.mapa.AlojamientosMapaFragment;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.BusinessClient;
import com.valbevan.valbevan.utils.commons.RequestCode;

import java.util.LinkedHashSet;

import onactivityresult.OnActivityResult;

public class AlojamientosListFragment
        extends BusinessListFragment<Alojamiento>
        implements TabFragment {

    /**
     * Delegates to the shared factory with the fixed value 1, which sets the kind of list for this
     * fragment.
     */
    public static BusinessListFragment newInstance(Region region) {

        return BusinessListFragment.newInstance(region, 1);
    }

    /**
     * Stays null until the first filter result or removal. Null and empty both mean no category
     * filter in requests.
     */
    private LinkedHashSet<Filtro> mCategoriaFiltros;
    /**
     * Same lifecycle as mCategoriaFiltros. Holds the selected price filters.
     */
    private LinkedHashSet<Filtro> mPrecioFiltros;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host activity is registered for back stack changes only when it implements the
        // listener, so any other host still works.
        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    @StringRes
    protected int getToolbarTitle() {

        return R.string.los_mejores_hoteles_de;
    }

    @Override
    protected String getToolbarSubTitle() {

        // mRegion must already be set by the base class when the toolbar is built, or this throws.
        return mRegion.getNombre();
    }

    @Override
    protected void onFiltroClick() {

        // Passing this as the target lets the filter screen report back through onFiltroResult.
        // Both sets may be null on the first open.
        addFragment(
                AlojamientosFiltroFragment.newInstance(
                        this,
                        mCategoriaFiltros,
                        mPrecioFiltros
                )
        );
    }

    @Override
    protected void onModoMapaClick() {

        // The map screen gets the current sets, so it shows the same filtered results as the list.
        addFragment(
                AlojamientosMapaFragment.newInstance(
                        mRegion,
                        mCategoriaFiltros,
                        mPrecioFiltros
                )
        );
    }

    /**
     * A removed chip may belong to either set, so both are checked. Removing from the one that
     * lacks it does nothing. The base class then updates the shared chip list.
     */
    @Override
    protected void onFiltroBorrado(Filtro filtro) {

        if (mCategoriaFiltros != null) {

            mCategoriaFiltros.remove(filtro);
        }

        if (mPrecioFiltros != null) {

            mPrecioFiltros.remove(filtro);
        }

        super.onFiltroBorrado(filtro);
    }

    @Override
    public void call() {

        super.call();

        // Always asks for page 1 with the default page size. Each null filter string stands for no
        // selection.
        mCall = BusinessClient
                .getInstance(getContext())
                .getAlojamientos(
                        mRegion,
                        getFiltroPrecio(),
                        getFiltroCategorias(),
                        Paginable.PAGE_DEFAULT_SIZE,
                        1
                );

        mCall.enqueue(new GoazCallback<Paginable<Alojamiento>>(getContext()) {

            // Replaces the adapter contents with the first page and passes the paging data on, so
            // later pages can be requested.
            @Override
            public void onSuccess(Paginable<Alojamiento> data) {

                ((BusinessAdapter<Alojamiento>) getDefinedAdapter())
                        .update(data.getResult());

                updatePager(data);
            }

            @Override
            public void onFinished() {

                // Runs after success or failure, so an empty list also shows the placeholder after
                // a failed call.
                super.onFinished();

                if (getDefinedAdapter().getItemCount() == 0) {

                    mostrarPlaceholder();
                }
            }
        });
    }

    @Override
    protected void nextPage(int pageSize, int page) {

        super.nextPage(pageSize, page);

        // The page number comes from the caller, but the size sent is always
        // Paginable.PAGE_DEFAULT_SIZE. The results go to the base class callback.
        mCall = BusinessClient
                .getInstance(getContext())
                .getAlojamientos(
                        mRegion,
                        getFiltroPrecio(),
                        getFiltroCategorias(),
                        Paginable.PAGE_DEFAULT_SIZE,
                        page
                );

        mCall.enqueue(callback);
    }

    /**
     * Both extras are read with unchecked casts to LinkedHashSet. A missing extra gives null and
     * leaves the matching set empty but non-null. mFiltros is rebuilt from scratch, with category
     * chips added before price chips.
     */
    @OnActivityResult(requestCode = RequestCode.General.FILTROS, resultCodes = Activity.RESULT_OK)
    protected void onFiltroResult(
            Intent data
    ) {

        LinkedHashSet<Filtro> categoriaFiltros =
                (LinkedHashSet<Filtro>) data.getSerializableExtra("extra_filtros_categoria");

        LinkedHashSet<Filtro> precioFiltros =
                (LinkedHashSet<Filtro>) data.getSerializableExtra("extra_filtros_precio");

        mFiltros.clear();

        if (mCategoriaFiltros == null) {

            mCategoriaFiltros = new LinkedHashSet<>();
        } else {

            mCategoriaFiltros.clear();
        }

        if (categoriaFiltros != null && categoriaFiltros.size() > 0) {

            mCategoriaFiltros.addAll(categoriaFiltros);
        }

        if (mCategoriaFiltros != null && mCategoriaFiltros.size() > 0) {

            mFiltros.addAll(mCategoriaFiltros);
        }

        if (mPrecioFiltros == null) {

            mPrecioFiltros = new LinkedHashSet<>();
        } else {

            mPrecioFiltros.clear();
        }

        if (precioFiltros != null && precioFiltros.size() > 0) {

            mPrecioFiltros.addAll(precioFiltros);
        }

        if (mPrecioFiltros != null && mPrecioFiltros.size() > 0) {

            mFiltros.addAll(mPrecioFiltros);
        }

        // The chips are shown before the base class acts on the new filters.
        mostrarFiltros();

        super.onFiltroResult();
    }

    @Override
    protected void onFiltroResetResult() {

        // The sets are emptied but stay non-null, and a set that was never built stays null.
        // Either way the next request sends no filters.
        if (mCategoriaFiltros != null) {

            mCategoriaFiltros.clear();
        }

        if (mPrecioFiltros != null) {

            mPrecioFiltros.clear();
        }

        super.onFiltroResetResult();
    }

    /**
     * Joins each filter's string form with commas. For example, two filters printing "1" and "3"
     * give "1,3". With no selection it returns null, not an empty string.
     */
    private String getFiltroPrecio() {

        String precio = null;

        if (mPrecioFiltros != null && mPrecioFiltros.size() > 0) {

            precio = TextUtils.join(",", mPrecioFiltros);
        }

        return precio;
    }

    /**
     * Same joining rule as getFiltroPrecio, applied to the category set.
     */
    private String getFiltroCategorias() {

        String categorias = null;

        if (mCategoriaFiltros != null && mCategoriaFiltros.size() > 0) {

            categorias = TextUtils.join(",", mCategoriaFiltros);
        }

        return categorias;
    }

    @Override
    public void onTabReselected() {
    }

    @Override
    @NonNull
    public FragmentManager getTabFragmentManager() {

        // Tabs use the child manager, so screens added from this list stay nested under it.
        return getChildFragmentManager();
    }

    @Override
    public void mostrarTutorial() {

        GoazExplicacionFragment.show(
                getActivity(),
                R.string.onboarding_lista_hoteles_titulo,
                R.string.onboarding_lista_hoteles_descripcion,
                "onboarding_alojamientos"
        );
    }
}
