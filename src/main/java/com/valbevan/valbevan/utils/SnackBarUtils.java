/*
 * Creates and shows Material snackbars with a shared look: a custom background, white centred text
 * in a bundled font, and sometimes elevation, a bottom margin or a leading icon. createSnackBar
 * builds a short snackbar on any view and leaves showing it to the caller, while
 * showSnackBar(View, int) also shows it. The Activity overloads anchor to the content view and
 * work inside a try block, so any failure prints a stack trace and nothing is shown.
 * createSnackBarIndefinite returns an unshown snackbar that stays until dismissed, or null if it
 * cannot be built.
 */
package com.valbevan.valbevan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.valbevan.R;

public class SnackBarUtils {

    /**
     * Every method here applies this colour to the message text.
     */
    private static int TEXT_COLOR = Color.WHITE;

    public static Snackbar createSnackBar(View layout, @StringRes int res_id) {
        // Resolves the string from the view's context and passes it to the String overload.
        String msg = layout.getContext().getString(res_id);
        return createSnackBar(layout, msg);
    }

    public static Snackbar createSnackBar(View layout, String msg) {
        Snackbar snackbar = Snackbar.make(layout, msg, Snackbar.LENGTH_SHORT);
        // The cast expects the snackbar view to be a Snackbar.SnackbarLayout; the text view inside
        // it is restyled below.
        Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) snackbar.getView();
        sbview.setBackground(layout.getResources().getDrawable(R.drawable.snackbar_layout_material));
        TextView textView = sbview.findViewById(R.id.snackbar_text);
        textView.setText(msg);
        textView.setTextColor(TEXT_COLOR);
        textView.setGravity(Gravity.CENTER);
        Typeface face = ResourcesCompat.getFont(layout.getContext(), R.font.libre_franklin);
        textView.setTypeface(face);
        // The text view's layout params are cast to LinearLayout params. Centring gravity there
        // centres the whole text block inside its parent, not only its lines.
        LinearLayout.LayoutParams paramsText = (LinearLayout.LayoutParams) textView.getLayoutParams();
        paramsText.gravity = Gravity.CENTER;
        textView.setLayoutParams(paramsText);
        // ViewCompat applies the elevation only on API levels that support it; on older ones the
        // call has no effect.
        ViewCompat.setElevation(snackbar.getView(), 6f);
        return snackbar;
    }

    public static Snackbar showSnackBar(View layout, @StringRes int res_id) {
        // The snackbar is returned after show() so callers can dismiss it later.
        Snackbar snackbar = createSnackBar(layout, res_id);
        snackbar.show();
        return snackbar;
    }

    public static void showSnackBar(Activity activity, String s, @Nullable int... margin_bottom_px) {
        try {
            // android.R.id.content is the activity's root content frame, so the snackbar is placed
            // at the bottom of the whole screen.
            Snackbar sb = Snackbar.make(activity.findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT);
            Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) sb.getView();
            // Activity.getDrawable exists only from API 21, so older devices keep the default
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sbview.setBackground(activity.getDrawable(R.drawable.snackbar_layout_material));
            }
            // Only the first margin value is used, and it is in pixels. The cast expects
            // FrameLayout params. With no value the default margin is kept.
            if (margin_bottom_px.length > 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbview.getLayoutParams();
                params.bottomMargin = margin_bottom_px[0];
                sbview.setLayoutParams(params);
            }

            TextView textView = sbview.findViewById(R.id.snackbar_text);
            textView.setText(s);
            textView.setTextColor(TEXT_COLOR);
            textView.setGravity(Gravity.CENTER);
            Typeface face = ResourcesCompat.getFont(activity, R.font.libre_franklin);
            textView.setTypeface(face);
            // Alignment follows gravity, so the centred gravity set above decides where each line
            // sits.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            LinearLayout.LayoutParams paramsText = (LinearLayout.LayoutParams) textView.getLayoutParams();
            paramsText.gravity = Gravity.CENTER;
            textView.setLayoutParams(paramsText);
            sb.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackBar(Activity activity, @StringRes int res_id, @Nullable int... margin_bottom_px) {
        try {
            Snackbar sb = Snackbar.make(activity.findViewById(android.R.id.content), res_id, Snackbar.LENGTH_SHORT);
            Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) sb.getView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sbview.setBackground(activity.getDrawable(R.drawable.snackbar_layout_material));
            }
            if (margin_bottom_px.length > 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbview.getLayoutParams();
                params.bottomMargin = margin_bottom_px[0];
                sbview.setLayoutParams(params);
            }
            TextView textView = sbview.findViewById(R.id.snackbar_text);
            textView.setText(res_id);
            textView.setTextColor(TEXT_COLOR);
            textView.setGravity(Gravity.CENTER);
            Typeface face = ResourcesCompat.getFont(activity, R.font.libre_franklin);
            textView.setTypeface(face);
            // setTextAlignment exists only from API 17, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
            LinearLayout.LayoutParams paramsText = (LinearLayout.LayoutParams) textView.getLayoutParams();
            paramsText.gravity = Gravity.CENTER;
            textView.setLayoutParams(paramsText);
            sb.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Snackbar createSnackBarIndefinite(AppCompatActivity activity, @StringRes int res_id) {
        try {
            // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or replaced by
            // another. The caller must call show().
            Snackbar sb = Snackbar.make(activity.findViewById(android.R.id.content), res_id, Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) sb.getView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sbview.setBackground(activity.getDrawable(R.drawable.snackbar_layout_material));
            }
            // The text view's own gravity is not set here; only its layout gravity is centred
            // below.
            TextView textView = sbview.findViewById(R.id.snackbar_text);
            textView.setText(res_id);
            textView.setTextColor(TEXT_COLOR);
            Typeface face = ResourcesCompat.getFont(activity, R.font.libre_franklin);
            textView.setTypeface(face);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
            LinearLayout.LayoutParams paramsText = (LinearLayout.LayoutParams) textView.getLayoutParams();
            paramsText.gravity = Gravity.CENTER;
            textView.setLayoutParams(paramsText);
            return sb;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Callers must check for null before calling show().
            return null;
        }
    }

    public static void showIconSnackBar(Activity activity, @StringRes int texto, @DrawableRes int iconres) {
        // There is no try block here, so an error while building or showing the snackbar reaches
        // the caller.
        Snackbar sb = Snackbar.make(activity.findViewById(android.R.id.content), texto, Snackbar.LENGTH_SHORT);
        Snackbar.SnackbarLayout sbview = (Snackbar.SnackbarLayout) sb.getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sbview.setBackground(activity.getDrawable(R.drawable.snackbar_layout_material));
        }
        TextView textView = sbview.findViewById(R.id.snackbar_text);
        textView.setText(texto);
        textView.setTextColor(TEXT_COLOR);
        textView.setGravity(Gravity.CENTER);
        Typeface face = ResourcesCompat.getFont(activity, R.font.libre_franklin);
        textView.setTypeface(face);
        // The icon is drawn at its own size to the left of the text, with 25 pixels between the
        // icon and the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconres, 0, 0, 0);
        textView.setCompoundDrawablePadding(25);
        LinearLayout.LayoutParams paramsText = (LinearLayout.LayoutParams) textView.getLayoutParams();
        paramsText.gravity = Gravity.CENTER;
        ViewCompat.setElevation(sb.getView(), 6f);
        textView.setLayoutParams(paramsText);
        sb.show();
    }

}
