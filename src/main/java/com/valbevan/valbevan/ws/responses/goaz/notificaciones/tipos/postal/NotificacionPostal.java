package com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.postal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.Notificacion;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Notificación que hace referencia a un Postal, por lo general, a un comentario
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionPostal extends Notificacion
{
	/**
	 * Notificacion's subtype table never names this class; its postal type names resolve to
	 * NotificacionPostalFeedback instead.
	 */
	private Postal postal;

	public Postal getPostal()
	{
		return postal;
	}

	public void setPostal(Postal postal)
	{
		this.postal = postal;
	}
}
