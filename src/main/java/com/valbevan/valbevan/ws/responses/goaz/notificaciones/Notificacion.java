/*
 * Base type of the notification feed, which Jackson reads polymorphically. The existing "type"
 * property picks the class from the JsonSubTypes table, and because visible is true that same
 * string is also stored in the type field. Subclasses add the object the notification refers to,
 * such as an experience, a feedback, a postal or a followed user. The fields shared by all
 * notifications stay here: id, timestamp, score, read flag, triggering user and two string maps.
 */
package com.valbevan.valbevan.ws.responses.goaz.notificaciones;

import android.util.ArrayMap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.guia.NotificacionGuia;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.guia.NotificacionGuiaFeedback;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.postal.NotificacionPostalFeedback;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.usuario.NotificacionUsuarioFollow;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

/**
 * El subtipo se elige según la propiedad "type".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
	// Several names point to the same class, so aliases such as "experience.buy" and "guide.buy"
	// both yield a NotificacionGuia. GENERAL maps back to Notificacion itself, which then has no
	// extra fields. The literal "mention.postal" is the same value as
	// Tipo.Postal.MENCION_SLLUGNAME.
	@JsonSubTypes.Type(name = Notificacion.Tipo.Guia.COMPRADA, value = NotificacionGuia.class),
	@JsonSubTypes.Type(name = "guide.buy", value = NotificacionGuia.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.Guia.FEEDBACK, value = NotificacionGuiaFeedback.class),
	@JsonSubTypes.Type(name = "guide.feedback", value = NotificacionGuiaFeedback.class),
	@JsonSubTypes.Type(name = "experience.recommend", value = NotificacionGuia.class),
	@JsonSubTypes.Type(name = "guide.recommend", value = NotificacionGuia.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.Usuario.SEGUIR, value = NotificacionUsuarioFollow.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.GENERAL, value = Notificacion.class),
	@JsonSubTypes.Type(name = "experience.like", value = NotificacionGuia.class),
	@JsonSubTypes.Type(name = "experience.comment", value = NotificacionGuiaFeedback.class),
	@JsonSubTypes.Type(name = "guide.comment", value = NotificacionGuiaFeedback.class),
	@JsonSubTypes.Type(name = "mention.comment", value = NotificacionPostalFeedback.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.Postal.LIKE, value = NotificacionPostalFeedback.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.Postal.COMENTARIO, value = NotificacionPostalFeedback.class),
	@JsonSubTypes.Type(name = Notificacion.Tipo.Postal.MENCION, value = NotificacionPostalFeedback.class),
	@JsonSubTypes.Type(name = "mention.postal", value = NotificacionPostalFeedback.class),
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
public class Notificacion
{
	// Nested interface constants are compile-time constants, which is why the JsonSubTypes
	// annotation above can use them as names.
	public interface Tipo
	{
		String GENERAL = "general";

		interface Guia
		{
			String COMPRADA = "experience.buy";
			String FEEDBACK = "experience.feedback"; // .feedback y .comment son el mismo caso
		}

		interface Postal
		{
			String MENCION_SLLUGNAME = "mention.postal";
			String LIKE = "postal.like";
			String COMENTARIO = "postal.comment";
			String MENCION = "mention.postal.comment";
		}

		interface Usuario
		{
			String SEGUIR = "user.follow";
			String SEGUIR2 = "usuario.follow";
		}
	}

	private int id; // El payload también varía según el tipo
	// payload and entity are android.util.ArrayMap instances keyed and valued by String. Their
	// keys vary with the notification type.
	private ArrayMap<String,String> payload;

	private String type;
	private long at;
	private int score;
	// The boolean uses isRead and setRead, so Jackson reads and writes it under the property name
	// "read".
	private boolean read;
	private UsuarioBase triggerer;

	private ArrayMap<String,String> entity;



	public String getType() {
		return type;
	}

	// Because the type id is visible, Jackson also calls this setter during deserialization.
	// getType() therefore returns the exact string that chose the subclass.
	public void setType(String type) {
		this.type = type;
	}

	public ArrayMap<String, String> getPayload() {
		return payload;
	}

	public void setPayload(ArrayMap<String, String> payload) {
		this.payload = payload;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public long getAt()
	{
		return at;
	}

	public void setAt(long at)
	{
		this.at = at;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public boolean isRead()
	{
		return read;
	}

	public void setRead(boolean read)
	{
		this.read = read;
	}

	public UsuarioBase getTriggerer()
	{
		return triggerer;
	}

	public void setTriggerer(UsuarioBase triggerer)
	{
		this.triggerer = triggerer;
	}

	public ArrayMap<String, String> getEntity()
	{
		return entity;
	}

	public void setEntity(ArrayMap<String, String> entity)
	{
		this.entity = entity;
	}
}
