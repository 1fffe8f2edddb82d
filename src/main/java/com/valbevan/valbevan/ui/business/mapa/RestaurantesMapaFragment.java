/*
 * Builds a map screen of restaurants for one region, with an optional filter set and an optional
 * delivery flag. The factory writes the filters and the flag into the base factory's arguments
 * only when they are present, and onCreate reads them back. call() sends the comma-joined filter
 * string, the flag and the last stored location to the restaurant request, and passes the result
 * list to onBusinessObtenidos. When mBusiness is already set, call() takes the base class path
 * instead.
 */
package com.valbevan.valbevan.ui.business.mapa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valbevan.valbevan.model.business.Filtro;
import com.valbevan.valbevan.ui.business.BusinessMapaFragment;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.BusinessClient;

import java.util.Collection;
import java.util.LinkedHashSet;

public class RestaurantesMapaFragment extends BusinessMapaFragment {
    private LinkedHashSet<Filtro> mPrecioFiltros;
    /**
     * Boxed so that null means no delivery preference; it stays null unless the factory received a
     * non-null flag.
     */
    private Boolean mHasDelivery;

    public static Fragment newInstance(Region region,
                                       @Nullable LinkedHashSet<Filtro> filtrosSeleccionados,
                                       Boolean hasDelivery) {

        Fragment fragment = BusinessMapaFragment.newInstance(region, 2);
        if( filtrosSeleccionados != null && filtrosSeleccionados.size() > 0) {
            // The selected filters are saved under a generic key but read back into
            // mPrecioFiltros, so they are sent as the price filter.
            fragment.getArguments().putSerializable("extra_filtros", filtrosSeleccionados);
        }
        if( hasDelivery != null) {
            fragment.getArguments().putBoolean("extra_restaurante_delivery", hasDelivery);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this overrides any value the base class assigned.
        mTipo = 2;
        mPrecioFiltros = new LinkedHashSet<>();

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("extra_filtros")) {
            mPrecioFiltros.addAll((Collection<Filtro>) arguments.getSerializable("extra_filtros"));
        }

        if (arguments.containsKey("extra_restaurante_delivery")) {
            mHasDelivery = arguments.getBoolean("extra_restaurante_delivery");
        }
    }


    @Override
    public void call() {
        if(mBusiness !=null){
            super.call();
        }else {
            // mHasDelivery may still be null here, and the location is whatever LoginInfoUtils
            // last stored for this context.
            BusinessClient.getInstance(getContext())
                    .getRestaurantes(mRegion,
                            getFiltroPrecio(),
                            mHasDelivery,
                            LoginInfoUtils.getUltimaLocalizacion(getContext()),
                            0, 1)
                    .enqueue(new GoazCallback<Paginable<Restaurante>>(getContext()) {
                        @Override
                        public void onSuccess(Paginable<Restaurante> result) {
                            onBusinessObtenidos(result.getResult());
                        }
                    });
        }

    }

    /**
     * Null when no filter is selected; otherwise each filter's toString is joined by commas in
     * insertion order, so two filters printing as "a" and "b" give "a,b".
     */
    private String getFiltroPrecio() {
        String filtro = null;
        if (mPrecioFiltros != null && mPrecioFiltros.size() > 0)
            filtro = TextUtils.join(",", mPrecioFiltros);
        return filtro;
    }
}
