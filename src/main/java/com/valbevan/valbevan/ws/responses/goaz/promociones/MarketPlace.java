package com.valbevan.valbevan.ws.responses.goaz.promociones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An offer of the market place. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketPlace {
}
