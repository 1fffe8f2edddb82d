/*
 * Saved item that wraps one Postal, returned by getPostal; isPlace-style checks here answer true
 * only for isPostal.
 */
package com.valbevan.valbevan.ws.responses.goaz.guardados;

import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

public class GuardadoPostal extends Guardado {

    private Postal postal;

    @Override
    public Postal getPostal() {

        return postal;

    }

    public void setPostal(Postal postal) {

        this.postal = postal;

    }

    @Override
    public boolean isPostal() { return true; }

}
