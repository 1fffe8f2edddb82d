/*
 * Callback invoked with the Experiencia that the user clicked.
 */
package com.valbevan.valbevan.listeners;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public interface GuiasListener {

    void onExperienciaClick(Experiencia experiencia);

}
