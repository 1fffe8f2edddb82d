/*
 * Carries the edited title, description and photos of an Experiencia, keyed by its id and marked
 * local; only those three values are kept, not the Experiencia itself.
 */
package com.valbevan.valbevan.bus.experiencias.propias;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import java.util.ArrayList;

public class GuideEditEvent extends GuideEvent {

    private String titulo;
    private String descripcion;
    private ArrayList<Foto> fotos;

    public GuideEditEvent(Experiencia experiencia) {
        super(experiencia.getId());
        // The strings are read once here, so later changes to the Experiencia's title or
        // description leave this event unchanged.
        this.titulo = experiencia.getTitulo();
        this.descripcion = experiencia.getDescripcion();
        this.fotos = experiencia.getFotos();
        setLocal(true);
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }
}
