/*
 * Base for comment changes on a Postal, carrying one comment and a total alongside the Postal.
 */
package com.valbevan.valbevan.bus.postales.comments;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para modificar los comentarios de una Postal
 */
public abstract class PostalCommentEvent extends PostalEvent {

    /**
     * Whatever count the caller passes in; this class neither computes it nor checks it.
     */
    private int total;
    private Comentario comentario;

    /**
     * Package-private, so only subclasses in this package, such as the new and remove comment
     * events, can call it.
     */
    PostalCommentEvent(Postal postal, final int total, final Comentario comentario) {
        super(postal);
        this.total = total;
        this.comentario = comentario;
    }

    public int getTotal() {
        return total;
    }

    public Comentario getComentario() {
        return comentario;
    }
}
