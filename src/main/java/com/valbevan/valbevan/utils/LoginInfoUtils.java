/*
 * Reads and writes the last known device location, which is kept on the LoginInfo held by the
 * application object, so every caller shares one value. getLoginInfo casts the application context
 * to GoazApp. The location getter and setter swallow exceptions, giving null or doing nothing.
 */
package com.valbevan.valbevan.utils;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valbevan.valbevan.app.GoazApp;
import com.valbevan.valbevan.model.LoginInfo;

public class LoginInfoUtils {

    public LoginInfoUtils() {}

    public static LoginInfo getLoginInfo(@NonNull Context context) {
        return ((GoazApp) context.getApplicationContext()).getLoginInfo();
    }

    @Nullable
    public static Location getUltimaLocalizacion(Context context) {
        try {
            return getLoginInfo(context).getUltimaLocalizacion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires a non-null location whose latitude and longitude are both non-zero. A fix lying
     * exactly on the equator or the prime meridian is treated as missing.
     */
    public static boolean tieneUltimaLocalizacion(Context context) {
        Location ultimaLocalizacion = getUltimaLocalizacion(context);
        if (ultimaLocalizacion != null && ultimaLocalizacion.getLatitude() != 0 && ultimaLocalizacion.getLongitude() != 0) {
            return true;
        }
        return false;
    }

    public static void setUltimaLocalizacion(@NonNull Context context, Location location) {
        try {
            getLoginInfo(context).setUltimaLocalizacion(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
