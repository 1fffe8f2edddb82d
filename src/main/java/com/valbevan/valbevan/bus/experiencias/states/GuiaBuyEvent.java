/*
 * Signals the purchase of the experience with the given id, marked as local.
 */
package com.valbevan.valbevan.bus.experiencias.states;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuiaBuyEvent extends GuideEvent {

    public GuiaBuyEvent(int experienciaId) {
        super(experienciaId);
        setLocal(true);
    }
}
