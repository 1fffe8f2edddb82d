/*
 * Holds the last known Location and a flag that marks the first time.
 */
package com.valbevan.valbevan.model;

import android.location.Location;
import android.support.annotation.Nullable;

public class LoginInfo {

    /**
     * The field is transient, so serializers that honor that modifier keep only isPrimeraVez.
     */
    private transient Location ultimaLocalizacion;
    private boolean isPrimeraVez;

    public void setUltimaLocalizacion(@Nullable Location location) {
        this.ultimaLocalizacion = location;
    }

    @Nullable
    public Location getUltimaLocalizacion() {
        return ultimaLocalizacion;
    }

    public boolean isPrimeraVez() {
        return isPrimeraVez;
    }

    public void setPrimeraVez(boolean primeraVez) {
        isPrimeraVez = primeraVez;
    }
}
