package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A photo known by its id, such as a place's picture or a cover to delete. Unlike Foto, it is
 * equal to any Foto with the same id, so it can find that photo in a list of Fotos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Imagen extends Foto {

    public Imagen() {
    }

    public Imagen(int id) {
        setId(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Foto && getId() == ((Foto) o).getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    protected Imagen(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Imagen> CREATOR = new Parcelable.Creator<Imagen>() {
        @Override
        public Imagen createFromParcel(Parcel source) {
            return new Imagen(source);
        }

        @Override
        public Imagen[] newArray(int size) {
            return new Imagen[size];
        }
    };
}
