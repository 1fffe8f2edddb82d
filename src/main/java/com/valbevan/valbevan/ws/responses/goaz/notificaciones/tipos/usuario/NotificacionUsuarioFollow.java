/*
 * Subtype that Notificacion selects for the type "user.follow". It adds the followed user from the
 * JSON key "followed", next to the base triggerer.
 */
package com.valbevan.valbevan.ws.responses.goaz.notificaciones.tipos.usuario;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.notificaciones.Notificacion;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

/**
 * Notificación que hace referencia cuando un usuario sigue a otro
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionUsuarioFollow extends Notificacion
{
	private UsuarioBase followed;

	public UsuarioBase getFollowed() {
		return followed;
	}

	public void setFollowed(UsuarioBase followed) {
		this.followed = followed;
	}
}
