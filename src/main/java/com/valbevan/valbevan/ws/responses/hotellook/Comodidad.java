package com.valbevan.valbevan.ws.responses.hotellook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An amenity of the hotel search service. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comodidad {
}
