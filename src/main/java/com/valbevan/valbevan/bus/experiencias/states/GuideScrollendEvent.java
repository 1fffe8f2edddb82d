/*
 * A GuideEvent carrying only an experience id, with no user or local flag set.
 */
package com.valbevan.valbevan.bus.experiencias.states;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuideScrollendEvent extends GuideEvent {

    public GuideScrollendEvent(int experienciaId) {
        super(experienciaId);
    }
}
