package com.valbevan.valbevan.ws.responses.goaz.notificaciones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The guide a notification refers to. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExperienciaNotificacion {
}
