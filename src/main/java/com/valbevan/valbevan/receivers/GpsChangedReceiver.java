/*
 * Turns location-provider change broadcasts into GpsEvent posts on the default EventBus. It posts
 * true when GpsUtils.isGpsActivado reports on and false when it reports off, but only when that
 * state has changed since the last post.
 */
package com.valbevan.valbevan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.valbevan.valbevan.bus.gps.GpsEvent;

import goaz.social.GpsUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GpsChangedReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares it. True means the next "on" is reported, so
     * repeated on broadcasts post once and an off before any on posts nothing.
     */
    private static boolean firstConnect = true;

    public GpsChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Timber.i("Acción %s, Gps activado %s (FirsConnect %s)", intent.getAction(), GpsUtils.isGpsActivado(context), firstConnect);
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (GpsUtils.isGpsActivado(context)) {
                    if (firstConnect) {
                        EventBus.getDefault().post(new GpsEvent(true));
                        firstConnect = false;
                    }
                } else if (!firstConnect) {
                    firstConnect = true;
                    EventBus.getDefault().post(new GpsEvent(false));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
