/*
 * Tour category that Jackson reads, with the JSON key "groupName" going into nombre. Equality and
 * hashing use only the id, so two instances with the same id but different names count as one in
 * sets and maps.
 */
package com.valbevan.valbevan.ws.responses.viator.taxonomy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tour category. Equal by id; toString() is its name, as list adapters show it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Categoria {

    private int id;

    @JsonProperty("groupName")
    private String nombre;

    private String thumbnailURL;

    public Categoria() {
    }

    public Categoria(int id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Because of the getClass check, an instance of a subclass never equals a plain Categoria.
        return id == ((Categoria) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which keeps hashCode consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        // Returns null when no name was read or given.
        return nombre;
    }
}
