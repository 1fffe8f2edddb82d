/*
 * Subtype for notifications that refer to a guide. On top of the base fields, it binds the JSON
 * "experience" object to experiencia as an ExperienciaNotificacion. Jackson picks this class for
 * the type names mapped to it in Notificacion, and NotificacionGuiaFeedback extends it.
 */
package com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.guia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.ExperienciaNotificacion;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.Notificacion;

/**
 * Notificación que hace referencia a una guía
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionGuia extends Notificacion
{
	@JsonProperty("experience")
	private ExperienciaNotificacion experiencia;

	public ExperienciaNotificacion getExperiencia()
	{
		return experiencia;
	}

	public void setExperiencia(ExperienciaNotificacion experiencia)
	{
		this.experiencia = experiencia;
	}
}
