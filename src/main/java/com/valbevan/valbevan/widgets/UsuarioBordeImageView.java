/*
 * Draws a user's profile image with a white border 4dp wide.
 */
package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class UsuarioBordeImageView extends UsuarioImageView {

    public UsuarioBordeImageView(Context context) {
        super(context);
        init();
    }

    public UsuarioBordeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UsuarioBordeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        // Runs the parent's setup first, then sets the border width and color on top of it.
        super.init();
        // Converts 4dp to pixels with the screen density, so a density of 2.0 gives an 8px border.
        float borderWidth = 4 * getContext().getResources().getDisplayMetrics().density;
        setBorderWidth(borderWidth);
        setBorderColor(Color.WHITE);
    }
}
