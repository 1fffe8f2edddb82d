package goaz.social;

import android.support.annotation.ColorInt;
import android.view.MenuItem;

import com.valbevan.valbevan.utils.MenuUtils;

public final class MenuTintUtils {

    private MenuTintUtils() {
    }

    /**
     * The app's MenuUtils already tints a menu item's icon; this is the same under the name the
     * business list calls.
     */
    public static void tintMenuItemIcon(@ColorInt int color, MenuItem item) {
        MenuUtils.tintMenuItemIcon(color, item);
    }
}
