/*
 * Uses the group-only constructor, so getTotalGrupos on this event returns 0.
 */
package com.valbevan.valbevan.bus.experiencias.groups;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

public class GroupDescripcionEvent extends GroupEvent {

    public GroupDescripcionEvent(Grupo grupo) {
        super(grupo);
    }
}
