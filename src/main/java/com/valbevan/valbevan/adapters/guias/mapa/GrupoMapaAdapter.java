/*
 * Lists the entries of one group and, when the experience is grupable, puts a header row in front
 * of them, which shifts every position-to-entry mapping by one. The fragment passed in must
 * implement GrupoMapListener and also supplies the Glide request manager. setUltimaPosicion stores
 * a copy of a location, which entry rows use to show their distance. onDetachedFromRecyclerView
 * destroys the group and drops the location and the listener, so setGrupo must be called before
 * the adapter is used again. destroy() takes the adapter off its RecyclerView, which in turn
 * triggers that teardown.
 */
package com.valbevan.valbevan.adapters.guias.mapa;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.utils.DistanceUtils;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

import goaz.social.adapters.GoazViewHolder;

/**
 * Muestra el 'Grupo' actual en un RecyclerView: una cabecera con el grupo (si es agrupable)
 * seguida de sus entradas.
 */
public class GrupoMapaAdapter extends RecyclerView.Adapter<GoazViewHolder> {
    /**
     * This is a private copy of the last location; while it is null, the distance text is hidden.
     */
    private Location mUltimaPosicion;
    private Grupo mGrupo;
    /**
     * Set on attach and used by destroy and getRecyclerView; detaching does not clear it.
     */
    private RecyclerView mRecyclerView;
    private RequestManager mRequestManager;
    /**
     * Fixed at construction from the experience; it decides whether position 0 is a header and
     * whether indexes are offset by one.
     */
    private boolean mIsGrupable;
    /**
     * Nulled on detach; every click handler checks it before calling.
     */
    private GrupoMapListener listener;

    public GrupoMapaAdapter(Fragment fragment, Experiencia experiencia, Grupo grupo) {
        mGrupo = grupo;
        mIsGrupable = experiencia.isGrupable();
        listener = (GrupoMapListener) fragment;
        mRequestManager = GlideApp.with(fragment);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 3 entries, position 0 is GRUPO and positions 1 to 3 are ENTRADA.
        return (position == 0 && mIsGrupable) ? TIPO.GRUPO : TIPO.ENTRADA;
    }

    @NonNull
    @Override
    public GoazViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TIPO.GRUPO:
                return new GrupoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mapa_grupo, parent, false));
            case TIPO.ENTRADA:
                return new EntradaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mapa_entrada, parent, false));
            // getItemViewType never returns COMPRA; any other type falls back to the entry layout.
            default:
                return new EntradaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mapa_entrada, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GoazViewHolder holder, int position) {
        // Bind failures are only printed, leaving the row partly bound.
        try {
            if (holder instanceof GrupoHolder) {
                ((GrupoHolder) holder).bind(mGrupo.getNombre(), mGrupo.getDescripcion());
            } else if (holder instanceof EntradaHolder) {
                ((EntradaHolder) holder).bind(getItem(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 entries with a header gives 4 rows, and without a header gives 3.
        return mGrupo.getNumeroEntradas() + (mIsGrupable ? 1 : 0);
    }

    public int indexOf(Place entrada) {
        // The lookup uses list equality. A missing entry gives -1, which becomes 0 (the header
        // row) when grupable, so callers must know the entry belongs to the group.
        int index = mGrupo.getEntradas().indexOf(entrada);
        return mIsGrupable ? index + 1 : index;
    }

    public Entrada getItem(int position) {
        // This is the inverse of indexOf. It is only called for entry rows, so a grupable position
        // is never 0 here.
        return mGrupo.getEntradas().get(mIsGrupable ? position - 1 : position);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The reference is kept for getRecyclerView and for destroy.
        mRecyclerView = recyclerView;
    }

    public void setUltimaPosicion(@Nullable Location ultimaPosicion) {
        // A null location leaves the previous location in place rather than hiding distances.
        if (ultimaPosicion == null) {
            return;
        }

        // Only latitude and longitude are copied into a fresh Location, so later changes to the
        // caller's object have no effect. Nothing is notified, so visible rows keep the old
        // distance until they are rebound.
        mUltimaPosicion = new Location("");
        mUltimaPosicion.setLatitude(ultimaPosicion.getLatitude());
        mUltimaPosicion.setLongitude(ultimaPosicion.getLongitude());
    }

    public void setGrupo(Grupo grupo) {
        mGrupo = grupo;
        // The whole list is refreshed, but mIsGrupable keeps its construction-time value.
        notifyDataSetChanged();
    }

    public Grupo getGrupo() {
        return mGrupo;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mUltimaPosicion != null) {
            mUltimaPosicion.reset();
            mUltimaPosicion = null;
        }
        if (mGrupo != null) {
            // Calls destroy() on the Grupo the adapter was given; any caller still holding that
            // same object shares it.
            mGrupo.destroy();
            mGrupo = null;
        }
        listener = null;
    }

    public void destroy() {
        if (mRecyclerView != null) {
            // setAdapter(null) makes RecyclerView call onDetachedFromRecyclerView, which runs the
            // teardown above.
            mRecyclerView.setAdapter(null);
        }
    }

    private interface TIPO {
        int GRUPO = 0;
        int ENTRADA = 1;
        int COMPRA = 2;
    }

    public class EntradaHolder extends GoazViewHolder {
        public ImageView foto;
        private TextView reclamo;
        private TextView nombre;
        private TextView distancia;

        EntradaHolder(View itemView) {
            super(itemView);
            foto = itemView.findViewById(R.id.iv_foto);
            reclamo = itemView.findViewById(R.id.tv_reclamo);
            nombre = itemView.findViewById(R.id.tv_nombre);
            distancia = itemView.findViewById(R.id.tv_distancia);

            // Three click targets each report the entry at the row's current position: the photo,
            // the navigate button and the whole row.
            foto.setOnClickListener(this::onFotoClick);
            findViewById(R.id.btn_navegar).setOnClickListener(this::onNavegarClick);
            itemView.setOnClickListener(this::onEntradaClick);
        }

        private void onNavegarClick(View view) {
            // Clicks are ignored after detach (null listener) and while the row has no adapter
            // position.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onNavegarClick(getEntradaClick());
            }
        }

        private void onFotoClick(View view) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onFotoClick(getEntradaClick());
            }
        }

        private void onEntradaClick(View view) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onEntradaClick(getEntradaClick());
            }
        }

        private Entrada getEntradaClick() {
            // Uses the same header offset as getItem, so with a header, adapter position 1 maps to
            // the first entry.
            return mGrupo.getEntradas().get(mIsGrupable ? getAdapterPosition() - 1 : getAdapterPosition());
        }

        void bind(Entrada entrada) {
            try {
                // An entry without a slogan shows the sin_reclamo text instead.
                reclamo.setText(entrada.tieneReclamo() ? entrada.getReclamo() : getString(R.string.sin_reclamo));
                nombre.setText(entrada.getNombre());
                if (entrada.tieneFotos()) {
                    mRequestManager.load(entrada.getFoto().getThumbnail()).into(foto);
                }

                if (mUltimaPosicion != null) {
                    Location entradaLocation = new Location("");
                    entradaLocation.setLatitude(entrada.getLatitud());
                    entradaLocation.setLongitude(entrada.getLongitud());
                    // distanceTo gives metres, which DistanceUtils.formatDist turns into the
                    // display text.
                    distancia.setText(DistanceUtils.formatDist(entradaLocation.distanceTo(mUltimaPosicion)));
                    distancia.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the text's space in the layout, so rows keep the same height
                    // with or without a location.
                    distancia.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void limpiar() {
            mRequestManager.clear(foto);
        }
    }

    public class GrupoHolder extends GoazViewHolder {

        private TextView nombre;
        private TextView descripcion;
        private TextView sinDescripcion;

        GrupoHolder(@NonNull View itemView) {
            super(itemView);
            nombre = findViewById(R.id.tv_nombre);
            descripcion = findViewById(R.id.tv_descripcion);
            sinDescripcion = findViewById(R.id.tv_sin_descripcion);
        }

        void bind(String nombre, String descripcion) {
            // A null or empty name shows the sin_nombre text.
            this.nombre.setText(TextUtils.isEmpty(nombre) ? getString(R.string.sin_nombre) : nombre);

            if (!TextUtils.isEmpty(descripcion)) {
                this.descripcion.setText(descripcion);
                sinDescripcion.setVisibility(View.GONE);
            } else {
                // The description is cleared and the fallback label shown, so a rebound header
                // never keeps text from before.
                this.descripcion.setText("");
                sinDescripcion.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the fragment passed to the constructor; each method receives the entry of the
     * clicked row.
     */
    public interface GrupoMapListener {
        void onFotoClick(Entrada entrada);

        void onNavegarClick(Entrada entrada);

        void onEntradaClick(Entrada entrada);
    }

}
