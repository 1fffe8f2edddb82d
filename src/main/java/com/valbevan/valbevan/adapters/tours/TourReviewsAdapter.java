/*
 * Shows tour reviews from a list passed in at construction, loading avatars through a request
 * manager the caller supplies. On bind, each ViewHolder fills author, avatar, rating, relative
 * publish date and HTML review text. A tap on the row opens a dialog with the full review. Web
 * links inside the review text open through WebUtils, while taps on plain text are passed on as a
 * row click. limpiar clears the avatar view's image request when a row is recycled.
 */
package com.valbevan.valbevan.adapters.tours;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.utils.WebUtils;
import com.valbevan.valbevan.ws.responses.viator.product.Review;

import goaz.social.StringUtils;
import goaz.social.ViewUtils;
import goaz.social.adapters.GoazSimpleRecyclerViewAdapter;
import goaz.social.adapters.GoazViewHolder;
import goaz.social.listeners.TextViewClickMovement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TourReviewsAdapter extends GoazSimpleRecyclerViewAdapter<Review, TourReviewsAdapter.ViewHolder> {

    public TourReviewsAdapter(RequestManager requestManager, ArrayList<Review> list) {
        super(list);
        mRequestManager = requestManager;
    }

    @Override
    protected ViewHolder crearItem(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflateItem(viewGroup, R.layout.item_tours_valoracion));
    }


    public class ViewHolder extends GoazViewHolder {
        ImageView perfil;
        ImageView provider;
        TextView persona;
        TextView desde;
        RatingBar valoracion;
        TextView descripcion;
        /**
         * One formatter per holder parses the review's publish date in year-month-day form, using
         * the default locale.
         */
        private SimpleDateFormat sdf;
        /**
         * Captured once when the holder is created, not at each bind, so every relative date this
         * holder shows is measured from that moment.
         */
        private long now;

        public ViewHolder(View itemView) {
            super(itemView);
            perfil = (ImageView) findViewById(R.id.iv_perfil);
            valoracion = (RatingBar) findViewById(R.id.rb_valoracion);
            valoracion.setVisibility(View.VISIBLE);
            provider = (ImageView) findViewById(R.id.iv_provider);
            persona = (TextView) findViewById(R.id.tv_persona);
            desde = (TextView) findViewById(R.id.tv_desde);
            descripcion = (TextView) findViewById(R.id.tv_descripcion);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            now = System.currentTimeMillis();
            itemView.setOnClickListener(v -> onReviewClick(v));
        }

        private void onReviewClick(View v) {
            // A holder that is being removed, or is not yet laid out, has no adapter position, and
            // the tap is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final Review review = getItem(getAdapterPosition());
            new AlertDialog.Builder(getContext())
                    .setTitle(review.getOwnerName())
                    .setMessage(StringUtils.fromHtml(review.getReview()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        @Override
        public void bind(int position) {
            final Review itemIn = getItem(position);
            // With a null owner name, the name and avatar views are left untouched. An empty name
            // shows the no-name string, and an empty avatar URL loads the default profile
            // drawable.
            if (itemIn.getOwnerName() != null) {
                persona.setText(TextUtils.isEmpty(itemIn.getOwnerName()) ? getString(R.string.sin_nombre) : itemIn.getOwnerName());
                if (TextUtils.isEmpty(itemIn.getOwnerAvatarURL())) {
                    mRequestManager.load(R.drawable.profile_image).into(perfil);
                } else {
                    mRequestManager.load(itemIn.getOwnerAvatarURL()).into(perfil);
                }
            }
            valoracion.setRating(itemIn.getRating());
            try {
                // The parsed day is shown relative to the holder's captured time, for example "3
                // days ago". If the date fails to parse, the trace is printed and the date view
                // keeps its current text.
                final long date = sdf.parse(itemIn.getPublishedDate()).getTime();
                desde.setText(DateUtils.getRelativeTimeSpanString(date, now, DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_WEEKDAY));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            descripcion.setText(StringUtils.fromHtml((itemIn.getReview())));
            // A new movement method is set on each bind. Empty link text simulates a row click,
            // which opens the review dialog. Web URLs open in a browser, and other link types do
            // nothing.
            descripcion.setMovementMethod(new TextViewClickMovement(new TextViewClickMovement.OnTextViewClickMovementListener() {
                @Override
                public void onLinkClicked(String text, TextViewClickMovement.LinkType linkType) {
                    if (TextUtils.isEmpty(text)) {
                        ViewUtils.simulateClick(itemView);
                    } else if (linkType == TextViewClickMovement.LinkType.WEB_URL) {
                        WebUtils.abrirWeb(getContext(), text);
                    }
                }

                @Override
                public void onLongClick(String link) {

                }
            }, getContext()));
        }

        @Override
        public void limpiar() {
            mRequestManager.clear(perfil);
        }
    }
}
