package com.valbevan.valbevan.utils;

import java.util.Locale;

/**
 * Funciones sobre ficheros de imagen.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * @param path ruta local o URL (se ignoran la consulta y el fragmento)
     * @return true si termina en .gif
     */
    public static boolean isGifFormat(String path) {
        return path != null && path.split("[?#]")[0].toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
