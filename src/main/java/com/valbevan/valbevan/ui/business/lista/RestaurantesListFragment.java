/*
 * Lists restaurants for one region on top of BusinessListFragment, filtered by a price set and a
 * delivery flag. It also sends the device's last stored location with each request. The filter and
 * map screens get both values, and onFiltroResult rebuilds them and the shared mFiltros chip list
 * from the returned intent. The delivery choice is shown as an extra chip with id -1, so removing
 * that chip clears the flag. call loads page 1 with its own callback, and nextPage reuses the base
 * callback. The adapter also gets the last location when it is built and on each refresh.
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
import com.valbevan.valbevan.ui.business.filtro.RestaurantesFiltroFragment;
import com.valbevan.valbevan.ui.business.mapa.RestaurantesMapaFragment;
import com.valbevan.valbevan.ui.goaz.GoazExplicacionFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.BusinessClient;
import com.valbevan.valbevan.utils.commons.RequestCode;

import java.util.LinkedHashSet;

import onactivityresult.OnActivityResult;

public class RestaurantesListFragment
        extends BusinessListFragment<Restaurante>
        implements TabFragment {

    /**
     * Delegates to the shared factory with the fixed value 2, which sets the kind of list for this
     * fragment.
     */
    public static BusinessListFragment newInstance(Region region) {

        return BusinessListFragment.newInstance(region, 2);
    }

    private LinkedHashSet<Filtro> mPrecioFiltros;
    /**
     * Acts as a three-state flag, though only two states occur. Null means no delivery filter, and
     * true means delivery is required. onFiltroResult never leaves it false: it turns false into
     * null.
     */
    private Boolean mHasDelivery;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof FragmentManager.OnBackStackChangedListener) {
            addOnBackStatesChangeListener((FragmentManager.OnBackStackChangedListener) context);
        }
    }

    @Override
    @StringRes
    protected int getToolbarTitle() {
        return R.string.los_mejores_restaurantes_de;
    }

    @Override
    protected String getToolbarSubTitle() {

        return mRegion.getNombre();
    }

    @Override
    protected void onFiltroClick() {

        addFragment(
                RestaurantesFiltroFragment.newInstance(
                        this,
                        mPrecioFiltros,
                        mHasDelivery
                )
        );
    }

    @Override
    protected void onModoMapaClick() {

        addFragment(
                RestaurantesMapaFragment.newInstance(
                        mRegion,
                        mPrecioFiltros,
                        mHasDelivery
                )
        );
    }

    @Override
    protected void onFiltroBorrado(Filtro filtro) {

        // The contains check only guards the removal. remove alone would do the same thing.
        if (mPrecioFiltros != null && mPrecioFiltros.contains(filtro)) {

            mPrecioFiltros.remove(filtro);
        }

        // The id -1 marks the delivery chip built in onFiltroResult, so removing that chip also
        // drops the delivery filter.
        if (filtro.getId() == -1) {

            mHasDelivery = null;
        }

        super.onFiltroBorrado(filtro);
    }

    @NonNull
    @Override
    protected BusinessAdapter<Restaurante> getAdapter() {

        // The adapter gets the last stored location only when one exists. Without one it is left
        // unset.
        BusinessAdapter<Restaurante> adapter =
                super.getAdapter();

        if (LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {

            adapter.setUltimaPosicion(
                    LoginInfoUtils.getUltimaLocalizacion(getContext())
            );
        }

        return adapter;
    }

    @Override
    public void call() {

        super.call();

        // The last location is passed even when none is stored. The first page always uses the
        // default page size.
        mCall = BusinessClient
                .getInstance(getContext())
                .getRestaurantes(
                        mRegion,
                        getFiltroPrecio(),
                        mHasDelivery,
                        LoginInfoUtils.getUltimaLocalizacion(getContext()),
                        Paginable.PAGE_DEFAULT_SIZE,
                        1
                );

        mCall.enqueue(new GoazCallback<Paginable<Restaurante>>(getContext()) {

            // Replaces the adapter contents with the first page and passes the paging data on, so
            // later pages can be requested.
            @Override
            public void onSuccess(Paginable<Restaurante> data) {

                ((BusinessAdapter<Restaurante>) getDefinedAdapter())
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
                .getRestaurantes(
                        mRegion,
                        getFiltroPrecio(),
                        mHasDelivery,
                        LoginInfoUtils.getUltimaLocalizacion(getContext()),
                        Paginable.PAGE_DEFAULT_SIZE,
                        page
                );

        mCall.enqueue(callback);
    }

    @Override
    public void onRefresh() {

        // Any error while updating the adapter's location is printed and swallowed, so the refresh
        // below still runs.
        try {

            if (LoginInfoUtils.tieneUltimaLocalizacion(getContext())) {

                getDefinedAdapter().setUltimaPosicion(
                        LoginInfoUtils.getUltimaLocalizacion(getContext())
                );
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        super.onRefresh();
    }

    /**
     * Unlike the accommodations list, this screen returns a single price set under
     * "extra_filtros". mFiltros is rebuilt from scratch, with price chips first.
     */
    @OnActivityResult(requestCode = RequestCode.General.FILTROS, resultCodes = Activity.RESULT_OK)
    protected void onFiltroResult(Intent data) {

        LinkedHashSet<Filtro> precioFiltros
                = (LinkedHashSet<Filtro>)
                data.getSerializableExtra("extra_filtros");

        mFiltros.clear();

        if (mPrecioFiltros == null) {

            mPrecioFiltros = new LinkedHashSet<>();
        } else {

            mPrecioFiltros.clear();
        }

        if (precioFiltros != null && precioFiltros.size() > 0) {

            mPrecioFiltros.addAll(precioFiltros);
        }

        mFiltros.addAll(mPrecioFiltros);

        // A missing delivery extra reads as false. That ends as null, so no delivery filter is
        // sent.
        mHasDelivery = data.getBooleanExtra("extra_restaurante_delivery", false);

        if (mHasDelivery) {

            // Uses id -1 so that onFiltroBorrado can recognize this chip and clear mHasDelivery.
            mFiltros.add(new Filtro(-1, getString(R.string.delivery_service)));
        } else {

            mHasDelivery = null;
        }

        mostrarFiltros();

        super.onFiltroResult();
    }

    @Override
    protected void onFiltroResetResult() {

        // The price set stays non-null once built, and the flag returns to null, so the next
        // request sends no filters.
        if (mPrecioFiltros != null) {
            mPrecioFiltros.clear();
        }

        mHasDelivery = null;

        super.onFiltroResetResult();
    }

    /**
     * Joins each price filter's string form with commas. For example, filters printing "2" and "4"
     * give "2,4". With no selection it returns null.
     */
    private String getFiltroPrecio() {

        String precio = null;

        if (mPrecioFiltros != null && mPrecioFiltros.size() > 0) {

            precio = TextUtils.join(",", mPrecioFiltros);
        }

        return precio;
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
                R.string.onboarding_lista_restaurantes_titulo,
                R.string.onboarding_lista_restaurantes_descripcion,
                "onboarding_restaurantes"
        );
    }
}
