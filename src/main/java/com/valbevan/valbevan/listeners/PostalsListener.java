/*
 * Callback invoked with the Postal that the user clicked.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

public interface PostalsListener {

    void onPostalClick(Postal postal);
}
