/*
 * Signals a guide save by id; unlike the unsave event, it is marked local.
 */
package com.valbevan.valbevan.bus.experiencias.saves;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuiaSaveEvent extends GuideEvent {

    public GuiaSaveEvent(int guiaId) {
        super(guiaId);
        setLocal(true);
    }
}
