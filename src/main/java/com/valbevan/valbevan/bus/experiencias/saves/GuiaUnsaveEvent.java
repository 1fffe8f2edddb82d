/*
 * Signals a guide unsave by id, without calling setLocal as the save event does.
 */
package com.valbevan.valbevan.bus.experiencias.saves;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuiaUnsaveEvent extends GuideEvent {

    public GuiaUnsaveEvent(int guiaId) {
        super(guiaId);
    }
}
