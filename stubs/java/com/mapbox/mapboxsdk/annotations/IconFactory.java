/* Stand-in for the Mapbox Maps SDK's IconFactory (the served SDK needs a native renderer): draws a drawable resource into an Icon. */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public final class IconFactory {

    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static IconFactory getInstance(@NonNull Context context) {
        return new IconFactory(context.getApplicationContext());
    }

    public Icon fromResource(@DrawableRes int resourceId) {
        Drawable drawable = context.getDrawable(resourceId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return new Icon("icon_" + resourceId, bitmap);
    }
}
