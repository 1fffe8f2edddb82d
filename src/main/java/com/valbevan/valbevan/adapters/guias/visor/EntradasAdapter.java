/*
 * Fills a vertical list whose row 0 is the group's description and whose later rows are the
 * group's entries, so every entry lookup subtracts one for that header. Each entry row shows a
 * claim line and a name, a horizontal paging strip of photos, and a nested TipsAdapter list of
 * tips and access info. Whether each entry's tips are collapsed is kept in a map keyed by entry
 * id. That map is read whenever a row is bound and written when its expand button is pressed, so
 * the state survives view recycling. Clicks on a name, a photo or the navigate button go to an
 * EntradasListener with the entry under the row at click time.
 */
package com.valbevan.valbevan.adapters.guias.visor;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.fotos.galerias.PublicFotosAdapter;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.responses.viator.taxonomy.Destino;

import goaz.social.DimensionUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;
import goaz.social.decoration.DividerItemDecoration;
import goaz.social.decoration.EspacioItemDecoration;

import java.util.ArrayList;

public class EntradasAdapter extends GoazSimpleRecyclerViewAdapter<Entrada, GoazViewHolder> {

    private final GoazFragment mFragment;
    private final EntradasListener mEntradasListener;
    private String groupDescription;
    // Precalculo el ancho de la foto
    private int anchoFotoMultiples;
    /**
     * Collapsed state of each entry's tips by entry id, where true means collapsed. It is filled
     * with true for every initial entry and updated by the expand button, so a recycled holder
     * restores the state of the entry it is rebound to.
     */
    private ArrayMap<Integer, Boolean> mEntradasEstado;
    private Destino mDestino;
    private ArrayList<Producto> mTours;

    public EntradasAdapter(GoazFragment goazFragment,
                           Experiencia experiencia,
                           Grupo grupo,
                           EntradasListener listener) {
        // A null group leaves the adapter without entries; the header row still exists because
        // getItemCount always adds one.
        setItems(grupo != null ? grupo.getEntradas() : null);
        mFragment = goazFragment;
        mEntradasListener = listener;
        mRequestManager = GlideApp.with(mFragment);
        mEntradasEstado = new ArrayMap<>();
        // 275 dp converted to pixels once for this context and handed to every photo strip's
        // adapter as the photo width.
        anchoFotoMultiples = DimensionUtils.convertDpToPixelInt(275f, mFragment.getContext());
        groupDescription = grupo != null ? grupo.getDescripcion() : null;
        // Runs after setItems so the map gets a collapsed (true) value for each initial entry.
        iniciarEstado();
    }

    /**
     * Duplicate ids share one key, which changes nothing because every value written here is true.
     */
    private void iniciarEstado() {
        if (areNoItems()) return;
        for (Entrada entrada : items) {
            mEntradasEstado.put(entrada.getId(), true);
        }
    }

    @Override
    protected GoazViewHolder crearItem(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case Tipo.HEADER:
                return new TextViewHolder(inflateItem(parent, android.R.layout.simple_list_item_1));
            case Tipo.ENTRADA:
            default:
                return new EntradaViewHolder(inflateItem(parent, R.layout.item_guia_entrada));
        }
    }


    @Override
    public int getItemCount() {
        // Entries plus the header row: three entries give 4, and null or empty entries still give
        // 1 for the header.
        return (areItems() ? getItemsSize() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Tipo.HEADER : Tipo.ENTRADA;
    }

    @Override
    public void onBindItem(@NonNull GoazViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a bad entry leaves its row
        // partly bound instead of crashing the list.
        try {
            switch (holder.getItemViewType()) {
                case Tipo.ENTRADA:
                    ((EntradaViewHolder) holder).bind(getItem(position - 1));
                    break;
                case Tipo.HEADER:
                    ((TextViewHolder) holder).bind(groupDescription);
                    break;
                default:
                    super.onBindItem(holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Tipo {
        int ENTRADA = 0;
        int HEADER = 3;
    }

    private class TextViewHolder extends GoazViewHolder {

        TextView tv;

        TextViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) findViewById(android.R.id.text1);
            int padding = DimensionUtils.convertDpToPixelInt(16f, getContext());
            tv.setPadding(padding, padding, padding, padding);
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float elevacion = DimensionUtils.convertDpToPixel(2f, getContext());
                itemView.setElevation(elevacion);
            }
        }

        public void bind(String descripcion) {
            RecyclerView.LayoutParams layoutParams;
            // Besides GONE, the params are set to 0 by 0 with no margins so the header takes no
            // height; a recycled header that later gets a description is given full-width,
            // wrap-content params back.
            if (descripcion == null || descripcion.equals("")) {
                itemView.setVisibility(View.GONE);
                layoutParams = new RecyclerView.LayoutParams(0, 0);
            } else {
                itemView.setVisibility(View.VISIBLE);
                layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setText(descripcion);
            }
            layoutParams.setMargins(0, 0, 0, 0);
            itemView.setLayoutParams(layoutParams);
        }
    }

    public class EntradaViewHolder extends GoazViewHolder implements View.OnClickListener {

        /**
         * Field initializers run after super(itemView) returns, so these lookups see the same view
         * as the ones in the constructor.
         */
        private TextView reclamo = (TextView) findViewById(R.id.tv_reclamo);
        private TextView nombre = (TextView) findViewById(R.id.tv_nombre);
        private RecyclerView fotos;
        private RecyclerView tips;
        private Button expandir;

        EntradaViewHolder(View itemView) {
            super(itemView);
            // The name only reacts to taps when bindCabecera marks it clickable, which happens
            // only for entries with a place id.
            nombre.setOnClickListener(this);

            fotos = (RecyclerView) findViewById(R.id.rv_fotos);
            tips = (RecyclerView) findViewById(R.id.rv_tips);
            expandir = (Button) findViewById(R.id.btn_expandir);
            // The expand and navigate buttons may be absent from the layout, so their listeners
            // are attached only when found.
            if (expandir != null) {
                expandir.setOnClickListener(this);
            }
            View navegarBtn = findViewById(R.id.btn_navegar);
            if (navegarBtn != null) {
                navegarBtn.setOnClickListener(this);
            }
        }

        void bindCabecera(Entrada entrada) {
            // Rellenar el reclamo de la entrada
            reclamo.setText(entrada.tieneReclamo() ? entrada.getReclamo() : getString(R.string.establecer_reclamo));
            reclamo.setTextColor(getColor(entrada.tieneReclamo() ? R.color.texto_activo : R.color.texto_inactivo));

            // Rellenar el nombre de la entrada
            nombre.setText(entrada.getNombre());
            nombre.setClickable(entrada.tienePlaceId());
        }

        public void bind(Entrada entrada) {
            // Rellenar el reclamo de la entrada
            bindCabecera(entrada);

            if (entrada.tieneFotos()) {
                setupFotos(entrada);
            } else {
                this.fotos.setVisibility(View.GONE);
            }

            if (entrada.tieneTips() || entrada.tieneInfoAcceso()) {
                setupTips(entrada);
                // Shown only when the tips list has more than one row in total, tips plus access
                // info: one tip alone gives 1 and hides it, one tip with access info gives 2 and
                // shows it.
                expandir.setVisibility(this.tips.getAdapter() != null && ((TipsAdapter) this.tips.getAdapter()).getCount() > 1 ?
                        View.VISIBLE : View.GONE);
                // The button text follows the state the tips adapter was just given from the map,
                // not a default.
                setupReadMoreText(((TipsAdapter) this.tips.getAdapter()).isContraido());
            } else {
                this.tips.setVisibility(View.GONE);
                expandir.setVisibility(View.GONE);
            }
        }

        private void setupFotos(Entrada entrada) {
            try {
                this.fotos.setVisibility(View.VISIBLE);
                // Setup runs once per holder. A recycled holder already has its layout manager,
                // spacing, snap helper, adapter and touch listener, so it only swaps the photos;
                // adding them again would stack decorations and listeners.
                if (this.fotos.getAdapter() == null) {
                    this.fotos.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.fotos.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    this.fotos.setLayoutManager(layoutManager);
                    this.fotos.addItemDecoration(new EspacioItemDecoration(DimensionUtils.convertDpToPixelInt(1f, this.fotos.getContext()), 0));

                    // Makes the strip settle on one photo per fling, like pages.
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(this.fotos);

                    this.fotos.setAdapter(new PublicFotosAdapter(mFragment,
                            entrada.getFotos(), anchoFotoMultiples,
                            foto -> {
                                // The entry is looked up from the holder's position at click time,
                                // not captured here, because this photo adapter is created once
                                // and the holder later shows other entries; NO_POSITION means the
                                // row has no current position.
                                if (mEntradasListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                    mEntradasListener.onFotoClick(getItem(getRealAdapterPosition(this)), foto);
                                }
                            }));
                    this.fotos.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                        private float mLastX = 0;
                        private float mLastY = 0;

                        @Override
                        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                            // The strip sits inside a vertical list, so this listener decides on
                            // each move which of the two owns the gesture; it always returns false
                            // so the strip still handles the events itself.
                            switch (e.getAction()) {
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // start allowing View parents to intercept the touch event
                                    rv.getParent().requestDisallowInterceptTouchEvent(false);
                                    return false;
                                case MotionEvent.ACTION_DOWN:
                                    // prevent View parents from intercepting the touch event
                                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                                    // fall through
                                case MotionEvent.ACTION_MOVE: {
                                    final float touchX = e.getX();
                                    final float touchY = e.getY();

                                    final float deltaX = touchX - mLastX;
                                    final float deltaY = touchY - mLastY;

                                    // Mostly sideways movement keeps the parent from intercepting:
                                    // moving 10 px right and 3 px down blocks the parent, while 2
                                    // px right and 8 px down, or no horizontal change, lets the
                                    // vertical list take over.
                                    if (Math.abs(deltaX) > 0 && Math.abs(deltaX) > Math.abs(deltaY)) {
                                        // may be scrolling horizontally
                                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                                    } else {
                                        // may be scrolling vertically
                                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    // The last point carries over between gestures, so a new
                                    // ACTION_DOWN is compared with the final point of the previous
                                    // gesture.
                                    mLastX = touchX;
                                    mLastY = touchY;
                                }
                            }
                            return false;
                        }
                    });

                } else {
                    ((PublicFotosAdapter) this.fotos.getAdapter()).update(entrada.getFotos());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setupTips(Entrada entrada) {
            try {
                this.tips.setVisibility(View.VISIBLE);
                // On every bind, the saved state for this entry id is passed to setEntrada.
                if (this.tips.getAdapter() == null) {
                    this.tips.setLayoutManager(new LinearLayoutManager(this.tips.getContext()));
                    // The last argument is true when the entry has fewer than two rows, counting
                    // tips plus one for access info; one tip and no access info gives 1, so true.
                    this.tips.addItemDecoration(new DividerItemDecoration(this.tips.getContext(),
                            DividerItemDecoration.VERTICAL,
                            DimensionUtils.convertDpToPixelInt(56f, this.tips.getContext()),
                            entrada.getNumeroTips() + (entrada.tieneInfoAcceso()
                                    ? 1 : 0) < 2));
                    // A new tips adapter starts in the saved state.
                    this.tips.setAdapter(new TipsAdapter(entrada, mEntradasEstado.get(entrada.getId())));
                } else {
                    ((TipsAdapter) this.tips.getAdapter()).setEntrada(entrada, mEntradasEstado.get(entrada.getId()));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setupReadMoreText(boolean contraido) {
            // Collapsed shows read more with a down arrow in the accent color; expanded shows read
            // less with an up arrow in the inactive color.
            expandir.setText(contraido ? R.string.read_more : R.string.read_less);
            expandir.setCompoundDrawablesWithIntrinsicBounds(contraido ?
                            R.drawable.ic_arrow_drop_down_accent_24dp : R.drawable.ic_arrow_drop_up_black_24dp, 0,
                    0, 0);
            expandir.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    contraido ? R.color.colorAccent : R.color.texto_inactivo));
        }

        @Override
        public void onClick(View view) {
            // Exceptions are printed and swallowed, so a click that fails does nothing instead of
            // crashing.
            try {
                switch (view.getId()) {
                    // toggle returns the new state, which is stored under the entry id before the
                    // button text changes, so a later rebind of this entry restores it.
                    case R.id.btn_expandir:
                        // "expandir" button clicked
                        TipsAdapter adapter = (TipsAdapter) this.tips.getAdapter();
                        // Alternar los detalles
                        boolean contraido = adapter.toggle();
                        // Guardar el estado
                        mEntradasEstado.put(getItem(getRealAdapterPosition(this)).getId(), contraido);
                        // Cambiar el texto del botón
                        setupReadMoreText(contraido);
                        // Subir hasta el inicio del todo
                        if (contraido) {
                            // Uses the raw adapter position, header included, because it scrolls
                            // the outer list; after collapsing, this brings the entry's row back
                            // into view.
                            mRecyclerView.smoothScrollToPosition(getAdapterPosition());
                        }
                        break;
                    case R.id.btn_navegar:
                        if (mEntradasListener != null) {
                            mEntradasListener.onNavegarClick(getItem(getRealAdapterPosition(this)));
                        }
                        break;
                    case R.id.tv_nombre:
                        // "nombre" de un lugar clickado
                        if (mEntradasListener != null) {
                            mEntradasListener.onEntradaClick(getItem(getRealAdapterPosition(this)));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Converts an outer-list position to an index into the entries: position 3 gives entry 2.
         */
        private int getRealAdapterPosition(GoazViewHolder holder) {
            // Discount the header
            return holder.getAdapterPosition() - 1;
        }
    }

    /**
     * Click callbacks, each given the entry under the clicked row, plus the tapped photo for photo
     * clicks; with a null listener only the expand button does anything.
     */
    public interface EntradasListener {
        void onEntradaClick(Entrada entrada);

        void onFotoClick(Entrada entrada, Foto foto);

        void onNavegarClick(Entrada entrada);
    }
}
