/* Stand-in for Kochava's install-referrer receiver (not served): records nothing remote, only keeps
 * the last intent it was handed. */
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {

    /** The last intent handed over. */
    public static Intent lastIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastIntent = intent;
    }
}
