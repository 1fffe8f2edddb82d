package com.valbevan.valbevan.ws.responses.viator;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An attraction of the tours API. Its title is the text searched for its products.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Atraccion {

    private String title;

    public String getTitle() {
        return title;
    }
}
