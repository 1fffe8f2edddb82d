package com.valbevan.valbevan.bus.postales.comments;

import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para la creación de un comentario en una Postal
 */
public class PostalCommentNewEvent extends PostalCommentEvent {

    /**
     * The total comes from the caller and is not incremented here.
     */
    public PostalCommentNewEvent(Postal postal, int total, Comentario comentario) {
        super(postal, total, comentario);
    }
}
