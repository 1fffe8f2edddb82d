/*
 * Bus event carrying a comment along with the id of its experience; GuideEvent turns the id into
 * an Experiencia that subscribers read alongside the comment.
 */
package com.valbevan.valbevan.bus.experiencias.comments;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.comentarios.Comentario;

public class GuideCommentNewEvent extends GuideEvent {

    private Comentario comentario;

    public GuideCommentNewEvent(int idExperiencia, Comentario comentario) {
        super(idExperiencia);
        this.comentario = comentario;
    }

    public Comentario getComentario() {
        return comentario;
    }
}
