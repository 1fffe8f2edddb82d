package com.valbevan.valbevan.ws.responses.goaz.usuario;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A user suggested to follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioSugerido extends UsuarioBase {
}
