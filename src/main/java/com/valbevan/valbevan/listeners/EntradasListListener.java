/*
 * Callbacks from an entry list for creating a new entry or opening one.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;

public interface EntradasListListener {

    void onNuevaEntradaClick();

    void onEntradaClick(Entrada entrada);
}
