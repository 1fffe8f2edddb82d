/*
 * Lists users that match a mention query and, through its Filter, loads them from the user web
 * service. performFiltering runs the blocking search off the main thread and returns the page's
 * users. publishResults passes them to update on the main thread. Each MencionHolder draws avatar,
 * slug name and display name, and it reports taps by slug name to the MencionListener, which may
 * be null. Its limpiar hands the shared request manager back to the avatar view when a row is
 * recycled.
 */
package com.valbevan.valbevan.adapters.social;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.text.emoji.EmojiCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.widgets.InfluenciaUsuarioImageView;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.responses.goaz.ResponseWrapper;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.valbevan.valbevan.ws.retrofit.client.UserClient;

import goaz.social.adapters.GoazViewHolder;

import java.util.ArrayList;

public class MencionAdapter
        extends SocialAdapter<UsuarioBase, MencionAdapter.MencionHolder> {

    public MencionAdapter(Context context, MencionListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected MencionHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new MencionHolder(inflateItem(viewGroup, R.layout.item_usuario));
    }

    private MencionListener mListener;


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final Filter.FilterResults results = new Filter.FilterResults();
                // Three inputs return count 0 and null values without a request: null, empty, or
                // text that keeps no a-z, 0-9 or underscore after lowercasing. For "@Ana" the
                // check sees "ana", and the search is still sent with "@Ana" itself.
                if (constraint != null) {
                    try {
                        if (constraint.length() == 0) {
                            return results;
                        }
                        final String query = constraint.toString().toLowerCase().replaceAll("[^a-z0-9_]", "");
                        if (query.equals("")) {
                            return results;
                        }
                        final ResponseWrapper<Paginable<UsuarioBase>> response = UserClient
                                .getInstance(mContext)
                                .find(constraint != null ? constraint.toString() : "", 3, 1, "strict")
                                .execute().body();
                        final Paginable<UsuarioBase> result = response.getData();
                        results.count = result.getCount();
                        results.values = result.getResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // noinspection unchecked
                    update((ArrayList<UsuarioBase>) results.values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    public class MencionHolder extends GoazViewHolder {
        InfluenciaUsuarioImageView foto;
        TextView sluganme;
        TextView nombre;

        MencionHolder(View itemView) {
            super(itemView);
            foto = (InfluenciaUsuarioImageView) findViewById(R.id.iv_perfil);
            sluganme = (TextView) findViewById(R.id.tv_slugname);
            nombre = (TextView) findViewById(R.id.tv_nombre);
        }

        @Override
        public void bind(int position) {
            final UsuarioBase usuario = getItem(position);
            // The avatar loads through the adapter's shared request manager, the same one limpiar
            // later passes back to this view.
            foto.setUsuario(usuario, mRequestManager);
            sluganme.setText(usuario.getSlugname());
            // An empty name still sets "" so that a recycled row drops the previous user's name.
            // Otherwise EmojiCompat processes the name so that emoji in it can be drawn.
            if (TextUtils.isEmpty(usuario.getNombre())) {
                nombre.setText("");
            } else {
                nombre.setText(EmojiCompat.get().process(usuario.getNombre()));
            }
            // Rebinding replaces the listener, so a tap reports the slug name of the user who is
            // bound now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onUsuarioClick(usuario.getSlugname());
                    }
                }
            });
        }

        @Override
        public void limpiar() {
            foto.limpiar(mRequestManager);
        }
    }

    public interface MencionListener {
        void onUsuarioClick(String slugname);
    }
}
