/*
 * Shows one postal as a card: the first photo's thumbnail fills the frame, the place name runs
 * along the bottom, and an icon in the top-end corner marks postals with several photos. init
 * builds the three children once, setPostal fills them through a caller-supplied Glide
 * RequestManager, and clear cancels the image load. onMeasure gives the card a fixed aspect ratio
 * taken from its measured width.
 */
package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

import goaz.social.DimensionUtils;

import java.util.Random;

public class NovedadView extends FrameLayout {
    private ImageView mPostalImageView;
    private AppCompatTextView mPostalTextView;
    private ImageView mMultiImageView;

    public NovedadView(Context context) {
        super(context);
        init();
    }

    public NovedadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NovedadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Cancels the thumbnail load so a recycled card does not later show an earlier postal's image.
     */
    public void clear(RequestManager requestManager) {
        try {
            requestManager.clear(mPostalImageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void init() {
        try {
            int padding = DimensionUtils.convertDpToPixelInt(6, getContext());
            mPostalImageView = new ImageView(getContext());
            // View.setForeground only exists from API 23, so older devices get no gradient shadow
            // over the photo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mPostalImageView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_top_shadow));
            addView(mPostalImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The theme wrapper applies the NovedadPostal style to the text view as it is created.
            mPostalTextView = new AppCompatTextView(new ContextThemeWrapper(getContext(), R.style.NovedadPostal), null, 0);
            mMultiImageView = new ImageView(getContext());
            mMultiImageView.setImageResource(R.drawable.ic_collections);
            // 6dp of padding on the top and end keeps the icon off the card's corner.
            mMultiImageView.setPadding(0,padding,padding,0);
            addView(mPostalTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            addView(mMultiImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the thumbnail of the first photo only; with an empty photo list, get(0) throws, the
     * exception is printed, and the name and icon are not updated.
     */
    public void setPostal(RequestManager requestManager, Postal postal) {
        try {
            requestManager.load(postal.getFotos().get(0).getThumbnail())
                    .into(mPostalImageView);
            mPostalTextView.setText(postal.getPlace().getNombre());
            // The collection icon shows only when the postal has more than one photo.
            mMultiImageView.setVisibility(postal.getNumeroFotos() > 1 ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Priority getPriorityRandom() {
        switch (new Random().nextInt(3)) {
            case 0:
                return Priority.LOW;
            case 1:
                return Priority.NORMAL;
            default:
                return Priority.HIGH;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(NovedadView.this.getMeasuredWidth());
        // Height follows the width at a 1.45 ratio, so a width of 290px gives a height of 200px.
        int height = (int) (width / 1.45f);
        setMeasuredDimension(getMeasuredWidth(), height);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Only the photo is measured again to the card's exact final size; the other children
            // keep the sizes from super.onMeasure.
            if (getChildAt(i) == mPostalImageView) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

}
