/*
 * Shows a short toast naming a view when the view is tapped, placed just above the view, or just
 * below it when the view sits near the top of the screen. Each setup overload installs a click
 * listener that supplies the text: the content description, a string resource resolved at click
 * time, or a fixed text. All of them go through showCheatSheet, and remove clears the listener.
 * Because setup calls setOnClickListener, it replaces any click listener the view already had.
 */
package goaz.social.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Utilidades para mostrar un tooltip
 */
public class CheatSheet {

    /**
     * The toast is not measured before it is shown, so this dp value times the screen density is
     * taken as its height; at density 2.0 that is 96 px.
     */
    private static final int ESTIMATED_TOAST_HEIGHT_DIPS = 48;

    public static void setup(final View view) {

        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCheatSheet(view, view.getContentDescription());
                    }
                });

    }

    public static void setup(final View view, final int textResId) {
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCheatSheet(view, view.getContext().getString(textResId));
                    }
                });

    }

    public static void setup(final View view, final CharSequence text) {

        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCheatSheet(view, text);
                    }
                });
    }

    public static void remove(View view) {
        view.setOnClickListener(null);
    }

    private static void showCheatSheet(View view, CharSequence text) {
        // Null or empty text, such as a view with no content description, shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int[] screenPos = new int[2]; // origin is device display
        final Rect displayFrame = new Rect(); // includes decorations (e.g. status bar)
        view.getLocationOnScreen(screenPos);
        view.getWindowVisibleDisplayFrame(displayFrame);
        final Context context = view.getContext();
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();
        final int viewCenterX = screenPos[0] + viewWidth / 2;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int estimatedToastHeight =
            (int) (ESTIMATED_TOAST_HEIGHT_DIPS
                * context.getResources().getDisplayMetrics().density);
        final Toast cheatSheet = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        // If the view's top is closer to the screen top than one toast height, there is no room
        // above, so the toast goes below; at density 2.0 a view at y=50 gets it below and one at
        // y=300 above.
        final boolean showBelow = screenPos[1] < estimatedToastHeight;
        if (showBelow) {
            // With CENTER_HORIZONTAL the x offset counts from screen center, so viewCenterX -
            // screenWidth/2 centers the toast on the view. The y offset counts from the display
            // frame top: a view at y=50, 40 px high, with frame top 24, gives 66.
            cheatSheet.setGravity(
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                viewCenterX - screenWidth / 2,
                screenPos[1] - displayFrame.top + viewHeight);
        } else {
            // Puts the toast's top one estimated toast height above the view's top: a view at
            // y=300 with frame top 24 and an estimate of 96 gives 180.
            cheatSheet.setGravity(
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                viewCenterX - screenWidth / 2, screenPos[1] - displayFrame.top
                - estimatedToastHeight);
        }

        cheatSheet.show();
    }

}
