package com.valbevan.valbevan.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

/**
 * Puts a loaded bitmap on the map as the icon of a symbol. The image is added to the style under
 * the symbol's icon name (its URL), or under a name made from the symbol's id when it has none.
 */
public class MarkerTarget extends CustomTarget<Bitmap> {

    private final Style mStyle;
    private final SymbolManager mSymbolManager;
    private final Symbol mSymbol;

    public MarkerTarget(Context context, Style style, SymbolManager symbolManager, Symbol symbol) {
        mStyle = style;
        mSymbolManager = symbolManager;
        mSymbol = symbol;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        String imagen = TextUtils.isEmpty(mSymbol.getIconImage()) ? "marker_" + mSymbol.getId() : mSymbol.getIconImage();
        mStyle.addImage(imagen, resource);
        mSymbol.setIconImage(imagen);
        mSymbolManager.update(mSymbol);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The style keeps the image it was given.
    }
}
