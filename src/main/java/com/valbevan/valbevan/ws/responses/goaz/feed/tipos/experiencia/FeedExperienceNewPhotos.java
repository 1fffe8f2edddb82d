/*
 * Experience activity for "experience.new_photos": beside the inherited experience it carries an
 * entry from the JSON "entry" property and a list of photos from "newPhotos".
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadExperiencia;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedExperienceNewPhotos extends ActividadExperiencia {
    private Entrada entry;
    /**
     * Left null, not empty, when the JSON has no "newPhotos" key, since no default list is
     * assigned.
     */
    private ArrayList<Foto> newPhotos;

    public Entrada getEntry() {
        return entry;
    }

    public void setEntry(Entrada entry) {
        this.entry = entry;
    }

    public ArrayList<Foto> getNewPhotos() {
        return newPhotos;
    }

    public void setNewPhotos(ArrayList<Foto> newPhotos) {
        this.newPhotos = newPhotos;
    }
}
