package com.valbevan.valbevan.bus.postales.comments;

import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para la eliminación de un comentario en una Postal
 */
public class PostalCommentRemoveEvent extends PostalCommentEvent {

    /**
     * The total comes from the caller and is not decremented here.
     */
    public PostalCommentRemoveEvent(Postal postal, int total, Comentario comentario) {
        super(postal, total, comentario);
    }
}
