package com.valbevan.valbevan.ws.responses.hotellook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Result of a hotel search. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotelLookResult {
}
