/*
 * Full comment record: the base comment data plus its author, read from the JSON "author" key.
 * JSON keys without a matching property are skipped instead of failing deserialization.
 */
package com.valbevan.valbevan.ws.responses.goaz.comentarios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Comentario extends ComentarioBase {

    @JsonProperty("author")
    private UsuarioBase usuario;

    public Comentario() {
    }

    /**
     * Passes the id to ComentarioBase so a comment can be referenced by id alone.
     */
    public Comentario(int id) {
        super(id);
    }

    public UsuarioBase getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioBase usuario) {
        this.usuario = usuario;
    }
}
