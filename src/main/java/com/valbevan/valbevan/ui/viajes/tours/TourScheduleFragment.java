/*
 * Lists departure point, departure time, operates, duration and return details from the detail
 * passed in the arguments. Each section is made visible only when its text is non-empty, and its
 * text is converted from HTML to plain text first. Everything runs in one try block, so a null
 * detail or a failing field stops the remaining sections and is only logged.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;

import goaz.social.StringUtils;

public class TourScheduleFragment extends TourBaseFragment
{

    public static Fragment newInstance(String pTitulo, ProductoDetail pProductoDetail, String pWebUrl)
    {
        Fragment
                fragment = new TourScheduleFragment();

        Bundle
                bundle = new Bundle();

        // As in the overview screen, EXTRA_TOUR holds the title string, but the toolbar here uses
        // a fixed string resource instead.
        bundle.putString(EXTRA_TOUR, pTitulo);
        bundle.putParcelable(EXTRA_PRODUCT, pProductoDetail);
        bundle.putString(EXTRA_PRODUCT_URL, pWebUrl);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_tour_schedule;
    }

    @Override
    protected void setupToolbar(final Toolbar pToolbar)
    {
        super.setupToolbar(pToolbar);

        ToolbarConfig.newBuilder(pToolbar)
                .setTitulo(R.string.tours_schedule)
                .build();
    }

    @Override
    public void setupViews(final View pView)
    {
        super.setupViews(pView);

        try
        {
            // Null and empty strings both skip a section. Nothing here hides a section, so a
            // skipped section's visibility comes from the layout.
            if (!TextUtils.isEmpty(mProductDetail.getDeparturePoint()))
            {
                setVisibility(R.id.ll_departure_point, true);
                setText(R.id.tv_departure_point, StringUtils.fromHtml(mProductDetail.getDeparturePoint()).toString());
            }

            if (!TextUtils.isEmpty(mProductDetail.getDepartureTime()))
            {
                setVisibility(R.id.ll_departure_time, true);
                setText(R.id.tv_departure_time, StringUtils.fromHtml(mProductDetail.getDepartureTime()).toString());
            }

            if (!TextUtils.isEmpty(mProductDetail.getOperates()))
            {
                setVisibility(R.id.ll_operates, true);
                setText(R.id.tv_operates, StringUtils.fromHtml(mProductDetail.getOperates()).toString());
            }

            if (!TextUtils.isEmpty(mProductDetail.getDuration()))
            {
                setVisibility(R.id.ll_duration, true);
                setText(R.id.tv_duration, StringUtils.fromHtml(mProductDetail.getDuration()).toString());
            }

            if (!TextUtils.isEmpty(mProductDetail.getReturnDetails()))
            {
                setVisibility(R.id.ll_return_details, true);
                setText(R.id.tv_return_details, StringUtils.fromHtml(mProductDetail.getReturnDetails()).toString());
            }
        } catch (Exception pE)
        {
            pE.printStackTrace();
        }
    }
}
