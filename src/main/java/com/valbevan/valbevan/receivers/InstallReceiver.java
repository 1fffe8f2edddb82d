/*
 * Handles the install referral broadcast: it reads the "referrer" extra, saves it through
 * ReferrerUtils, then hands the same intent to three other tracking receivers in turn.
 */
package com.valbevan.valbevan.receivers;

import act.TrackingReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valbevan.valbevan.utils.ReferrerUtils;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.kochava.base.ReferralReceiver;

import timber.log.Timber;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Timber.i("");

            // Null when the extra is absent; it is logged and passed to setReferrer as it is.
            String referrer = intent.getStringExtra("referrer");
            Timber.i("Referrer: %s", referrer);

            // Guardamos el referrer de la aplicación para este usuario
            ReferrerUtils.setReferrer(context, referrer);

            // Enviamos los datos de esta aplicación a otros sistemas de análisis
            new CampaignTrackingReceiver().onReceive(context, intent);
            // The hand-offs run in order inside one try, so an exception in any of them skips the
            // later ones and is only printed.
            new ReferralReceiver().onReceive(context, intent);

            TrackingReceiver.installReceiver(context, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
