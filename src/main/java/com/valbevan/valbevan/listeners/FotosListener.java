/*
 * Callback invoked with the Foto that the user clicked.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

public interface FotosListener {

    void onFotoClick(Foto foto);

}
