/*
 * Shows a list of users, each row with a profile image loaded through GlideApp and the user's slug
 * name, and reports the tapped row's user to the listener given at construction. The adapter keeps
 * the caller's list itself rather than a copy and reads it on every bind, count and click, so
 * changes to that list show only after the caller notifies the adapter.
 */
package com.valbevan.valbevan.adapters.contactos;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

import java.util.ArrayList;

/**
 * <b>Description:</b> RecomendadosAdapter
 */
public class RecomendadosAdapter extends RecyclerView.Adapter<RecomendadosAdapter.Holder> {

    private OnRecomendadosClickListener listener;
    private ArrayList<UsuarioBase> usuarios;

    public interface OnRecomendadosClickListener {
        void onRecomendadosClick(UsuarioBase usuarioBase);
    }

    public RecomendadosAdapter(ArrayList<UsuarioBase> usuarios, OnRecomendadosClickListener listener) {
        this.usuarios = usuarios;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new Holder(layoutInflater.inflate(R.layout.item_selected_recomended_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever it
        // showed before.
        try {
            UsuarioBase usuario = usuarios.get(position);
            GlideApp.with(holder.iv).load(usuario.getImagenUrl()).into(holder.iv);
            holder.tv.setText(usuario.getSlugname());
            // The position is read when the click happens, not captured at bind time, so a row
            // that has moved since binding still reports the user now at its place. The
            // NO_POSITION and size checks skip clicks on rows being removed or past the list's
            // end.
            holder.itemView.setOnClickListener((v)->{
                int adapterPosition = holder.getAdapterPosition();
                if(adapterPosition != RecyclerView.NO_POSITION && usuarios.size()>adapterPosition){
                    listener.onRecomendadosClick(usuarios.get(adapterPosition));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return usuarios.size();
    }


    class Holder extends RecyclerView.ViewHolder{
        TextView tv;
        ImageView iv;
        Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_perfil);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }
}
