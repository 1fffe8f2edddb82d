/*
 * Shared base for the tour screens. On creation it reads the product detail and the booking web
 * URL from the fragment arguments into protected fields, which subclasses read or overwrite. It
 * asks for the default window background and wires the booking button to log an event and open
 * that URL.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.utils.WebUtils;
import com.valbevan.valbevan.utils.track.Extra;
import com.valbevan.valbevan.utils.track.GoazTrackUtils;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;

public abstract class TourBaseFragment extends GoazFragment
{

    /**
     * Argument keys shared by the tour screens; EXTRA_TOUR holds a Producto in some screens and a
     * plain title string in others.
     */
    public static final String EXTRA_PRODUCT = "extra_product";
    public static final String EXTRA_PRODUCT_URL = "extra_product_url";
    public static final String EXTRA_TOUR = "extra_tour";

    protected String mProductUrl;

    protected ProductoDetail mProductDetail;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mProductUrl = getArguments().getString(EXTRA_PRODUCT_URL);

        mProductDetail = getArguments().getParcelable(EXTRA_PRODUCT);
    }

    @Override
    protected boolean setDefaultWindowBackground()
    {
        return true;
    }

    @Override
    public void setupListeners(final View view)
    {
        super.setupListeners(view);

        setOnClickListener(view, R.id.btn_reservar, v -> onReservarClick(v));
    }

    /**
     * Logs the booking event only when a detail is loaded, using its short title, but opens the
     * web URL either way, so the button still works without a detail.
     */
    private void onReservarClick(final View pView)
    {
        if (mProductDetail != null)
        {
            GoazTrackUtils.track(
                    pView.getContext(),
                    "Tours-Reservar",
                    new Extra("Nombre", mProductDetail.getShortTitle())
            );
        }

        WebUtils.abrirWeb(pView.getContext(), mProductUrl);
    }
}
