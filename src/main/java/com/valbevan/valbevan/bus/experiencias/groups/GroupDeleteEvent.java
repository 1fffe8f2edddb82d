/*
 * Like GroupAddEvent it passes a group total and the group, but as its own type.
 */
package com.valbevan.valbevan.bus.experiencias.groups;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

public class GroupDeleteEvent extends GroupEvent {

    public GroupDeleteEvent(int totalGruposPublicos, Grupo grupo) {
        super(totalGruposPublicos, grupo);
    }
}
