package com.valbevan.valbevan.ws.responses.goaz.home;

import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioSugerido;

public class ActividadUsuario extends Actividad{

    private UsuarioSugerido userL;
    private UsuarioSugerido userR;

    public UsuarioSugerido getUserL() {
        return userL;
    }

    public void setUserL(UsuarioSugerido userL) {
        this.userL = userL;
    }

    public UsuarioSugerido getUserR() {
        return userR;
    }

    public void setUserR(UsuarioSugerido userR) {
        this.userR = userR;
    }

}
