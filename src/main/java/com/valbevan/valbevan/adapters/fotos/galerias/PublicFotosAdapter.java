/*
 * Shows a row of photos, each with an optional caption. Tapping a photo reports it to a
 * FotosListener, and photos can be zoomed through the ZoomyViewHolder base. A lone photo takes the
 * full screen width, while each photo in a longer list takes the width passed in. Images come from
 * the local file when the photo is local and from its thumbnail otherwise, rotated by the photo's
 * orientation. A partial bind with the FOTO payload refreshes only the caption and leaves the
 * image load alone.
 */
package com.valbevan.valbevan.adapters.fotos.galerias;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.holders.ZoomyViewHolder;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.app.glide.RotateTransformation;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.utils.ImageUtils;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import goaz.social.DimensionUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Description:</b> PublicFotosAdapter
 */
public class PublicFotosAdapter extends GoazSimpleRecyclerViewAdapter<Foto, PublicFotosAdapter.ViewHolder> {

    /**
     * Payload keys for partial updates: notifying an item with FOTO makes onBindItem rebind only
     * its caption.
     */
    public interface Paayloads {
        String FOTO = "foto";
    }

    private final int anchoFotoUnica;
    private final int anchoFotoMultiples;
    private FotosListener mFotosListener;

    public PublicFotosAdapter(Activity activity, ArrayList<Foto> fotos, int anchoFotoMultiples, FotosListener listener) {
        super(fotos);
        // Width used when the list holds a single photo, taken from the screen width when the
        // adapter is built.
        this.anchoFotoUnica = DimensionUtils.getScreenWidth();
        this.anchoFotoMultiples = anchoFotoMultiples;
        mFotosListener = listener;
        mRequestManager = GlideApp.with(activity);
    }

    public PublicFotosAdapter(Fragment fragment, ArrayList<Foto> fotos, int anchoFotoMultiples, FotosListener listener) {
        super(fotos);
        this.anchoFotoUnica = DimensionUtils.getScreenWidth();
        this.anchoFotoMultiples = anchoFotoMultiples;
        mFotosListener = listener;
        mRequestManager = GlideApp.with(fragment);
    }

    @Override
    protected ViewHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflateItem(viewGroup, R.layout.item_entrada_foto));
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        // Nothing is done here for a bind without payloads. Only the first payload is checked, and
        // other strings or other types do nothing.
        if (payloads.isEmpty())
            return;
        try {
            if (payloads.get(0) instanceof String) {
                switch (String.valueOf(payloads.get(0))) {
                    case Paayloads.FOTO:
                        holder.bindDescripcion(getItem(position));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends ZoomyViewHolder {
        ImageView foto = (ImageView) findViewById(R.id.iv_foto);
        TextView descripcion = (TextView) findViewById(R.id.tv_descripcion);

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> onFotoClick(view));
        }

        private void onFotoClick(View view) {
            if (mFotosListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mFotosListener.onFotoClick(getItem(getAdapterPosition()));
            }
        }

        @Override
        public void bind(int position) {
            Foto aux = getItem(position);

            // The width is chosen from the item count at bind time. With one photo the row is as
            // wide as the screen; with three photos, for example, each row is anchoFotoMultiples
            // pixels wide. The height always fills the parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    getItemCount() == 1 ? anchoFotoUnica : anchoFotoMultiples,
                    RecyclerView.LayoutParams.MATCH_PARENT));

            // A GIF is loaded as a bitmap, so Glide decodes a still frame rather than an
            // animation. The first adapter position gets high priority and the rest low, set as
            // the default on the shared request manager before each load.
            if (ImageUtils.isGifFormat(aux.isLocal() ? aux.getLocal().getPath() : aux.getThumbnail())) {
                mRequestManager
                        .applyDefaultRequestOptions(RequestOptions.priorityOf(
                                getAdapterPosition() == 0 ? Priority.HIGH : Priority.LOW
                        )).asBitmap()
                        .load(aux.isLocal() ? aux.getLocal().getPath() : aux.getThumbnail())
                        .transform(new RotateTransformation(aux.getOrientation()))
                        .into(foto);
            } else {
                mRequestManager
                        .applyDefaultRequestOptions(RequestOptions.priorityOf(
                                getAdapterPosition() == 0 ? Priority.HIGH : Priority.LOW
                        ))
                        .load(aux.isLocal() ? aux.getLocal() : aux.getThumbnail())
                        .transform(new RotateTransformation(aux.getOrientation()))
                        .into(foto);
            }

            bindDescripcion(aux);
            // Zoom uses the same source as the load: the local path or the thumbnail.
            registrarZoomyTap(foto, aux.isLocal() ? aux.getLocal().getPath() : aux.getThumbnail());
        }

        void bindDescripcion(Foto aux) {
            try {
                // The caption is hidden only when the photo has neither a description nor text.
                // For example, text without a description still shows the view, along with the
                // text icon.
                descripcion.setVisibility(!aux.tieneDescripcion() && !aux.tieneTexto() ? View.GONE : View.VISIBLE);
                descripcion.setText(aux.getDescripcion());
                // The end drawable is the short-text icon when the photo has text; 0 leaves that
                // side with no drawable.
                descripcion.setCompoundDrawablesWithIntrinsicBounds(0, 0, (aux.tieneTexto() ? R.drawable.ic_short_text_white : 0), 0);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
