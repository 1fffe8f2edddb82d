/*
 * Signals that a user removed a Postal known only by its id; the event is marked local.
 */
package com.valbevan.valbevan.bus.postales.states;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para marcar una Postal como Removida
 */
public class PostalRemoveEvent extends PostalEvent {

    public PostalRemoveEvent(final int postalId, final int userId) {
        super(new Postal(postalId));
        setUserId(userId);
        setLocal(true);
    }

    /**
     * Returns the id given to the constructor, read back from the Postal that was built from it.
     */
    public int getPostalId() {
        return getPostal().getId();
    }
}
