/*
 * Holds int request codes, all distinct (212, 240, 271, 410), so a handler can switch on them.
 */
package com.valbevan.valbevan.utils.commons;

public interface RequestCode {

    interface General {
        int GPS_OFF_RESOLUTION = 240;
        int FILTROS = 410;
    }

    interface Permiso {
        int LOCALIZACION = 212;
    }

    interface Guia {
        int MAPA = 271;
    }
}
