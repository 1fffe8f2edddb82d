package com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.postal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Notificación sobre un Postal por un me gusta, un comentario o una mención.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionPostalFeedback extends NotificacionPostal {
}
