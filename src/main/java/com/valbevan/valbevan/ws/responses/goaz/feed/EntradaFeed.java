package com.valbevan.valbevan.ws.responses.goaz.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of a guide as the feed and the saved items show it. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntradaFeed {
}
