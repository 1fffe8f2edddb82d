/*
 * Posts a NetworkOnEvent on the default EventBus when a broadcast arrives while ConnectivityUtils
 * reports a network; losing the network posts nothing.
 */
package com.valbevan.valbevan.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valbevan.valbevan.bus.red.NetworkOnEvent;

import goaz.social.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Skips the sticky broadcast replayed at registration, so only later changes can post.
        if (isInitialStickyBroadcast()) {
            return;
        }

        if (ConnectivityUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new NetworkOnEvent());
        }
    }
}
