/*
 * Photo grid for one tour. The Producto comes in through the arguments and its title goes on the
 * toolbar. call() fetches the photo list by tour code into a three-column grid adapter. The
 * fragment is also the adapter's click listener, and a tapped photo opens the gallery over the
 * full loaded list, starting at that photo's position. A failed fetch shows a toast but, unlike
 * the detail screen, leaves this screen open.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.fotos.FotosGridAdapter;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.ui.fotos.galeria.FotosGaleriaFragment;
import com.valbevan.valbevan.ui.goaz.list.GoazLoadingListFragment;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ViatorClient;

import goaz.social.DimensionUtils;
import goaz.social.decoration.FotosItemDecoration;

import java.util.ArrayList;

public class TourFotosFragment extends GoazLoadingListFragment<FotosGridAdapter> implements FotosListener
{

    /**
     * One column count is shared by the grid layout, the first item's span and the spacing
     * decoration, so the three stay in step.
     */
    private static final int NUMERO_COLUMNAS = 3;

    public static Fragment newInstance(final Producto pProducto)
    {
        Fragment
                fragment = new TourFotosFragment();

        Bundle
                bundle = new Bundle();

        // Uses the same key as TourBaseFragment, but this class does not extend it, so it reads
        // the Producto itself in onCreate.
        bundle.putParcelable(TourBaseFragment.EXTRA_TOUR, pProducto);

        fragment.setArguments(bundle);

        return fragment;
    }

    private Producto
            tour;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        tour = getArguments().getParcelable(TourBaseFragment.EXTRA_TOUR);
    }

    @Override
    protected boolean addToolbar()
    {
        return true;
    }

    @Override
    protected void setupToolbar(final Toolbar pToolbar)
    {
        super.setupToolbar(pToolbar);

        ToolbarConfig.newBuilder(pToolbar)
                .setTitulo(tour.getTitle())
                .build();
    }

    @NonNull
    @Override
    protected FotosGridAdapter getAdapter()
    {
        return new FotosGridAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        GridLayoutManager
                layoutManager = new GridLayoutManager(getContext(), NUMERO_COLUMNAS);

        // The first item takes the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(final int pPosition)
            {
                // Position 0 spans all 3 columns and every other position spans 1, so items 1 to 3
                // form the next row.
                return pPosition == 0
                        ? NUMERO_COLUMNAS
                        : 1;
            }
        });

        return layoutManager;
    }

    @Nullable
    @Override
    protected RecyclerView.ItemDecoration getItemDecoration()
    {
        // 3 dp is converted to pixels for the current screen density and passed with the column
        // count.
        return new FotosItemDecoration(
                DimensionUtils.convertDpToPixelInt(3F, getContext()),
                NUMERO_COLUMNAS);
    }

    @Override
    public void call()
    {
        super.call();

        ViatorClient.getInstance(getContext()).getTourFotos(tour.getCode()).enqueue(new GoazCallback<ArrayList<Foto>>(getContext())
        {
            @Override
            public void onSuccess(final ArrayList<Foto> pData)
            {
                // Replaces the adapter contents with the returned photos.
                getDefinedAdapter().update(pData);
            }

            @Override
            public void onFinished(final boolean pIsSusccess)
            {
                super.onFinished(pIsSusccess);

                if (pIsSusccess)
                {
                    return;
                }

                Toast.makeText(TourFotosFragment.this.getContext(), R.string.tour_fotos_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFotoClick(final Foto pFoto)
    {
        // Passes all loaded items and the tapped photo's index, so the gallery opens on that
        // photo.
        addFragment(FotosGaleriaFragment.newInstance(getDefinedAdapter().getItems(), getDefinedAdapter().indexOf(pFoto)));
    }
}
