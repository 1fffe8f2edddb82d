/*
 * Shows a list of photos being uploaded. Each row shows the local image rotated by its
 * orientation, plus a label, spinner, done icon and action button that reflect the photo's upload
 * state. Callers push state changes through actualizarFoto, which replaces the matching item and
 * notifies with a payload, so only the state part is rebound and the image is not reloaded. The
 * action button passes its row's photo to the listener through onOmitirClick. The adapter keeps
 * the caller's list object itself, so changes made through getFotos or setFotos are not announced
 * to the RecyclerView.
 */
package com.valbevan.valbevan.adapters.postal;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.app.glide.RotateTransformation;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import goaz.social.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PostalSubidaFotosAdapter extends RecyclerView.Adapter<PostalSubidaFotosAdapter.ViewHolder> {
    private List<Foto> fotos;
    private final PostalSubidaFotosListener listener;
    private RecyclerView mRecyclerView;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icono;
        public TextView nombre;
        public ProgressBar progressBar;
        public ImageView subida;
        public Button accion;
        /**
         * Holds the tint the action button had when inflated. It is captured before any bind
         * changes it, so the ERROR state can restore it after OMITIDA has greyed the button out.
         */
        private final ColorStateList tintAccion;

        public ViewHolder(View v) {
            super(v);
            icono = v.findViewById(R.id.iv_tipo);
            nombre = v.findViewById(R.id.tv_nombre);
            progressBar = v.findViewById(R.id.pg_loading);
            subida = v.findViewById(R.id.iv_subida);
            accion = v.findViewById(R.id.btn_accion);
            tintAccion = ViewCompat.getBackgroundTintList(accion);
        }
    }

    public PostalSubidaFotosAdapter(List<Foto> fotos, final PostalSubidaFotosListener listener) {
        super();
        this.fotos = fotos;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Keeps the attached RecyclerView for getRecyclerView. It stays null until the adapter is
        // attached.
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_foto_subida, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // A full bind loads the image first and then the state. If loading throws, even with
            // OutOfMemoryError, the error is printed and the state is not bound for this row.
            Foto foto = fotos.get(position);
            GlideApp.with(holder.icono)
                    .load(foto.getLocal())
                    .transform(new RotateTransformation(foto.getOrientation()))
                    .placeholder(R.drawable.placeholder_region)
                    .into(holder.icono);
            onBindEstado(holder, foto);
        } catch (final OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A payload means only the upload state changed
        if (!payloads.isEmpty()) {
            // Any non-empty payload, whatever its value, takes this path. actualizarFoto sends
            // "Estado".
            onBindEstado(holder, fotos.get(position));
        } else {
            // With an empty payload list, the parent calls the two-argument onBindViewHolder,
            // which does a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void onBindEstado(final ViewHolder holder, Foto foto) {
        try {
            // This is the label for states the switch does not list. Those states also leave
            // visibility as the previous bind on this holder set it.
            int estadoRes = R.string.esperando;
            switch (foto.getEstadoFoto()) {
                case Foto.EstadoFoto.ESPERANDO:
                    estadoRes = R.string.esperando;
                    holder.progressBar.setVisibility(View.GONE);
                    holder.subida.setVisibility(View.GONE);
                    holder.accion.setVisibility(View.GONE);
                    break;

                case Foto.EstadoFoto.SUBIENDO:
                    estadoRes = R.string.subiendo;
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.subida.setVisibility(View.GONE);
                    holder.accion.setVisibility(View.GONE);
                    break;

                case Foto.EstadoFoto.HECHO:
                    estadoRes = R.string.dialog_finish;
                    holder.progressBar.setVisibility(View.GONE);
                    holder.subida.setVisibility(View.VISIBLE);
                    holder.accion.setVisibility(View.GONE);
                    break;

                case Foto.EstadoFoto.ERROR:
                    estadoRes = R.string.error;
                    holder.progressBar.setVisibility(View.GONE);
                    holder.subida.setVisibility(View.GONE);
                    holder.accion.setVisibility(View.VISIBLE);
                    // ERROR and OMITIDA share the button, so each branch sets enabled state and
                    // tint again rather than relying on what a recycled holder had.
                    holder.accion.setEnabled(true);
                    ViewCompat.setBackgroundTintList(holder.accion, holder.tintAccion);
                    break;

                case Foto.EstadoFoto.OMITIDA:
                    estadoRes = R.string.omitida;
                    holder.progressBar.setVisibility(View.GONE);
                    holder.subida.setVisibility(View.GONE);
                    holder.accion.setVisibility(View.VISIBLE);
                    holder.accion.setEnabled(false);
                    ViewCompat.setBackgroundTintList(holder.accion, ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_B3B3B3)));
                    break;

                default:
                    break;
            }

            // The label text comes from the chosen string resource, reformatted by
            // StringUtils.toUpperCamelCase.
            holder.nombre.setText(StringUtils.toUpperCamelCase(holder.itemView.getContext().getString(estadoRes)));

            // Looks up the photo by the holder's adapter position at click time, not the position
            // it was bound at. A click on a row being removed is dropped, as is any click when no
            // listener was given.
            holder.accion.setOnClickListener(v -> {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onOmitirClick(fotos.get(holder.getAdapterPosition()));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fotos != null ? fotos.size() : 0;
    }

    public List<Foto> getFotos() {
        return fotos;
    }

    public void actualizarFoto(Foto foto) {
        try {
            // Matching uses Foto.equals, and only the first equal item is replaced. For example,
            // with three photos where the update equals the second, index is 1, the new object
            // takes its place, and notifyItemChanged(1, "Estado") triggers the payload-only bind.
            // An update that matches no item is ignored.
            if (fotos.contains(foto)) {
                int index = fotos.indexOf(foto);
                fotos.set(index, foto);
                notifyItemChanged(index, "Estado");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFotos(ArrayList<Foto> fotos) {
        // Only swaps the reference and sends no notify, so the caller has to refresh the view.
        this.fotos = fotos;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Receives the photo behind a tapped action button. The button is visible and enabled only in
     * the ERROR state.
     */
    public interface PostalSubidaFotosListener {
        void onOmitirClick(Foto foto);
    }
}
