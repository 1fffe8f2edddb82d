package com.valbevan.valbevan.utils.track;

import android.content.Context;

public class GoazTrackUtils {

    /**
     * @param context        Puede ser {@link android.app.Activity} o {@link android.support.v4.app.Fragment}
     * @param evento         Nombre del evento a capturar.
     * @param extraCambiante Parámetro que requiere de propiedades extra.
     */
    public static void track(Context context, String evento, Extra... extraCambiante) {
    }

    /**
     * Takes the same arguments as track.
     */
    public static void trackLoggedIn(Context context, String evento, Extra... extraCambiante) {
    }
}
