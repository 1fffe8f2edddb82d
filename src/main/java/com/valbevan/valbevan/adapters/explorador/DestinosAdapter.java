/*
 * Lists regions as rows with a photo, a name and a subtitle, and passes the tapped region to a
 * DestinosListener. The list goes to the base adapter, which supplies getItem and inflateItem. The
 * photo loads through the RequestManager the caller provides, and limpiar clears that request on
 * the row's image view.
 */
package com.valbevan.valbevan.adapters.explorador;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;

import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

public class DestinosAdapter extends GoazSimpleRecyclerViewAdapter<Region, DestinosAdapter.ViewHolder> {
    private DestinosListener mListener;

    public DestinosAdapter(RequestManager requestManager, ArrayList<Region> destinos, DestinosListener listener) {
        super(destinos);
        mListener = listener;
        // bind and limpiar load and clear the photo through this caller-supplied manager.
        mRequestManager = requestManager;
    }

    public DestinosAdapter(RequestManager requestManager, DestinosListener listener) {
        // Builds the adapter without a list, handing null on to the base adapter.
        this(requestManager, null, listener);
    }

    @Override
    protected ViewHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflateItem(viewGroup, R.layout.item_destino));
    }

    public class ViewHolder extends GoazViewHolder implements View.OnClickListener {
        ImageView foto = (ImageView) findViewById(R.id.iv_destino);
        TextView nombre = (TextView) findViewById(R.id.tv_nombre);
        TextView subtitulo = (TextView) findViewById(R.id.tv_subtitulo);

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            Region region = getItem(position);
            nombre.setText(region.getNombre());
            subtitulo.setText(region.getSubtitulo());
            mRequestManager.load(region.getFoto()).into(foto);
        }

        @Override
        public void onClick(View v) {
            // A click is ignored when no listener was given or the row has no adapter position, as
            // while it is being removed. The item is looked up at click time, so it matches the
            // row's current place.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onDestinoClick(getItem(getAdapterPosition()));
        }

        @Override
        public void limpiar() {
            mRequestManager.clear(foto);
        }
    }

    public interface DestinosListener {
        void onDestinoClick(Region region);
    }

}
