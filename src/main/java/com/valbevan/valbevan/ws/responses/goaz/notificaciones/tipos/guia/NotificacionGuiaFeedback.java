package com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.guia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

/**
 * Notificación que hace referencia a una guía y, por lo general, a un feedback
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionGuiaFeedback extends NotificacionGuia
{
	/**
	 * Null when the notification carries no feedback key, even though the type maps here.
	 */
	private FeedbackItem feedback;

	public FeedbackItem getFeedback()
	{
		return feedback;
	}

	public void setFeedback(FeedbackItem feedback)
	{
		this.feedback = feedback;
	}
}
