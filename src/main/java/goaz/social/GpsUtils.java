package goaz.social;

import android.content.Context;
import android.location.LocationManager;

public final class GpsUtils {

    private GpsUtils() {
    }

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGpsActivado(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
