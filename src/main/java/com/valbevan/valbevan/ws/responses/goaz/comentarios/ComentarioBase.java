/*
 * Jackson fills the id through the no-argument constructor; the int constructor builds a comment
 * from a known id.
 */
package com.valbevan.valbevan.ws.responses.goaz.comentarios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What every comment carries: its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComentarioBase {

    private int id;

    public ComentarioBase() {
    }

    public ComentarioBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
