/*
 * Reviews screen. It gets the detail, a review count and the web URL through the arguments, then
 * shows the count, the star rating, one percentage bar per star level and a vertical list of the
 * detail's reviews. The summary and the list are filled in two separate try blocks, so a failure
 * in one, such as a null detail, is logged and does not stop the other.
 */
package com.valbevan.valbevan.ui.viajes.tours;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.adapters.tours.TourReviewsAdapter;
import com.valbevan.valbevan.app.glide.GlideApp;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.ws.responses.viator.product.ProductoDetail;

public class TourReviewsFragment extends TourBaseFragment
{
    public static final String EXTRA_REVIEW_COUNT = "extra_review_count";

    public static Fragment newInstance(ProductoDetail pProductoDetail, int pReviewsCount, String pWebUrl)
    {
        Fragment
                fragment = new TourReviewsFragment();

        Bundle
                bundle = new Bundle();

        // The count in the header comes from this argument, which the detail screen takes from the
        // list Producto, while the bars use the detail's own review count.
        bundle.putInt(EXTRA_REVIEW_COUNT, pReviewsCount);
        bundle.putParcelable(EXTRA_PRODUCT, pProductoDetail);
        bundle.putString(EXTRA_PRODUCT_URL, pWebUrl);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_tour_reviews;
    }

    @Override
    protected void setupToolbar(final Toolbar pToolbar)
    {
        super.setupToolbar(pToolbar);

        ToolbarConfig.newBuilder(pToolbar)
                .setTitulo(R.string.reviews)
                .build();
    }

    @Override
    public void setupViews(final View pView)
    {
        super.setupViews(pView);

        try
        {
            setText(R.id.tv_reviews_cantidad, getString(R.string.tour_num_reviews, getArguments().getInt(EXTRA_REVIEW_COUNT, 0)));

            RatingBar rbRating
                    = findViewById(R.id.rb_rating);

            // The detail screen set this rating from the list rating before passing the detail
            // here.
            rbRating.setRating(mProductDetail.getRating());

            // With no reviews the bar block is hidden, which also keeps setRatingProgress from
            // dividing by a zero total.
            if (mProductDetail.getReviewCount() > 0)
            {
                int
                        total = mProductDetail.getReviewCount();

                setRatingProgress(R.id.pg_ratin_5, total, mProductDetail.getRatingCounts().get("5"));
                setRatingProgress(R.id.pg_ratin_4, total, mProductDetail.getRatingCounts().get("4"));
                setRatingProgress(R.id.pg_ratin_3, total, mProductDetail.getRatingCounts().get("3"));
                setRatingProgress(R.id.pg_ratin_2, total, mProductDetail.getRatingCounts().get("2"));
                setRatingProgress(R.id.pg_ratin_1, total, mProductDetail.getRatingCounts().get("1"));
            }
            else
            {
                setVisibility(R.id.ll_reviews, false);
            }
        }
        catch (Exception pE)
        {
            pE.printStackTrace();
        }

        try
        {
            RecyclerView rvReviews = findViewById(R.id.rv_reviews);

            rvReviews.setLayoutManager(new LinearLayoutManager(getContext()));

            rvReviews.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            // The reviews come straight from the detail; the Glide requests are tied to this
            // fragment's lifecycle.
            rvReviews.setAdapter(new TourReviewsAdapter(GlideApp.with(this), mProductDetail.getReviews()));

            // Nested scrolling is turned off so the list scrolls along with its parent instead of
            // on its own.
            ViewCompat.setNestedScrollingEnabled(rvReviews, false);
        }
        catch (Exception pE)
        {
            pE.printStackTrace();
        }
    }

    /**
     * Uses the same truncated percentage as the detail screen: 1 of 4 reviews gives 25.
     */
    private void setRatingProgress(@IdRes int pPbId, int pTotal, int pRating)
    {
        ProgressBar pb
                = findViewById(pPbId);

        pb.setProgress((int) (((double) pRating / (double) pTotal) * 100.0D));
    }
}
