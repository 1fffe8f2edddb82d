package com.valbevan.valbevan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Funciones para abrir páginas web.
 */
public final class WebUtils {

    private WebUtils() {
    }

    /**
     * Abre la URL en el navegador del dispositivo.
     */
    public static void abrirWeb(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Sin navegador para %s", url);
        }
    }
}
