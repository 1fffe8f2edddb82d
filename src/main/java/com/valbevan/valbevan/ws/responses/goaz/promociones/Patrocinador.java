package com.valbevan.valbevan.ws.responses.goaz.promociones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The partner behind a promo code. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Patrocinador {
}
