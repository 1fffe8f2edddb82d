package com.valbevan.valbevan.ws.responses.goaz.usuario;

/**
 * Enumeración de distintos tipos de login disponibles
 */
public enum TipoLogin {
    DESCONOCIDO,
    PHONE,
    EMAIL,
    GOOGLE,
    FACEBOOK;

    /**
     * Lower-cases the constant name, e.g. GOOGLE gives "google".
     */
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
