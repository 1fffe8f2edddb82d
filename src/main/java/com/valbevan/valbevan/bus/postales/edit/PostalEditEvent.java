package com.valbevan.valbevan.bus.postales.edit;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para la edición de una Postal
 */
public class PostalEditEvent extends PostalEvent {

    /**
     * Marked local and carries the full edited Postal, not just its id.
     */
    public PostalEditEvent(Postal postal) {
        super(postal);
        setLocal(true);
    }
}
