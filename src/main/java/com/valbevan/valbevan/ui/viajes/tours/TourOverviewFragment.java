/*
 * Shows the tour description. The title string and the fetched detail arrive in the arguments, the
 * base class loads the detail and URL, and the title is read back here for the toolbar.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;

import goaz.social.StringUtils;

public class TourOverviewFragment extends TourBaseFragment
{

    public static Fragment newInstance(String pTitulo, ProductoDetail pProductoDetail, String pWebUrl)
    {
        Fragment
                fragment = new TourOverviewFragment();

        Bundle
                bundle = new Bundle();

        // Here EXTRA_TOUR carries only the title string, not a Producto.
        bundle.putString(EXTRA_TOUR, pTitulo);
        bundle.putParcelable(EXTRA_PRODUCT, pProductoDetail);
        bundle.putString(EXTRA_PRODUCT_URL, pWebUrl);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_tour_overview;
    }

    @Override
    protected void setupToolbar(final Toolbar pToolbar)
    {
        super.setupToolbar(pToolbar);

        ToolbarConfig.newBuilder(pToolbar)
                .setTitulo(getArguments().getString(EXTRA_TOUR))
                .build();
    }

    @Override
    public void setupViews(final View pView)
    {
        super.setupViews(pView);

        // The detail is null when this screen is opened before the detail request finished, and
        // the description view then keeps what the layout holds; otherwise the HTML is converted
        // to plain text.
        if (mProductDetail != null)
        {
            setText(pView, R.id.tv_descripcion, StringUtils.fromHtml(mProductDetail.getDescription()).toString());
        }
    }
}
