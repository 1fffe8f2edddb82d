package goaz.social;

import android.content.Context;
import android.content.res.Resources;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest pixel, e.g. 6 dp gives 12 px at density 2.0 and 5 dp gives 8 px at 1.5.
     */
    public static int convertDpToPixelInt(float dp, Context context) {
        return Math.round(convertDpToPixel(dp, context));
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
