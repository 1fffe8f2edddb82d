/*
 * Base for bus events about a single experience: subclasses pass only its id, which the
 * constructor wraps in a new Experiencia returned by getExperiencia.
 */
package com.valbevan.valbevan.bus.experiencias;

import com.valbevan.valbevan.bus.GoazEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public abstract class GuideEvent extends GoazEvent {

    protected Experiencia experiencia;

    public GuideEvent(int idExperiencia) {
        this.experiencia = new Experiencia(idExperiencia);
    }

    public Experiencia getExperiencia() {
        return experiencia;
    }
}
