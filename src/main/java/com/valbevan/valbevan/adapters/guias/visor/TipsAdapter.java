/*
 * Lists one entry's tips, then an optional access-info row, inside an entry row of the outer list.
 * While collapsed only one row exists: the first tip, or the access info when there are no tips.
 * toggle expands or collapses by queuing row inserts or removals, and setEntrada swaps the whole
 * data set when the outer holder is recycled. Every row owns an expandable text with its own arrow
 * button, and the colapsar payload truncates that text without a full rebind. The collapsed flag
 * lives here while an entry is shown, and EntradasAdapter keeps it per entry between binds.
 */
package com.valbevan.valbevan.adapters.guias.visor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.TipsUtils;
import com.valbevan.valbevan.widgets.ExpandableTextView;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.InfoAcceso;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Tip;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.TipDuracion;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Tips;

import goaz.social.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    private boolean mContraido;
    private InfoAcceso mInfoAcceso;
    private Tips mTips;
    private ArrayList<Tip> mTodosTips;
    private RecyclerView mRecyclerView;

    /**
     * Starts collapsed; the tip fields stay null when the entry has no tips, which getTipsCount
     * reads as 0.
     */
    public TipsAdapter(Entrada entrada) {
        mInfoAcceso = entrada.getInfoAcceso();
        if (entrada.tieneTips()) {
            mTips = entrada.getTips();
            mTodosTips = mTips.getTodos();
        }
        mContraido = true;
    }

    /**
     * Restores a saved state instead of the default collapsed one.
     */
    public TipsAdapter(Entrada entrada, boolean contraido) {
        this(entrada);
        mContraido = contraido;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TIPO.NORMAL:
                return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip_visor, parent, false));
            case TIPO.INFO_ACCESO:
            default:
                return new TipInfoAccesoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip_info_acceso, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Collapsed with tips, the single row is the first tip. Otherwise the last row is access
        // info when present, so with no tips and collapsed, the single row is access info.
        return mContraido && getTipsCount() > 0 ? TIPO.NORMAL : (position == getItemCount() - 1 && mInfoAcceso != null
                ? TIPO.INFO_ACCESO : TIPO.NORMAL);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A tip row binds the tip at its own position, which works because tips come first and
        // access info, when present, is always the last row; binding errors are printed and
        // swallowed.
        try {
            if (holder instanceof TipInfoAccesoHolder) {
                ((TipInfoAccesoHolder) holder).bind();
            } else if (holder instanceof TipHolder) {
                ((TipHolder) holder).bind(mTodosTips.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked: colapsar just truncates the row's text, while
        // anything else takes the default path, which calls the full two-argument bind.
        if (payloads.isEmpty() || !payloads.get(0).toString().equalsIgnoreCase("colapsar")) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial bind
            holder.collapsar();
        }
    }

    @Override
    public int getItemCount() {
        // Collapsed shows a single row however many there would be.
        return mContraido ? 1 : getCount();
    }

    public int getCount() {
        // Rows when expanded: three tips with access info give 4, two tips without it give 2.
        return (mInfoAcceso == null ? 0 : 1) + getTipsCount();
    }

    private int getTipsCount() {
        return mTodosTips != null ? mTodosTips.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The list this adapter was last attached to, handed out by getRecyclerView.
        mRecyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Tips are cleared when the new entry has none, so the previous entry's tips never show with
     * it, and notifyDataSetChanged redraws every row.
     */
    public void setEntrada(Entrada entrada, boolean contraido) {
        mContraido = contraido;
        mInfoAcceso = entrada.getInfoAcceso();
        if (entrada.tieneTips()) {
            mTips = entrada.getTips();
            mTodosTips = mTips.getTodos();
        } else {
            mTips = null;
            mTodosTips = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Colapsa o expande los tips según el estado actual
     *
     * @return el nuevo estado tras realizar la acción
     */
    public boolean toggle() {
        // Notificar la acción
        if (mContraido) {
            // Expanding adds the rows after the first. With 3 tips plus access info, positions 1 to
            // 3 are inserted.
            notifyItemRangeInserted(1, getCount() - 1);
        } else {
            // Collapsing first truncates the text of rows 0 through tipsCount - 1 with the
            // "colapsar" payload, then removes every row after the first. With 3 tips plus access
            // info, rows 0 to 2 are truncated and rows 1 to 3 removed.
            notifyItemRangeChanged(0, getTipsCount(), "colapsar");
            // mContraido flips only after both notifications, so getCount here still measures the
            // expanded list, and when RecyclerView later applies the queued changes getItemCount
            // already reports the new state.
            notifyItemRangeRemoved(1, getCount() - 1);
        }
        // Devolver el estado después de su acción
        return mContraido = !mContraido;
    }

    public boolean isContraido() {
        return mContraido;
    }

    private interface TIPO {
        int NORMAL = 0;
        int INFO_ACCESO = 1;
    }

    /**
     * Base row for both types: links the expandable text to its arrow button, and toggles the text
     * from the button or, while the button is visible, from anywhere on the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ExpandableTextView texto;
        ImageButton expandir;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            texto = (ExpandableTextView) itemView.findViewById(R.id.tv_texto);
            expandir = (ImageButton) itemView.findViewById(R.id.btn_expandir);
            texto.setTvReadMoreText(expandir);
            expandir.setOnClickListener(this);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Row taps toggle only while the arrow is visible.
            if (expandir.getVisibility() == View.VISIBLE) {
                onClick(view);
            }
        }

        @Override
        public void onClick(View view) {
            // Acts on the text's current state, so repeated taps alternate between expanding and
            // truncating.
            if (texto.isExpanded()) {
                // Colapsar si ya estaba expandido
                collapsar();
            } else {
                // Expandir si estaba colapsado
                expandir();
            }
        }

        void expandir() {
            texto.expandText();
            // The arrow is turned 180 degrees while expanded and back to 0 when collapsed.
            expandir.setRotation(180f);
        }

        public void collapsar() {
            texto.truncateText();
            expandir.setRotation(0f);
        }
    }

    public class TipHolder extends ViewHolder {

        ImageView tipo;

        TipHolder(@NonNull View itemView) {
            super(itemView);
            tipo = (ImageView) itemView.findViewById(R.id.iv_tipo);
        }

        void bind(Tip tip) {
            // Tipo
            Context context = itemView.getContext();
            // The tip's type picks its icon through TipsUtils, tinted with the accent color, and
            // decides the row's click behavior below.
            String tipoTip = mTips.getTipo(tip);
            tipo.setImageResource(TipsUtils.getTipImagen(tipoTip));
            ImageViewCompat.setImageTintList(tipo,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));

            // Texto
            if (tip instanceof TipDuracion) {
                // Duration tips build their text with a context, unlike plain tips.
                texto.setText(((TipDuracion) tip).getTextoUx(context));
            } else {
                texto.setText(tip.getTexto());
            }

            // Click
            boolean tipoTelefono = tipoTip.equalsIgnoreCase("phone");
            // A phone tip's row dials the text of the first phone tip, not necessarily this tip's
            // own text.
            if (tipoTelefono) { // onClick para telefonos
                itemView.setOnClickListener(v -> IntentUtils.llamar(v.getContext(), mTips.getTelefono().get(0).getTexto()));
            } else {
                // The listener is reset because holders are recycled, and a phone listener set for
                // an earlier tip would otherwise stay on this row.
                itemView.setOnClickListener(((ViewHolder) this)::onItemClick);
            }

            texto.goneReadMore();
            texto.update();
        }
    }

    public class TipInfoAccesoHolder extends ViewHolder {

        TextView horario;
        TextView entrada;

        TipInfoAccesoHolder(@NonNull View itemView) {
            super(itemView);
            horario = (TextView) itemView.findViewById(R.id.tv_comercial);
            entrada = (TextView) itemView.findViewById(R.id.tv_entrada);
        }

        void bind() {
            // Info acceso
            // Apertura
            if (mInfoAcceso.tieneInfoApertura()) {
                // Rellenar texto
                horario.setText(mInfoAcceso.isAbierto24Horas()
                        ? R.string.abierto_24_h
                        : R.string.sujeto_horario);

                // Establecer iconos
                ScaleDrawable scale = new ScaleDrawable(
                        itemView.getContext().getDrawable(mInfoAcceso.isAbierto24Horas()
                                ? R.drawable.ic_brightness_4_accent_24dp
                                : R.drawable.ic_access_time_accent_24dp),
                        Gravity.CENTER, .3f, .3f);
                // A ScaleDrawable draws nothing at level 0, so level 1 is set; with scale 0.3 at
                // level 1 of 10000 the icon is drawn at about 70% of its bounds, centered.
                scale.setLevel(1);

                horario.setCompoundDrawablesWithIntrinsicBounds(scale, null, null, null);
                horario.setVisibility(View.VISIBLE);
            } else {
                horario.setVisibility(View.GONE);
            }

            // Entrada
            if (mInfoAcceso.tieneInfoEntrada()) {
                // Rellenar texto
                entrada.setText(mInfoAcceso.isNecesitaEntrada()
                        ? R.string.se_necesita_entrada
                        : R.string.no_se_necesita_entrada);

                // Establecer iconos
                ScaleDrawable scale = new ScaleDrawable(
                        itemView.getContext().getDrawable(mInfoAcceso.isNecesitaEntrada()
                                ? R.drawable.ic_local_activity_accent_24dp
                                : R.drawable.ic_local_activity_75_24dp),
                        Gravity.CENTER, .3f, .3f);
                scale.setLevel(1);

                entrada.setCompoundDrawablesWithIntrinsicBounds(scale, null, null, null);
                entrada.setVisibility(View.VISIBLE);
            } else {
                entrada.setVisibility(View.GONE);
            }

            // Texto
            if (mInfoAcceso.tieneMasInfo()) {
                texto.setText(mInfoAcceso.getTexto());
                texto.setVisibility(View.VISIBLE);
                // Only a row with extra text can be tapped, and a tap toggles that text through
                // the base holder's row listener while its arrow is visible.
                itemView.setClickable(true);
            } else {
                texto.setVisibility(View.GONE);
                itemView.setClickable(false);
            }

            texto.update();
        }
    }

}
