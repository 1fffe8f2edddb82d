/*
 * Abstract base for group bus events, holding a Grupo and a group count. Both constructors are
 * package-private, and the one without a count leaves totalGrupos at its default of 0.
 */
package com.valbevan.valbevan.bus.experiencias.groups;

import com.valbevan.valbevan.bus.GoazEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

public abstract class GroupEvent extends GoazEvent {
    private int totalGrupos;
    private Grupo grupo;

    GroupEvent(Grupo grupo) {
        this.grupo = grupo;
    }

    GroupEvent(int totalGrupos, Grupo grupo) {
        this.totalGrupos = totalGrupos;
        this.grupo = grupo;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public int getTotalGrupos() {
        return totalGrupos;
    }
}
