/*
 * Holds the coarse and fine Android location permissions in one shared array.
 */
package com.valbevan.valbevan.utils.commons;

import android.Manifest;

public interface CommonValues {

    String[] PERMISOS_LOCALIZACION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

}
