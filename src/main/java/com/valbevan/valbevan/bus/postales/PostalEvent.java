package com.valbevan.valbevan.bus.postales;

import com.valbevan.valbevan.bus.GoazEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento que contiene una Postal
 */
public class PostalEvent extends GoazEvent {

    private Postal postal;

    /**
     * Constructor del evento para el manejo de Postales
     * @param postal Postal afectada
     */
    public PostalEvent(Postal postal) {
        // A null postal is accepted here, but isSame and toString then throw NullPointerException.
        this.postal = postal;
    }

    public Postal getPostal() {
        return postal;
    }

    /**
     * @param postal Postal a comparar
     * @return true si ambas postales son iguales, false en otro caso
     */
    public boolean isSame(Postal postal) {
        return this.postal.equals(postal);
    }

    @Override
    public String toString() {
        // Prints only the id, for example "PostalEditEvent Postal Id: 7".
        return getClass().getSimpleName() + " Postal Id: " + postal.getId();
    }
}
