package com.valbevan.valbevan.bus.postales.propias;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para marcar una Postal como Publicada
 */
public class PostalPublishEvent extends PostalEvent {

    /**
     * Constructor para cuando se tiene la Postal completa (evento local)
     */
    public PostalPublishEvent(Postal postal, int userId) {
        // Local form, built from a full Postal.
        super(postal);
        setLocal(true);
        setUserId(userId);
    }

    /**
     * Constructor para cuando sólo se tiene el id de la Postal
     * @param postalId Id de la postal
     */
    public PostalPublishEvent(final int postalId, final int userId) {
        // Not marked local. The Postal is built from the id alone, unlike in the constructor
        // above.
        super(new Postal(postalId));
        setUserId(userId);
    }
}
