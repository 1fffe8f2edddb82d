package goaz.social;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuTintUtils {

    private MenuTintUtils() {
    }

    /**
     * Tints the item's icon; an item without icon is left alone.
     */
    public static void tintMenuItemIcon(@ColorInt int color, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon == null) {
            return;
        }
        Drawable wrapped = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(wrapped, color);
        item.setIcon(wrapped);
    }
}
