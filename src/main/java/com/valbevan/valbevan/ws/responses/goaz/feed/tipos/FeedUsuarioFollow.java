/*
 * Feed activity registered under "usuario.follow"; besides the shared fields it holds the followed
 * user, taken from the JSON "followed" property.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedUsuarioFollow extends Actividad {

    private UsuarioBase followed;

    public UsuarioBase getFollowed() {
        return followed;
    }

    public void setFollowed(UsuarioBase followed) {
        this.followed = followed;
    }
}
