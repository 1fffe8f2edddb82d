package com.valbevan.valbevan.ws.responses.goaz.usuario.album;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The postals of a user grouped by destination. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumViajeDestino {
}
