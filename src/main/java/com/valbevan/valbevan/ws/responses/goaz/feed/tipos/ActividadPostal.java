/*
 * Feed activity carrying a postal from the JSON "postal" property, exposed through the GoazContent
 * getPostal accessor while isPostal always reports true.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActividadPostal extends Actividad implements GoazContent {

    /**
     * Stays null when the JSON has no "postal" key.
     */
    private Postal postal;

    @Override
    public Postal getPostal() {
        return postal;
    }

    public void setPostal(Postal postal) {
        this.postal = postal;
    }

    @Override
    public boolean isPostal() {
        return true;
    }

}
