/*
 * Jackson model of a silent notification, in which the "event" string says what happened and Tipo
 * lists the event values to compare it against. Which of experience, feedback, experience_id and
 * saveds carry data depends on that event. Any JSON property not mapped here is skipped instead of
 * failing the parse, so new server fields do not break reading.
 */
package com.valbevan.valbevan.ws.responses.goaz.notificaciones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoazNotificacionSilenciosa
{
	/**
	 * These are plain String constants, not an enum, so callers dispatch with equals on
	 * getEvent(). An event string not listed here still deserializes and simply matches no
	 * constant.
	 */
	public interface Tipo
	{
		String GUIA_PUBLICADA = "experience.publish";
		String GUIA_ACTUALIZADA = "experience.update";
		String GUIA_ELIMINADA = "experience.remove";
		String GUIA_COMENTARIO_NUEVO = "experience.comment.add";
		String GUIA_COMENTARIO_BORRADO = "experience.comment.remove";
		String GUIA_FEEDBACK_NUEVO = "experience.feedback.add";
		String GUIA_FEEDBACK_EDITADO = "experience.feedback.edit";
		String GUIA_FEEDBACK_BORRADO = "experience.feedback.remove";
		String EXPERIENCIA_DESGUARDADA = "experience.unsave";
		String GUIA_CANJEABLE_NUEVA = "open_redeemable_experiences.new";

		String POSTAL_NUEVA = "postal_new";
		String POSTAL_BORRADA = "postal.remove";
		String POSTAL_COMENTARIO_NUEVO = "postal.comment.new";
		String POSTAL_COMENTARIO_BORRADO = "postal.comment.remove";
		String POSTAL_LIKE = "postal.like";
		String POSTAL_UNLIKE = "postal.unlike";

		String USUARIO_FOLLOW = "usuario.follow";
		String USUARIO_UNFOLLOW = "usuario.unfollow";

		String ACTUALIZAR_CODIGOS_PROMOCIONALES = "promo_code.coupon_change";
	}

	@JsonProperty("event")
	private String event;

	/**
	 * Según evento
	 */
	private Experiencia experience;
	/**
	 * feedback and experience have no JsonProperty, so Jackson binds them through their setters to
	 * the JSON keys "feedback" and "experience". When the event does not carry one of them, it
	 * stays null.
	 */
	private FeedbackItem feedback;

	/**
	 * experienceId is a primitive int, so a payload without "experience_id" leaves it at 0. A
	 * missing id therefore cannot be told apart from an id of 0.
	 */
	@JsonProperty("experience_id")
	private int experienceId;
	/**
	 * Bound to the JSON key "saveds". Like experienceId, it falls back to 0 when the key is
	 * absent.
	 */
	@JsonProperty("saveds")
	private int vecesGuardada;

	public String getEvent()
	{
		return event;
	}

	public void setEvent(String event)
	{
		this.event = event;
	}

	public int getExperienceId()
	{
		return experienceId;
	}

	public void setExperienceId(int experienceId)
	{
		this.experienceId = experienceId;
	}

	public int getVecesGuardada()
	{
		return vecesGuardada;
	}

	public void setVecesGuardada(int vecesGuardada)
	{
		this.vecesGuardada = vecesGuardada;
	}

	public Experiencia getExperience()
	{
		return experience;
	}

	public void setExperience(Experiencia experience)
	{
		this.experience = experience;
	}

	public FeedbackItem getFeedback()
	{
		return feedback;
	}

	public void setFeedback(FeedbackItem feedback)
	{
		this.feedback = feedback;
	}
}
