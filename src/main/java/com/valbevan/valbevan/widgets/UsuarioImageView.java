package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Round user photo, cropped to fill the circle. Border width and colour come from
 * RoundedImageView.
 */
public class UsuarioImageView extends RoundedImageView {

    public UsuarioImageView(Context context) {
        super(context);
        init();
    }

    public UsuarioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UsuarioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOval(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
