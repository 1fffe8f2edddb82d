/*
 * Draws one tab per page of the pager's GruposAdapter inside a RecyclerTabLayout. Each tab is
 * labelled from its group and coloured by whether it is the selected tab. The tab count mirrors
 * GruposAdapter.getCount, and tapping a tab moves the pager to that page.
 */
package com.valbevan.valbevan.adapters.guias.grupos;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import goaz.social.DimensionUtils;

public class GruposTabAdapter extends RecyclerTabLayout.Adapter<GruposTabAdapter.ViewHolder> {
    private final GruposAdapter mGruposAdapter;

    public GruposTabAdapter(ViewPager viewPager) {
        super(viewPager);
        // The ViewPager must already hold a GruposAdapter before this adapter is built, otherwise
        // the cast fails or the result is null.
        mGruposAdapter = (GruposAdapter) mViewPager.getAdapter();
    }

    @Override
    @NonNull
    public GruposTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new GrupoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_experiencia_grupo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GruposTabAdapter.ViewHolder holder, int position) {
        ((GrupoHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Because GruposAdapter.getCount returns at least 1, there is always at least one tab.
        return mGruposAdapter.getCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class GrupoHolder extends ViewHolder implements View.OnClickListener {
        TextView nombre;

        GrupoHolder(View itemView) {
            super(itemView);
            nombre = itemView.findViewById(R.id.tv_nombre);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {

            try {
                // With no groups, getGrupo returns null.
                Grupo grupo = mGruposAdapter.getGrupo(position);
                if (grupo == null) {
                    // Keep the inflated text.
                } else if (grupo.tieneNombre()) {
                    nombre.setText(grupo.getNombre());
                } else {
                    // An unnamed group is labelled with its UX name, a space and its zero-based
                    // position, so the tab at position 2 ends in " 2".
                    nombre.setText(grupo.getNombreUx(itemView.getContext()).concat(" ").concat(String.valueOf(position)));
                }

                // Only the tab matching the indicator's current position gets the accent colour;
                // the colour is recomputed on every bind.
                nombre.setTextColor(ContextCompat.getColor(itemView.getContext(), position == getCurrentIndicatorPosition() ? R.color.colorAccent : R.color.texto_inactivo));

                if (getItemCount() == 1) {
                    // A lone tab is stretched to at least the full screen width.
                    itemView.setMinimumWidth(DimensionUtils.getScreenWidth());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping a tab moves the pager to the page at the tab's adapter position.
            getViewPager().setCurrentItem(getAdapterPosition());
        }
    }
}
