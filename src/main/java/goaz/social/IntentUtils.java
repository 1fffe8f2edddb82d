package goaz.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the app's page in the Play Store, or in the browser when no store app is installed.
     */
    public static void lanzarGooglePlay(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the dialer with the number typed in; the user places the call.
     */
    public static void llamar(Context context, String telefono) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telefono, null)));
    }
}
