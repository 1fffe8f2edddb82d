/*
 * Binds a list of ExperienciaFeed items in one of two layouts chosen by mModoLista: a list row
 * (GuiaListHolder) or a grid cell (GuiaGridHolder). The hosting fragment supplies the Glide
 * request manager and doubles as the GuiasListener that receives clicks. getCustomItemViewType
 * turns the mode into view type 1 or 0, and crearItem inflates the matching holder. onBindItem
 * hands off to the holder's bind(position), which fetches the item and starts its image loads.
 * limpiar cancels those loads when a holder is recycled. Either holder type reports a click as the
 * experience built by GuiaUtils.getExperiencia.
 */
package com.valbevan.valbevan.adapters.guias;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.listeners.GuiasListener;
import com.valbevan.valbevan.utils.GlideUtils;
import com.valbevan.valbevan.utils.GuiaUtils;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;

import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;
import goaz.social.widgets.goaz.GoazImageView;

import timber.log.Timber;

public class GuiasAdapter extends GoazSimpleRecyclerViewAdapter<ExperienciaFeed, GuiasAdapter.ViewHolder> {
    private boolean mModoLista;
    private final GuiasListener mListener;

    public GuiasAdapter(Fragment fragment) {
        this.mRequestManager = GlideUtils.getDefaultReguestManager(fragment);
        // The fragment must implement GuiasListener, otherwise the constructor throws
        // ClassCastException.
        this.mListener = (GuiasListener) fragment;
        this.mModoLista = true;
    }

    /**
     * This only flips the flag and notifies nothing, so the caller must trigger a rebind before
     * visible rows switch layout.
     */
    public void setModo(boolean listaMode){
        this.mModoLista = listaMode;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Every position gets the same type: 1 for list mode, 0 for grid mode.
        return mModoLista ? 1 : 0;
    }

    @Override
    protected ViewHolder crearItem(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0: return new GuiaGridHolder(inflateItem(parent, R.layout.item_experiencia_simple));
            // The default label falls through into case 1, so any unexpected view type gets the
            // list layout.
            default:
            case 1: return new GuiaListHolder(inflateItem(parent, R.layout.actividad_crear_experiencia_pro));
        }
    }

    @Override
    public void onBindItem(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    protected class GuiaListHolder extends ViewHolder{
        TextView titulo;
        TextView descripcion;
        ImageView portada;
        ImageView mapa;
        RatingBar feedback;

        public GuiaListHolder(@NonNull View itemView) {
            super(itemView);
            titulo = findViewById(R.id.tv_title);
            descripcion = findViewById(R.id.tv_description);
            portada = findViewById(R.id.img);
            mapa = findViewById(R.id.img1);
        }

        @Override
        public void bind(int position) {
            // The base class bind runs first, then the typed bind with the item looked up by
            // position.
            super.bind(position);
            bind(getItem(position));
        }

        @Override
        public void limpiar() {
            // Both Glide targets are cleared so a recycled row can't receive a late image from its
            // previous item.
            super.limpiar();
            mRequestManager.clear(portada);
            mRequestManager.clear(mapa);
        }

        public void bind(final ExperienciaFeed experiencia){
            bindFotoPortada(experiencia);
            bindMapa(experiencia);
            bindTitulo(experiencia);
            bindDescripcion(experiencia);
            // The listener is replaced on every bind and captures this call's item, so a recycled
            // row always reports the item it currently shows.
            itemView.setOnClickListener(v -> mListener.onExperienciaClick(GuiaUtils.getExperiencia(experiencia)));
        }

        private void bindTitulo(ExperienciaFeed experiencia) {
            titulo.setText(GuiaUtils.tieneTitulo(experiencia) ? experiencia.getTitulo() : getString(R.string.titulo_sin_definir));
        }

        private void bindDescripcion(ExperienciaFeed experiencia) {
            descripcion.setText(GuiaUtils.tieneDescripcion(experiencia) ? experiencia.getDescripcion() : getString(R.string.sin_descripcion));
        }

        /**
         * List rows take the cover chosen by GuiaUtils.getFotoPortada, whereas grid cells always
         * take the first photo.
         */
        private void bindFotoPortada(ExperienciaFeed experiencia) {
            if(GuiaUtils.tieneFotosPortada(experiencia)){
                Foto foto = GuiaUtils.getFotoPortada(experiencia.getFotos());
                mRequestManager
                        .load(foto.getThumbnail())
                        .into(portada);
            } else {
                // Setting the placeholder also overwrites any image left over from the row's
                // previous item.
                portada.setImageResource(R.drawable.placeholder_region);
            }
        }

        private void bindMapa(ExperienciaFeed experiencia){
            if(GuiaUtils.tieneCapturaMapa(experiencia)){
                // The map capture loads at LOW priority and falls back to the map placeholder if
                // the load fails.
                mRequestManager
                        .load(experiencia.getCapturaMapa())
                        .error(R.drawable.mapa_placeholder)
                        .priority(Priority.LOW)
                        .into(mapa);
            } else {
                mapa.setImageResource(R.drawable.mapa_placeholder);
            }
        }
    }

    class GuiaGridHolder extends ViewHolder {
        TextView title;
        GoazImageView portrait;
        RatingBar rbRating;

        public GuiaGridHolder(@NonNull View itemView) {
            super(itemView);
            title = findViewById(R.id.tv_titulo);
            portrait = findViewById(R.id.img);
            rbRating = findViewById(R.id.rv_rating);
            // Unlike the list holder, the listener is set once here and resolves the item at click
            // time from the current adapter position.
            itemView.setOnClickListener(this::onGuiaClick);
        }

        private void onGuiaClick(View view) {
            // The adapter position is NO_POSITION while the row is being removed or laid out, so
            // such clicks are ignored.
            if(mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onExperienciaClick(GuiaUtils.getExperiencia(getItem(getAdapterPosition())));
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            bind(getItem(position));
        }

        private void bind(ExperienciaFeed experiencia) {
            try {
                // The rating bar is hidden for every grid cell.
                rbRating.setVisibility(View.GONE);
                title.setText(GuiaUtils.tieneTitulo(experiencia) ? experiencia.getTitulo() : "");

                if (GuiaUtils.tieneFotosPortada(experiencia)) {
                    // The first photo's thumbnail loads at HIGH priority, with the region
                    // placeholder shown while loading and on error.
                    mRequestManager
                            .load(experiencia.getFotos().get(0).getThumbnail())
                            .placeholder(R.drawable.placeholder_region)
                            .error(R.drawable.placeholder_region)
                            .priority(Priority.HIGH)
                            .into(portrait);
                } else {
                    portrait.setImageResource(R.drawable.placeholder_region);

                }
            } catch (Exception e) {
                // Any exception is only printed, so the cell may stay partly bound.
                e.printStackTrace();
            }
        }

        @Override
        public void limpiar() {
            Timber.d("");
            // The cover load is cancelled so a recycled cell does not show the previous item's
            // image.
            mRequestManager.clear(portrait);
        }
    }

    /**
     * Common holder type, so the generic adapter can hold either layout.
     */
    class ViewHolder extends GoazViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
