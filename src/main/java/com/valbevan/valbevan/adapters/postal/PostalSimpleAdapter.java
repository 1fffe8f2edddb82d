/*
 * Lists postals in a RecyclerView and reports row taps to the owning fragment. Each row shows the
 * postal's place name and the thumbnail of its first photo. The fragment serves as the click
 * listener and as the source of the Glide request manager, which all rows share for loading and
 * clearing images. The listener is dropped when the adapter is detached from its RecyclerView, and
 * taps after that are ignored.
 */
package com.valbevan.valbevan.adapters.postal;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.listeners.PostalsListener;
import com.valbevan.valbevan.utils.GlideUtils;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

public class PostalSimpleAdapter extends GoazSimpleRecyclerViewAdapter<Postal, PostalSimpleAdapter.PostalHolder> {

    private PostalsListener listener;

    public PostalSimpleAdapter(Fragment fragment) {
        super();
        // The fragment has to implement PostalsListener, or this cast throws and the adapter is
        // never built.
        listener = (PostalsListener) fragment;
        mRequestManager = GlideUtils.getDefaultReguestManager(fragment);
    }

    public PostalSimpleAdapter(Fragment fragment, ArrayList<Postal> postales) {
        // Works like the constructor above, but hands an initial list to the parent adapter.
        super(postales);
        listener = (PostalsListener) fragment;
        mRequestManager = GlideUtils.getDefaultReguestManager(fragment);
    }

    @Override
    protected PostalHolder crearItem(@NonNull ViewGroup parent, int viewType) {
        return new PostalHolder(inflateItem(parent, R.layout.item_postal_simple));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (listener != null) listener = null;
    }

    class PostalHolder extends GoazViewHolder implements View.OnClickListener {

        TextView tvTitulo, nombre;
        ImageView img;

        PostalHolder(@NonNull View itemView) {
            super(itemView);

            tvTitulo = findViewById(R.id.tx_action);
            nombre = findViewById(R.id.tx_point);
            img = findViewById(R.id.img);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row was removed or is not yet laid out, so the click is
            // ignored rather than reading the wrong item.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPostalClick(getItem(getAdapterPosition()));
        }

        @Override
        public void bind(int position) {
            Postal postal = getItem(position);
            // Assumes every postal has a place. A null place here throws during bind.
            nombre.setText(postal.getPlace().getNombre());
            ArrayList<Foto> fotos = postal.getFotos();
            // With no photos the image view is left untouched, so it keeps whatever it last showed
            // unless limpiar cleared it.
            if (fotos.size() > 0) {
                mRequestManager
                        .load(fotos.get(0).getThumbnail())
                        .into(img);
            }
        }

        @Override
        public void limpiar() {
            super.limpiar();

            // Cancels any pending load for this row's image and clears it, so a slow request
            // cannot land on a reused row.
            mRequestManager.clear(img);
        }
    }

}
