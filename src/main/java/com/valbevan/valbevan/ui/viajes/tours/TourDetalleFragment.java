/*
 * Main tour detail screen, built from a list Producto. It first draws the header, price, photo
 * button and rating from that Producto, then fetches the full ProductoDetail by tour code and
 * fills the review bars, description, location, duration, voucher, inclusions and offer from the
 * reply. The fetched detail is kept in the base-class field and handed to the overview, schedule
 * and reviews screens when their rows are tapped, so those screens get null if tapped before the
 * request succeeds. A failed request shows a toast and backs out of the screen.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.viator.product.Producto;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;
import com.valbevan.valbevan.ws.retrofit.client.ViatorClient;

import goaz.social.StringUtils;

import java.util.Currency;

public class TourDetalleFragment extends TourBaseFragment
{

    /**
     * Only the Producto goes into the arguments, so the base class finds no product or URL there;
     * onCreate therefore fills the URL from the tour.
     */
    public static Fragment newInstance(@NonNull Producto pTour)
    {
        Fragment
                fragment = new TourDetalleFragment();

        Bundle
                bundle = new Bundle();

        bundle.putParcelable(EXTRA_TOUR, pTour);

        fragment.setArguments(bundle);

        return fragment;
    }

    private Producto mTour;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate, so the URL it read, null here, is replaced by the tour's
        // own web URL; mProductDetail stays null until call() succeeds.
        mTour = getArguments().getParcelable(EXTRA_TOUR);

        mProductUrl = mTour.getWebURL();
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_tour_detalle;
    }

    @Override
    protected void setupToolbar(final Toolbar pToolbar)
    {
        super.setupToolbar(pToolbar);

        ToolbarConfig.newBuilder(pToolbar)
                .setTitulo(mTour.getTitle())
                .build();
    }

    @Override
    public void setupViews(final View pView)
    {
        super.setupViews(pView);

        GlideApp.with(this)
                .load(mTour.getThumbnailHiResURL())
                .into((ImageView) findViewById(R.id.iv_thumbail));

        Button btnFotos
                = findViewById(R.id.btn_num_fotos);

        // With no photos the count button is removed; with one or more, its label shows the count
        // and it opens the photo grid.
        if (mTour.getPhotoCount() > 0)
        {
            btnFotos.setText(getString(R.string.tour_num_fotos, mTour.getPhotoCount()));

            btnFotos.setOnClickListener(v -> onFotosClick(v));
        }
        else
        {
            btnFotos.setVisibility(View.GONE);
        }

        setText(R.id.tv_titulo, mTour.getTitle());

        // The price is followed directly by the currency symbol for the default locale, with no
        // space between them; Currency.getInstance throws for a code it does not know.
        setText(R.id.tv_precio_desde, mTour.getPrice() + Currency.getInstance(mTour.getCurrencyCode()).getSymbol());

        View llVideo
                = findViewById(R.id.ll_video);

        // INVISIBLE rather than GONE keeps the video row's space in the layout when there are no
        // videos.
        llVideo.setVisibility(mTour.getVideoCount() == 0 ? View.INVISIBLE : View.VISIBLE);

        setText(R.id.tv_reviews_cantidad, getString(R.string.tour_num_reviews, mTour.getReviewCount()));

        RatingBar rbRating
                = findViewById(R.id.rb_rating);

        rbRating.setRating(mTour.getRating());
    }

    @Override
    public void setupListeners(final View pView)
    {
        super.setupListeners(pView);

        // The thumbnail opens the photo grid only when there are photos; otherwise a null listener
        // is passed.
        View.OnClickListener listener
                = mTour.getPhotoCount() > 0 ? v -> onFotosClick(v) : null;

        setOnClickListener(pView, R.id.iv_thumbail, listener);

        setOnClickListener(pView, R.id.ll_overview, v -> onOverviewClick(v));

        setOnClickListener(R.id.ll_reviews, v -> onReviewsClick(v));

        setOnClickListener(R.id.ll_schedule, v -> onScheduleClick(v));
    }

    private void onOverviewClick(final View pView)
    {
        addFragment(TourOverviewFragment.newInstance(mTour.getTitle(), mProductDetail, mTour.getWebURL()));
    }

    private void onScheduleClick(final View pView)
    {
        addFragment(TourScheduleFragment.newInstance(mTour.getTitle(), mProductDetail, mTour.getWebURL()));
    }

    private void onReviewsClick(final View pView)
    {
        addFragment(TourReviewsFragment.newInstance(mProductDetail, mTour.getReviewCount(), mTour.getWebURL()));
    }

    private void onFotosClick(final View pView)
    {
        addFragment(TourFotosFragment.newInstance(mTour));
    }

    @Override
    public void call()
    {
        super.call();

        ViatorClient.getInstance(getContext()).getTourDetalles(mTour.getCode()).enqueue(new GoazCallback<ProductoDetail>(getContext())
        {
            @Override
            public void onSuccess(final ProductoDetail pData)
            {
                // Stores the detail for later taps and copies the list rating into it, so the
                // reviews screen shows the same star value as this header.
                mProductDetail
                        = pData;

                mProductDetail
                        .setRating(mTour.getRating());

                try
                {
                    // Review bars are shown only when the detail reports reviews, which also keeps
                    // setRatingProgress from dividing by a zero total.
                    if (pData.getReviewCount() > 0)
                    {
                        setVisibility(R.id.ll_reviews, true);

                        final int total = pData.getReviewCount();

                        // Each star count is looked up in the map by its string key and unboxed to
                        // int. Any exception here or further down is caught and logged, and the
                        // remaining views keep what the layout set.
                        setRatingProgress(R.id.pg_ratin_5, total, pData.getRatingCounts().get("5"));
                        setRatingProgress(R.id.pg_ratin_4, total, pData.getRatingCounts().get("4"));
                        setRatingProgress(R.id.pg_ratin_3, total, pData.getRatingCounts().get("3"));
                        setRatingProgress(R.id.pg_ratin_2, total, pData.getRatingCounts().get("2"));
                        setRatingProgress(R.id.pg_ratin_1, total, pData.getRatingCounts().get("1"));
                    }

                    setText(R.id.tv_resumen, StringUtils.fromHtml(pData.getDescription()).toString());

                    setText(R.id.tv_localizacion, pData.getLocation());

                    setText(R.id.tv_duracion, pData.getDuration());

                    setText(R.id.tv_codigo, pData.getCode());

                    setText(R.id.tv_cupon, StringUtils.fromHtml(pData.getVoucherRequirements()).toString());

                    setText(R.id.tv_incluye, pData.getInclusionsUI());

                    // The offer badge and block are only turned visible here, never hidden.
                    if (pData.isSpecialOfferAvailable())
                    {
                        setVisibility(R.id.tv_tiene_oferta, true);

                        setVisibility(R.id.ll_oferta, true);

                        setText(R.id.tv_oferta, pData.getSpecialOffer());
                    }
                }
                catch (Exception pE)
                {
                    pE.printStackTrace();
                }
            }

            // The bar value is the share of reviews with that rating as a whole percent,
            // truncated: 3 of 8 reviews gives 0.375 × 100 = 37.5, shown as 37.
            private void setRatingProgress(@IdRes int pPbId, int pTotal, int pRating)
            {
                ProgressBar pb
                        = findViewById(pPbId);

                pb.setProgress((int) (((double) pRating / (double) pTotal) * 100.0D));
            }

            @Override
            public void onFinished(final boolean pIsSusccess)
            {
                super.onFinished(pIsSusccess);

                // On success nothing more is done; on failure the user sees an error toast and the
                // screen is popped as if back were pressed.
                if (pIsSusccess)
                {
                    return;
                }

                Toast.makeText(TourDetalleFragment.this.getContext(), R.string.tour_detalles_error, Toast.LENGTH_SHORT).show();

                getActivity().onBackPressed();
            }
        });
    }
}
