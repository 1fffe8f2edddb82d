package com.valbevan.valbevan.ws.responses.goaz;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The id the server gives to something just created.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Id {

    private int id;

    public int getId() {
        return id;
    }
}
