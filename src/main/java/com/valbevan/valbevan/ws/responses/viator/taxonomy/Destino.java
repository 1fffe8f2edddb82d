package com.valbevan.valbevan.ws.responses.viator.taxonomy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A destination of the tours API (Menorca is 4216). No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Destino {
}
