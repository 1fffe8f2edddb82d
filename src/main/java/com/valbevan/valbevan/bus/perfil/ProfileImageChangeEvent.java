/*
 * Carries a profile image URL that is set at construction and never changed, since there is no
 * setter.
 */
package com.valbevan.valbevan.bus.perfil;

import com.valbevan.valbevan.bus.GoazEvent;

public class ProfileImageChangeEvent extends GoazEvent {

    private String imagenUrl;

    public ProfileImageChangeEvent(String imagenUrl) {
        this.imagenUrl = imagenUrl;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }
}
