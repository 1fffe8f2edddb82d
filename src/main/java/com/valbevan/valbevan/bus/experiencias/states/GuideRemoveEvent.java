/*
 * Signals that the given user removed the experience with the given id; it is not marked local.
 */
package com.valbevan.valbevan.bus.experiencias.states;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;

public class GuideRemoveEvent extends GuideEvent {

    public GuideRemoveEvent(int experienceId, int userId) {
        super(experienceId);
        setUserId(userId);
    }
}
