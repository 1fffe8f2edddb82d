package com.valbevan.valbevan.ws.responses.goaz.home.announce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An announcement the server has for the user. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Anuncio {
}
