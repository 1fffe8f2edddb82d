package com.valbevan.valbevan.utils;

/**
 * Funciones para mostrar hashtags.
 */
public final class HashtagsUtils {

    private static final String SUFIJOS = "KMB";

    private HashtagsUtils() {
    }

    /**
     * Abrevia una cantidad: 999 da "999", 1000 da "1K", 1250 da "1.2K", 3400000 da "3.4M".
     * El decimal se corta, nunca se redondea.
     */
    public static String prettyCount(long cantidad) {
        if (cantidad < 1000) {
            return String.valueOf(cantidad);
        }
        int exp = Math.min((int) (Math.log10(cantidad) / 3), SUFIJOS.length());
        long decimas = (long) (cantidad / Math.pow(1000, exp) * 10);
        String texto = decimas % 10 == 0 ? String.valueOf(decimas / 10) : decimas / 10 + "." + decimas % 10;
        return texto + SUFIJOS.charAt(exp - 1);
    }
}
