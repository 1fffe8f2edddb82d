/*
 * Group event built with both the public-group total and the group itself.
 */
package com.valbevan.valbevan.bus.experiencias.groups;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

public class GroupAddEvent extends GroupEvent {

    public GroupAddEvent(int totalGruposPublicos, Grupo grupo) {
        super(totalGruposPublicos, grupo);
    }
}
