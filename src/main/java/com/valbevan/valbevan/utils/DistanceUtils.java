package com.valbevan.valbevan.utils;

/**
 * Funciones que manejan distancias.
 */

public class DistanceUtils {

    /**
     * Formatea una distancia en metros y la devuelve en metros o kilometros
     *
     * @param meters distancia en metros
     * @return distancia formateada ejemplo 5 m, 2.3 km, 12 km
     */
    public static String formatDist(double meters) {
        // Below 1 km, whole metres are shown, truncated: 999.9 gives "999 m".
        if (meters < 1000) {
            return (int) meters + " m";
        }

        // From 1 km up to 10 km, one decimal is shown: 2345 m gives "2.3 km".
        if (meters < 10000) {
            return formatDec(meters / 1000, 1) + " km";
        }

        // From 10 km up, whole kilometres are shown, truncated: 12800 m gives "12 km".
        return (int) (meters / 1000) + " km";
    }

    /**
     * Funcion para formatear un numero en formato string.
     * Se encarga de obtener la parte entera y decimal sin usar
     * formatos dependientes del pais.
     *
     * @param val numero a formatear
     * @param dec numero de decimales
     * @return numero formateado con punto como separador decimal
     */
    private static String formatDec(double val, int dec) {
        // With val 2.345 and dec 1: factor is 10, front is 2, back is 23 % 10 = 3, giving "2.3".
        // Digits are cut off, never rounded.
        int factor = (int) Math.pow(10, dec);

        int front = (int) (val);
        int back = (int) Math.abs(val * (factor)) % factor;

        return front + "." + back;
    }


}
