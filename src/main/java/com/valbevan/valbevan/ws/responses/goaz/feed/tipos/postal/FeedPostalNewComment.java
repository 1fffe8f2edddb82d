/*
 * Postal activity that also carries one Comentario in the comment property, on top of everything
 * ActividadPostal holds; unknown JSON properties are skipped.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.postal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadPostal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedPostalNewComment extends ActividadPostal {

    private Comentario comment;

    public Comentario getComment() {
        return comment;
    }

    public void setComment(Comentario comment) {
        this.comment = comment;
    }

}
