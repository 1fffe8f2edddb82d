/*
 * Builds a map screen of lodging businesses for one region, narrowed by optional category and
 * price filters. The static factory stores only non-empty filter sets in the argument Bundle made
 * by the base factory. onCreate copies them back into insertion-ordered sets, and call() turns
 * each set into a comma-joined string for the lodging request, whose result list goes to
 * onBusinessObtenidos. When mBusiness is already set, call() hands off to the base class instead
 * of querying.
 */
package com.valbevan.valbevan.ui.business.mapa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valbevan.valbevan.model.business.Filtro;
import com.valbevan.valbevan.ui.business.BusinessMapaFragment;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.BusinessClient;

import java.util.Collection;
import java.util.LinkedHashSet;

public class AlojamientosMapaFragment extends BusinessMapaFragment {

    private LinkedHashSet<Filtro> mCategoriaFiltros;
    private LinkedHashSet<Filtro> mPrecioFiltros;

    public static Fragment newInstance(Region region,
                                       @Nullable LinkedHashSet<Filtro> categoriaFiltrosSeleccionados,
                                       @Nullable LinkedHashSet<Filtro> precioFiltrosSeleccionados) {

        // Relies on the base factory having attached an arguments Bundle, since the filter puts
        // below write straight into getArguments().
        Fragment fragment = BusinessMapaFragment.newInstance(region, 1);
        // Null or empty sets are not stored, so onCreate finds no key and leaves the filter empty,
        // which later becomes a null request parameter rather than an empty string.
        if( categoriaFiltrosSeleccionados != null && categoriaFiltrosSeleccionados.size() > 0) {
            fragment.getArguments().putSerializable("extra_filtros_categoria", categoriaFiltrosSeleccionados);
        }
        if( precioFiltrosSeleccionados != null && precioFiltrosSeleccionados.size() > 0) {
            fragment.getArguments().putSerializable("extra_filtros_precio", precioFiltrosSeleccionados);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so this value replaces anything the base class set during
        // its own onCreate.
        mTipo = 1;
        mCategoriaFiltros = new LinkedHashSet<>();
        mPrecioFiltros = new LinkedHashSet<>();

        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey("extra_filtros_categoria")) {
            // The cast is unchecked, so a value of another Serializable type under this key would
            // fail with ClassCastException; addAll into a LinkedHashSet keeps the stored order and
            // drops duplicates by equals.
            mCategoriaFiltros.addAll((Collection<Filtro>) getArguments().getSerializable("extra_filtros_categoria"));
        }
        if (getArguments().containsKey("extra_filtros_precio")) {
            mPrecioFiltros.addAll((Collection<Filtro>) getArguments().getSerializable("extra_filtros_precio"));
        }
    }

    @Override
    public void call() {
        if(mBusiness !=null){
            super.call();
        }else {
            BusinessClient.getInstance(getContext()).getAlojamientos(mRegion,
                    getFiltroPrecio(),
                    getFiltroCategorias(),
                    0,
                    1)
                    .enqueue(new GoazCallback<Paginable<Alojamiento>>(getContext()) {
                        @Override
                        public void onSuccess(Paginable<Alojamiento> result) {
                            onBusinessObtenidos(result.getResult());
                        }
                    });
        }
    }

    /**
     * Returns null for an empty set; otherwise TextUtils.join uses each Filtro's toString, so two
     * filters printing as "1" and "3" give "1,3" in insertion order.
     */
    private String getFiltroPrecio() {
        String filtro = null;
        if (mPrecioFiltros != null && mPrecioFiltros.size() > 0)
            filtro = TextUtils.join(",", mPrecioFiltros);
        return filtro;
    }

    private String getFiltroCategorias() {
        String filtro = null;
        if (mCategoriaFiltros != null && mCategoriaFiltros.size() > 0)
            filtro = TextUtils.join(",", mCategoriaFiltros);
        return filtro;
    }
}
