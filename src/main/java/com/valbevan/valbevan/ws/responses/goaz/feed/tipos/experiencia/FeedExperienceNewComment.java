/*
 * Experience activity for the "experience.new_comment" type name, adding the comment read from the
 * JSON "comment" property to the inherited experience.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadExperiencia;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedExperienceNewComment extends ActividadExperiencia {

    private Comentario comment;

    public Comentario getComment() {
        return comment;
    }

    public void setComment(Comentario comment) {
        this.comment = comment;
    }
}
