package com.valbevan.valbevan.bus.experiencias.entries;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Este evento se crea cuando se edita una entrada.
 */
public class EntradaEditadaEvent extends GoazEvent {
    private boolean completa;

    /**
     * @param completa Define si la entrada es completa o incompleta.
     */
    public EntradaEditadaEvent(boolean completa) {
        this.completa = completa;
    }

    /**
     * True when the edited entry is complete, false when it is still incomplete.
     */
    public boolean isCompleta() {
        return completa;
    }
}
