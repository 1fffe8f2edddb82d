/*
 * Draws a place's category icon on a fixed pink background inside a circular image view. init sets
 * the background, 6px padding and a white place pin as the default, and setCategoria replaces the
 * pin with the place's icon through Glide.
 */
package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bumptech.glide.RequestManager;
import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.Place;

import goaz.social.widgets.CircularImageView;

public class PlaceImageView extends CircularImageView {
    public PlaceImageView(Context context) {
        super(context);
        init();
    }

    public PlaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        setBackgroundColor(Color.parseColor("#EA3364"));
        setPadding(6,6,6,6);
        setImageResource(R.drawable.ic_place_white);
    }

    @Override
    public ScaleType getScaleType() {
        // The override returns CENTER_INSIDE no matter what scale type is set, so icons are never
        // cropped and are only scaled down to fit.
        return ScaleType.CENTER_INSIDE;
    }

    /**
     * The white pin stays as placeholder until the icon loads; failures such as a null place are
     * only printed.
     */
    public void setCategoria(Place place, RequestManager requestManager) {
        try {
            requestManager.load(place.getIcono())
                    .placeholder(R.drawable.ic_place_white)
                    .into(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
