package goaz.social;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A running circular spinner in the given colour, e.g. as an image placeholder.
     */
    public static Drawable getProgressDrawable(Context context, @ColorRes int color) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(DimensionUtils.convertDpToPixel(3f, context));
        drawable.setCenterRadius(DimensionUtils.convertDpToPixel(15f, context));
        drawable.setColorSchemeColors(ContextCompat.getColor(context, color));
        drawable.start();
        return drawable;
    }

    /**
     * Gives the view the theme's borderless ripple as background.
     */
    public static void setSelectableItemBackgroundBordeless(Context context, View view) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }

    /**
     * Tints the compound drawables the text view shows (left, top, right, bottom) in place.
     */
    public static void setTintViewCompoundDrawables(@ColorInt int color, TextView textView) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        textView.invalidate();
    }

    /**
     * Runs the view's click listener as a tap would, with the pressed state shown briefly.
     */
    public static void simulateClick(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }
}
