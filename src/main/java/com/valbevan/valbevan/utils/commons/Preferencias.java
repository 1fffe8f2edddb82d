/*
 * Holds distinct string keys for stored settings; the OnBoarding group starts every key with
 * onboarding_, which keeps them apart from the three top-level keys.
 */
package com.valbevan.valbevan.utils.commons;

public interface Preferencias {

    String INSTALL_REFERRER = "install_referrer";
    String BIENVENIDA_MOSTRADA = "pantalla_bienvenida_mostrada";
    String ULTIMO_BOUND = "ultimo_bound_visitado";

    interface OnBoarding {

        String RESTAURANTES = "onboarding_restaurantes";
        String TOURS = "onboarding_tours";
        String ALOJAMIENTOS = "onboarding_alojamientos";
        String GUIAS = "onboarding_guias";
        String LUGARES = "onboarding_lugares";
    }
}
