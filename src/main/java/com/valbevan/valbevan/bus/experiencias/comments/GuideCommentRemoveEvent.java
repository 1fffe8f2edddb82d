/*
 * Holds the same data as GuideCommentNewEvent, a comment plus its experience id, but as a separate
 * type so subscribers can tell the two apart by class.
 */
package com.valbevan.valbevan.bus.experiencias.comments;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;

public class GuideCommentRemoveEvent extends GuideEvent {
    private Comentario comentario;

    public GuideCommentRemoveEvent(int idExperiencia, Comentario comentario) {
        super(idExperiencia);
        this.comentario = comentario;
    }

    public Comentario getComentario() {
        return comentario;
    }
}
