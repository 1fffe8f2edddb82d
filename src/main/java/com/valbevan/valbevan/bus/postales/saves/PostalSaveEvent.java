package com.valbevan.valbevan.bus.postales.saves;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para guardar una Postal
 */
public class PostalSaveEvent extends PostalEvent {

    /**
     * Constructor para cuando sólo se tiene el id de la Postal
     * @param postalId Id de la postal
     */
    public PostalSaveEvent(final int postalId) {
        // Id-only and not marked local. The Postal is built from that id alone.
        super(new Postal(postalId));
    }
}
