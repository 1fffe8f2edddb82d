/*
 * Wraps a newly created Experiencia in a GuideEvent keyed by its id, keeping the whole object and
 * marking the event local.
 */
package com.valbevan.valbevan.bus.experiencias.propias;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public class GuideCreateEvent extends GuideEvent {

    public GuideCreateEvent(Experiencia experiencia) {
        super(experiencia.getId());
        this.experiencia = experiencia;
        setLocal(true);
    }
}
