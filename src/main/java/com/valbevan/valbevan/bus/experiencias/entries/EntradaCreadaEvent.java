package com.valbevan.valbevan.bus.experiencias.entries;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Este evento se crea cuando se crea una entrada.
 */
public class EntradaCreadaEvent extends GoazEvent {
    /**
     * Carries no data; subscribers only learn that an entry was created.
     */
    public EntradaCreadaEvent() {

    }
}
