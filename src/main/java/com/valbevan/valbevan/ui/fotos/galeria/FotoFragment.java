/*
 * Shows one Foto as a zoomable image that fills the width, loading its original image with Glide
 * and showing a reduced thumbnail while it loads. The Foto goes into the arguments through
 * newInstance and is read back in onCreate. The view is built in onCreateView before Glide loads
 * into it in onViewCreated. Taps on the image are passed to whatever FotosListener was given
 * through setListener.
 */
package com.valbevan.valbevan.ui.fotos.galeria;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import goaz.social.widgets.TouchImageView;

public class FotoFragment extends GoazFragment implements View.OnClickListener {

    private FotosListener mListener;
    private TouchImageView mFotoImageView;
    private Foto mFoto;

    public static FotoFragment newInstance(Foto foto) {
        FotoFragment fragment = new FotoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_foto", foto);
        // The one-argument factory stores false for the transition flag, the same as calling the
        // two-argument version with false.
        arguments.putBoolean("extra_transicion", false);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static FotoFragment newInstance(Foto foto, boolean transicion) {
        FotoFragment fragment = new FotoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_foto", foto);
        arguments.putBoolean("extra_transicion", transicion);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFoto = getArguments().getParcelable("extra_foto");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code rather than inflated from a layout: full width, with its
        // height following the image.
        mFotoImageView = new TouchImageView(getContext());
        mFotoImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mFotoImageView;
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);
        mFotoImageView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GlideApp
                .with(this)
                .load(mFoto.getOriginal())
                .thumbnail(0.1f)
                .centerInside()
                .into(mFotoImageView);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored rather than failing.
        if (mListener != null)
            mListener.onFotoClick(mFoto);
    }

    public void setListener(FotosListener listener) {
        mListener = listener;
    }

    private void scheduleStartPostponedTransition(View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                getParentFragment().startPostponedEnterTransition();
                return true;
            }
        });
    }
}
