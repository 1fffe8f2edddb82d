/*
 * Signals that a user published an experience, given either by id or as a full Experiencia.
 */
package com.valbevan.valbevan.bus.experiencias.states;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public class GuidePublishEvent extends GuideEvent {

    public GuidePublishEvent(int experienceId, int userId) {
        super(experienceId);
        setUserId(userId);
    }

    /**
     * Chains to the id constructor for the id and user, then adds the Experiencia and the local
     * flag, which the id-only form never sets.
     */
    public GuidePublishEvent(Experiencia experiencia, int userId) {
        this(experiencia.getId(), userId);
        this.experiencia = experiencia;
        setLocal(true);
    }
}
