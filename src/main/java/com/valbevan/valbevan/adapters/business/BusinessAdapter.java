/*
 * Feeds a RecyclerView a list of accommodations and restaurants, picking a large holder per item
 * by its runtime class. Each holder binds a cover photo through the Glide request manager plus
 * name and price text. Accommodation holders add an emoji-derived star rating and a description.
 * Restaurant holders add a description, a delivery badge and the distance from the last known
 * position. The fragment must implement BusinessListener, and a tap on a row sends that row's item
 * to onBusinessClick. The holders read the map-mode flag once, when each is constructed, while
 * they read the stored position on every bind.
 */
package com.valbevan.valbevan.adapters.business;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.DistanceUtils;
import com.valbevan.valbevan.utils.GlideUtils;
import com.valbevan.valbevan.ws.responses.goaz.business.Alojamiento;
import com.valbevan.valbevan.ws.responses.goaz.business.Business;
import com.valbevan.valbevan.ws.responses.goaz.business.Restaurante;

import goaz.social.StringUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;
import goaz.social.widgets.goaz.GoazImageView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Items must be Alojamiento or Restaurante, because crearItem sends every non-Alojamiento item to
 * a restaurant holder and each bind casts to the expected class.
 */
public class BusinessAdapter<TipoBusiness>
        extends GoazSimpleRecyclerViewAdapter<TipoBusiness, BusinessAdapter.BusinessHolder>{
    private final BusinessListener mListener;
    /**
     * Read only in the large holders' constructors, so it must be set before holders are created
     * to affect them.
     */
    private boolean mMapMode;
    /**
     * Null means no distance is shown; otherwise a private copy holding only latitude and
     * longitude.
     */
    private Location mUltimaPosicion;

    /**
     * The fragment doubles as the click listener; the cast throws if it does not implement
     * BusinessListener.
     */
    public BusinessAdapter(Fragment fragment, ArrayList<TipoBusiness> alojamientos) {
        super();
        mRequestManager=GlideUtils.getDefaultReguestManager(fragment);
        mListener = (BusinessListener) fragment;
        setItems(alojamientos);
    }

    public BusinessAdapter(Fragment fragment) {
        super();
        mRequestManager=GlideUtils.getDefaultReguestManager(fragment);
        mListener = (BusinessListener) fragment;
    }

    public void setMapMode(boolean mapMode) {
        mMapMode = mapMode;
    }

    /**
     * A null argument leaves any previous position in place instead of clearing it.
     */
    public void setUltimaPosicion(@Nullable Location ultima) {
        if (ultima==null){
            return;
        }
        // Copying only the coordinates keeps later changes to the caller's Location from moving
        // distances.
        mUltimaPosicion= new Location("");
        mUltimaPosicion.setLatitude(ultima.getLatitude());
        mUltimaPosicion.setLongitude(ultima.getLongitude());
    }

    @Override
    protected BusinessHolder crearItem(@NonNull ViewGroup parent, int position) {
        // The holder class and layout are chosen from the item at this index, not from a separate
        // view type.
        if (getItem(position) instanceof Alojamiento){
            return new AlojamientoBigHolder(inflateItem(parent, R.layout.item_alojamiento_full));
        }
        return new RestauranteBigHolder(inflateItem(parent, R.layout.item_restaurante_full));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, distances stay hidden until setUltimaPosicion is called again.
        if (mUltimaPosicion != null){
            mUltimaPosicion.reset();
            mUltimaPosicion=null;
        }
    }

    public class BusinessHolder
            extends GoazViewHolder
            implements View.OnClickListener {

        BusinessHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION occurs when the row was removed or a layout is pending, so the tap is
            // ignored.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                Business business = (Business) getItem(getAdapterPosition());
                mListener.onBusinessClick(business);
            }
        }
    }

    public class AlojamientoHolder
            extends BusinessHolder {
        GoazImageView image;
        TextView      name;
        TextView       tipo;
        TextView      precio;
        MaterialRatingBar      rating;

        AlojamientoHolder(@NonNull View itemView) {
            super(itemView);
            image = (GoazImageView) findViewById(R.id.iv_hotel);
            name = (TextView) findViewById(R.id.tv_name);
            tipo = (TextView)findViewById(R.id.tv_rating);
            precio = (TextView) findViewById(R.id.tv_tag);
            rating = (MaterialRatingBar)findViewById(R.id.rv_rating);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            Alojamiento aloj = (Alojamiento)getItem(position);
            bindFoto(aloj);
            bindNombre(aloj);
            bindPrecio(aloj);
            bindValoracion(aloj);
        }

        void bindFoto(Alojamiento aloj) {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep the previous item's photo.
            if (!TextUtils.isEmpty(aloj.getPortada())) {
                mRequestManager.load(aloj.getPortada()).into(image);
            } else {
                mRequestManager.clear(image);
            }
        }

        void bindNombre(Alojamiento aloj) {
            name.setText(aloj.getNombre());
        }

        void bindPrecio(Alojamiento aloj) {
            precio.setText(aloj.getPrecio());
        }

        void bindValoracion(Alojamiento aloj) {
            String stripeStars = aloj.getEstrellas();
            // A null or empty value hides the bar and blanks the type text.
            if (TextUtils.isEmpty(stripeStars)){
                rating.setVisibility(View.GONE);
                tipo.setText("");
                return;
            }
            // Emoji characters count as stars, the rest is the accommodation type
            int starsCount=0;
            String stripeTipo = "";
            char[] chars = stripeStars.toCharArray();
            for (int i=0; i < chars.length; i ++){
                if (StringUtils.isEmotin(chars[i])) {
                    starsCount ++;
                } else {
                    stripeTipo += chars[i];
                }
            }
            // The star count and the rating are set to the same number, so the bar is always fully
            // filled.
            if (starsCount == 0 ){
                rating.setVisibility(View.GONE);
            } else {
                rating.setVisibility(View.VISIBLE);
                rating.setNumStars(starsCount);
                rating.setRating(starsCount);
            }
            if (TextUtils.isEmpty(stripeTipo)){
                tipo.setText("");
            } else {
                tipo.setText(stripeTipo);
            }
        }

    }

    public class RestauranteHolder
            extends BusinessHolder
            implements View.OnClickListener{
        GoazImageView image;
        TextView      name;
        TextView      precio;

        RestauranteHolder(@NonNull View itemView) {
            super(itemView);
            image = (GoazImageView) findViewById(R.id.iv_restaurante);
            name = (TextView) findViewById(R.id.tv_name);
            precio = (TextView) findViewById(R.id.tv_tag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            Restaurante rest = (Restaurante)getItem(position);
            bindFoto(rest);
            bindNombre(rest);
            bindPrecio(rest);
        }

        void bindFoto(Restaurante rest) {
            if (!TextUtils.isEmpty(rest.getPortada())) {
                mRequestManager.load(rest.getPortada()).into(image);
            } else {
                mRequestManager.clear(image);
            }
        }

        void bindNombre(Restaurante rest) {
            name.setText(rest.getNombre());
        }

        void bindPrecio(Restaurante rest) {
            precio.setText(rest.getPrecioUx());
        }

    }

    /**
     * Extends the restaurant row with distance, description and delivery badge, all bound in the
     * overriding bind.
     */
    public class RestauranteBigHolder
            extends RestauranteHolder{
        TextView      distancia;
        TextView     descripcion;
        FrameLayout delivery;

        RestauranteBigHolder(@NonNull View itemView) {
            super(itemView);
            distancia = (TextView)findViewById(R.id.tv_distancia);
            descripcion = (TextView)findViewById(R.id.tv_descripcion);
            delivery = (FrameLayout) findViewById(R.id.fr_delivery);

            // Map mode fixes the name to one line and the description to two ellipsized lines,
            // once, at construction.
            if (mMapMode){
                name.setMaxLines(1);
                descripcion.setLines(2);
                descripcion.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        @Override
        public void bind(int position) {
            Restaurante rest = (Restaurante)getItem(position);
            bindFoto(rest);
            bindNombre(rest);
            bindPrecio(rest);
            bindDistancia(rest);
            bindDescripcion(rest);
            bindDelivery(rest);
        }

        private void bindDelivery(Restaurante rest) {
            int visibilidad = View.GONE;
            if (rest.isDelivery()){
                visibilidad = View.VISIBLE;
            }
            // Visibility is set only when it changes, which skips redundant calls on rebinding.
            if (delivery.getVisibility() != visibilidad){
                delivery.setVisibility(visibilidad);
            }
        }

        private void bindDistancia(Restaurante rest) {
            if (mUltimaPosicion != null){
                // distanceTo returns meters between the restaurant's coordinates and the stored
                // position, which formatDist turns into display text.
                Location lugar = new Location("");
                lugar.setLatitude(rest.getLatitud());
                lugar.setLongitude(rest.getLongitud());
                float distMts = lugar.distanceTo(mUltimaPosicion);
                distancia.setText(DistanceUtils.formatDist(distMts));

                int visibilidad = View.VISIBLE;
                if (distancia.getVisibility() != visibilidad){
                    distancia.setVisibility(visibilidad);
                }
            } else {
                int visibilidad = View.GONE;
                if (distancia.getVisibility() != visibilidad){
                    distancia.setVisibility(visibilidad);
                }
            }
        }

        private void bindDescripcion(Restaurante rest) {
            // An empty description hides the view and clears old text left from a recycled row.
            if (TextUtils.isEmpty(rest.getDescripcion())){
                descripcion.setVisibility(View.GONE);
                descripcion.setText("");
            } else {
                descripcion.setVisibility(View.VISIBLE);
                descripcion.setText(rest.getDescripcion());
            }
        }
    }

    /**
     * Mirrors RestauranteBigHolder for accommodations, adding a description and the same map-mode
     * line limits.
     */
    public class AlojamientoBigHolder
            extends AlojamientoHolder{
        TextView     descripcion;

        AlojamientoBigHolder(@NonNull View itemView) {
            super(itemView);
            descripcion = (TextView)findViewById(R.id.tv_descripcion);

            if (mMapMode){
                name.setMaxLines(1);
                descripcion.setLines(2);
                descripcion.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        @Override
        public void bind(int position) {
            Alojamiento aloj = (Alojamiento)getItem(position);
            bindFoto(aloj);
            bindNombre(aloj);
            bindPrecio(aloj);
            bindValoracion(aloj);
            bindDescripcion(aloj);
        }

        private void bindDescripcion(Alojamiento aloj) {
            if (TextUtils.isEmpty(aloj.getDescripcion())){
                descripcion.setVisibility(View.GONE);
                descripcion.setText("");
            } else {
                descripcion.setVisibility(View.VISIBLE);
                descripcion.setText(aloj.getDescripcion());
            }
        }
    }

    /**
     * Implemented by the fragment passed to the constructor.
     */
    public interface BusinessListener {
        void onBusinessClick(Business business);
    }

}
