/*
 * Lists places with a thumbnail, a name and, when a last known location is held, the distance from
 * that location. Tapping a row hands its place to the fragment. The fragment given at construction
 * supplies the Glide request manager and acts as the click listener, and the stored last location
 * is read through LoginInfoUtils from its context. setModo picks which row layout crearItem
 * inflates, and setUltimaPosicion changes the reference point used by later binds.
 */
package com.valbevan.valbevan.adapters.explorador;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.listeners.GoazPlaceListener;
import com.valbevan.valbevan.utils.DistanceUtils;
import com.valbevan.valbevan.utils.GlideUtils;
import com.valbevan.valbevan.utils.LoginInfoUtils;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;

import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

/**
 * <b>Description:</b> LugaresDestacadosAdapter
 */
public class LugaresDestacadosAdapter extends GoazSimpleRecyclerViewAdapter<GoazPlace, LugaresDestacadosAdapter.LugarDestacadoHolder> {
    private GoazPlaceListener mListener;
    private Location mUltimaPosicion;
    private boolean mModoMapa;

    public LugaresDestacadosAdapter(Fragment fragment) {
        mRequestManager = GlideUtils.getDefaultReguestManager(fragment);
        // The fragment must implement GoazPlaceListener; otherwise this cast throws
        // ClassCastException.
        mListener = (GoazPlaceListener) fragment;
        setUltimaPosicion(LoginInfoUtils.getUltimaLocalizacion(fragment.getContext()));
    }

    /**
     * Selecciona el layout de los items: modo mapa o lista
     *
     * @param modoMapa
     */
    public void setModo(boolean modoMapa) {
        mModoMapa = modoMapa;
    }

    @Override
    protected LugarDestacadoHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        // The mode is read only here, so changing it affects just holders created afterwards,
        // while rows already built keep their layout.
        if (mModoMapa)
            return new LugarDestacadoHolder(inflateItem(viewGroup, R.layout.item_lugar_destacado));
        return new LugarDestacadoHolder(inflateItem(viewGroup, R.layout.item_goaz_place));
    }

    public class LugarDestacadoHolder extends GoazViewHolder implements View.OnClickListener {
        ImageView thumbail = (ImageView) findViewById(R.id.img);
        TextView nombre = (TextView) findViewById(R.id.tx_point);
        TextView distancia = (TextView) findViewById(R.id.tv_distancia);

        LugarDestacadoHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            try {
                GoazPlace goazPlace = getItem(position);
                mRequestManager.load(goazPlace.getMedia().getThumbnail()).into(thumbail);
                nombre.setText(goazPlace.getNombre());
                // The place's coordinates are copied into a bare Location so that distanceTo can
                // measure from the stored position. Android gives that distance in meters, and the
                // value is passed to formatDist for display.
                if (mUltimaPosicion != null) {
                    Location auxLocation = new Location("");
                    auxLocation.setLatitude(goazPlace.getLatitud());
                    auxLocation.setLongitude(goazPlace.getLongitud());
                    distancia.setText(DistanceUtils.formatDist(
                            auxLocation.distanceTo(mUltimaPosicion)));

                    distancia.setVisibility(View.VISIBLE);
                } else
                    distancia.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void limpiar() {
            mRequestManager.clear(thumbail);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onGoazPlaceClik(getItem(getAdapterPosition()));
        }
    }

    public void setUltimaPosicion(@Nullable Location ultimaPosicion) {
        // A null position is ignored, so an earlier position stays in use and cannot be cleared
        // through this method.
        if (ultimaPosicion == null)
            return;
        // Only latitude and longitude are copied into a new Location, so later changes to the
        // caller's object do not alter distances.
        mUltimaPosicion = new Location("");
        mUltimaPosicion.setLatitude(ultimaPosicion.getLatitude());
        mUltimaPosicion.setLongitude(ultimaPosicion.getLongitude());
    }
}
