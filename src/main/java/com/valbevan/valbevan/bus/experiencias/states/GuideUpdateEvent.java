/*
 * A GuideEvent carrying only an experience id, with no user or local flag.
 */
package com.valbevan.valbevan.bus.experiencias.states;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuideUpdateEvent extends GuideEvent {

    public GuideUpdateEvent(int experienciaId) {
        super(experienciaId);
    }
}
