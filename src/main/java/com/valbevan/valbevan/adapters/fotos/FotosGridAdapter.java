/*
 * Shows photo thumbnails as full-width, center-cropped image rows built in code, with the first
 * row taller than the rest, and passes the tapped photo to a FotosListener. Both constructors set
 * up a Glide request manager that shows one placeholder drawable while loading and on error. Each
 * constructor also takes the listener from the fragment or activity itself, which must implement
 * FotosListener or the cast throws. The Fragment form passes no list to the base adapter, while
 * the Activity form passes its list on.
 */
package com.valbevan.valbevan.adapters.fotos;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import goaz.social.DimensionUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

/**
 * <b>Description:</b> FotosGridAdapter
 */
public class FotosGridAdapter extends GoazSimpleRecyclerViewAdapter<Foto, FotosGridAdapter.FotoViewHolder> {
    /**
     * Holders load through this field, which the constructors set with the placeholder and error
     * options.
     */
    private RequestManager mRequestManager;
    private FotosListener mListener;

    public FotosGridAdapter(Fragment fragment) {
        mRequestManager = GlideApp.with(fragment)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_foto_placeholder)
                        .error(R.drawable.ic_foto_placeholder));
        mListener = (FotosListener) fragment;
    }

    public FotosGridAdapter(Activity activity, ArrayList<Foto> fotos) {
        super(fotos);
        mRequestManager = GlideApp.with(activity)
                .applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.ic_foto_placeholder)
                        .error(R.drawable.ic_foto_placeholder));
        mListener = (FotosListener) activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets view type 0 and every other position gets type 1, so crearItem can size
        // the first row differently.
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    protected FotoViewHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        ImageView foto = new ImageView(viewGroup.getContext());
        foto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        foto.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DimensionUtils.convertDpToPixelInt((viewType == 0 ? 180 : 120), viewGroup.getContext())));
        return new FotoViewHolder(foto);
    }

    class FotoViewHolder extends GoazViewHolder implements View.OnClickListener {
        ImageView foto;

        FotoViewHolder(View itemView) {
            super(itemView);
            foto = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            mRequestManager.load(getItem(position).getThumbnail()).into(foto);
        }


        @Override
        public void onClick(View v) {
            // The photo is looked up at click time, and clicks with no listener or no adapter
            // position are ignored.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onFotoClick(getItem(getAdapterPosition()));
        }
    }

}
