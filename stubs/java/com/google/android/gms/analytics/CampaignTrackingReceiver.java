/* Stand-in for Google Analytics' CampaignTrackingReceiver (no served version fits; it needs Play
 * services): records nothing remote, only keeps the last intent it was handed. */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    /** The last intent handed over. */
    public static Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
