package com.valbevan.valbevan.bus.postales.saves;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para eliminar una Postal de las guardadas
 */
public class PostalUnsaveEvent extends PostalEvent {

    public PostalUnsaveEvent(int postalId) {
        // Id-only and not marked local, like PostalSaveEvent.
        super(new Postal(postalId));
    }
}
