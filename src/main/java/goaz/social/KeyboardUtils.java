/*
 * Hides the soft keyboard for an activity or a fragment, and reports whether the input method is
 * taking text. Each call looks up InputMethodManager through the context it is given.
 */
package goaz.social;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token still identifies the window the
        // keyboard belongs to.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is missing, the call does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A fragment no longer attached to an activity has no keyboard to hide.
     */
    public static void hideKeyBoard(Fragment fragment) {
        if (fragment.getActivity() != null) {
            hideKeyBoard(fragment.getActivity());
        }
    }

    /**
     * True while a text field is taking keyboard input.
     */
    public static boolean isShown(Context context) {
        // A null service counts as no keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isAcceptingText();
    }
}
