/*
 * Lists tour products and opens a tour's detail screen when a row is tapped. The adapter takes its
 * image request manager from the hosting GoazFragment. It keeps that fragment so that TourHolder
 * can add a TourDetalleFragment for the tapped product. bind fills the thumbnail, title, rating,
 * review count, HTML short description and price with its currency symbol.
 */
package com.valbevan.valbevan.adapters.tours;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.ui.viajes.tours.TourDetalleFragment;
import com.valbevan.valbevan.utils.GlideUtils;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;

import goaz.social.StringUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;

import java.util.Currency;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ToursAdapter
        extends GoazSimpleRecyclerViewAdapter<Producto, ToursAdapter.TourHolder> {
    private final GoazFragment mFragment;

    public ToursAdapter(GoazFragment fragment) {
        mRequestManager = GlideUtils.getDefaultReguestManager(fragment);
        mFragment = fragment;
    }

    @Override
    protected TourHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new TourHolder(inflateItem(viewGroup, R.layout.item_tour));
    }


    @Override
    public void clear() {
        super.clear();
        // Notifies the view after the inherited clear, so the list is redrawn without rows.
        notifyDataSetChanged();
    }


    public class TourHolder extends GoazViewHolder {
        ImageView thumbail;
        TextView nombre;
        MaterialRatingBar rating;
        TextView reviews;
        TextView descripcion;
        TextView precio;

        TourHolder(View item) {
            super(item);
            thumbail =  (ImageView) item.findViewById(R.id.iv);
            nombre = (TextView) item.findViewById(R.id.tv_name);
            rating = (MaterialRatingBar) item.findViewById(R.id.rv_rating);
            reviews = (TextView) item.findViewById(R.id.tv_rating);
            descripcion = (TextView) item.findViewById(R.id.tv_descripcion);
            precio = (TextView) item.findViewById(R.id.tv_tag);
            item.setOnClickListener(view -> onTourClick(view));
        }


        @Override
        public void bind(int position) {
            final Producto producto = getItem(position);
            // With an empty thumbnail URL nothing is loaded; limpiar clears the previous image
            // when the row is recycled.
            if (!TextUtils.isEmpty(producto.getThumbnailHiResURL())) {
                mRequestManager.load(producto.getThumbnailHiResURL()).into(thumbail);
            }
            nombre.setText(producto.getTitle());
            // A rating of 0 or less hides the bar entirely instead of showing empty stars.
            if (producto.getRating() > 0f) {
                rating.setVisibility(View.VISIBLE);
                rating.setRating(producto.getRating());
            } else {
                rating.setVisibility(View.GONE);
            }
            // A positive count fills the place_num_resenas format string with the count. Zero or
            // less uses the separate no-reviews string.
            reviews.setText(
                    producto.getReviewCount() > 0 ?
                            String.format(getString(R.string.place_num_resenas), producto.getReviewCount())
                            : getString(R.string.tour_zero_reviews));
            descripcion.setText(StringUtils.fromHtml(producto.getShortDescription()));
            try {
                // The symbol depends on the default locale, so the code "USD" may show as "$" or
                // "US$". A null or unknown code makes Currency.getInstance throw, and the price is
                // then shown alone.
                precio.setText(producto.getPrice()+Currency.getInstance(producto.getCurrencyCode()).getSymbol());
            } catch (Exception ex) {
                precio.setText(""+producto.getPrice());
            }
        }

        private void onTourClick(View view) {
            // Taps on a holder with no adapter position are ignored. The detail fragment gets the
            // product at the current position, not the one that was bound earlier.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mFragment.addFragment(TourDetalleFragment.newInstance(getItem(getAdapterPosition())));
        }

        @Override
        public void limpiar() {
            super.limpiar();
            mRequestManager.clear(thumbail);
        }
    }
}
