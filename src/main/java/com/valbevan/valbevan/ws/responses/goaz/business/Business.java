/*
 * Holds the fields shared by business subclasses: Jackson fills them from JSON through the
 * no-argument constructor and the JsonProperty names, and Android moves them between components as
 * a Parcelable. writeToParcel writes seven fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. Business defines no CREATOR of its own, so a
 * parcel can only be rebuilt through a subclass that has one, such as Restaurante.
 */
package com.valbevan.valbevan.ws.responses.goaz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.media.Foto;

import java.util.ArrayList;

/**
 * Common part of restaurants and lodgings. Equality is by id alone and ignores the subclass, so a
 * plain Business carrying only an id finds the matching item in a list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Business implements Parcelable {

    /**
     * No JsonProperty, so Jackson reads it from the JSON key "id"; equals and hashCode depend on
     * this field alone.
     */
    private int id;

    @JsonProperty("name")
    private String nombre;

    @JsonProperty("description")
    private String descripcion;

    /**
     * Address of the cover photo.
     */
    @JsonProperty("cover")
    private String portada;

    /**
     * Starts as an empty list, so a JSON without a "photos" key leaves an empty list rather than
     * null.
     */
    @JsonProperty("photos")
    private ArrayList<Foto> fotos = new ArrayList<>();

    @JsonProperty("lat")
    private double latitud;

    @JsonProperty("lng")
    private double longitud;

    public Business() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getPortada() {
        return portada;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Business && id == ((Business) o).id;
    }

    /**
     * Returning the id keeps hashing consistent with equals: id 42 hashes to 42 whether the object
     * is a Business or a Restaurante.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these, and read them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // swapping two writeString calls would silently swap nombre and descripcion on the
        // receiving side.
        dest.writeInt(this.id);
        dest.writeString(this.nombre);
        dest.writeString(this.descripcion);
        dest.writeString(this.portada);
        dest.writeTypedList(this.fotos);
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
    }

    protected Business(Parcel in) {
        this.id = in.readInt();
        this.nombre = in.readString();
        this.descripcion = in.readString();
        this.portada = in.readString();
        // Pairs with writeTypedList above, rebuilding each photo through Foto.CREATOR.
        this.fotos = in.createTypedArrayList(Foto.CREATOR);
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
    }
}
