package com.valbevan.valbevan.model.business;

import java.io.Serializable;
import java.util.Objects;

/**
 * One option of the business filter screen, shown as a chip. The id is the value sent to the
 * API: toString() gives it, so a set of filters joined with commas reads "1,2".
 */
public class Filtro implements Serializable {

    private final int id;
    private final String nombre;

    public Filtro(int id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Same form as the tags of the filter screen's chips.
     */
    public Object getTag() {
        return String.valueOf(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Filtro filtro = (Filtro) o;
        return id == filtro.id && Objects.equals(nombre, filtro.nombre);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nombre);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
