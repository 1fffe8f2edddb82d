package com.valbevan.valbevan.bus.experiencias.entries;

import com.valbevan.valbevan.bus.GoazEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;

/**
 * Este evento se crea cuando se mueve una entrada a otro grupo.
 */
public class EntradaMovidaEvent extends GoazEvent {

    private int grupoId;
    private Entrada entrada;

    /**
     * The entry comes first, then the group id, the opposite of the field order. Both are stored
     * as given, without checks.
     */
    public EntradaMovidaEvent(Entrada entrada, int grupoId) {
        this.entrada = entrada;
        this.grupoId = grupoId;
    }

    public Entrada getEntrada() {
        return entrada;
    }

    public int getGrupoId() {
        return grupoId;
    }
}
