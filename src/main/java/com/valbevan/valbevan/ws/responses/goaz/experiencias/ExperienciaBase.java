/*
 * Holds the fields shared by guide summaries, decoded by Jackson and sent through parcels. Being
 * abstract, it has no CREATOR. Each subclass supplies one and calls super(in) from its own Parcel
 * constructor, so these five fields are read first, in the order writeToParcel wrote them.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

import java.util.ArrayList;

/**
 * What every summary of a guide carries: id, title, store item, owner and cover photos. The JSON
 * names are those of {@link Experiencia}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ExperienciaBase implements Parcelable {

    private int id;

    @JsonProperty("name")
    private String titulo;

    @JsonProperty("storeItem")
    private String sku;

    @JsonProperty("owner")
    private UsuarioBase propietario;

    /**
     * Has no default value, so it stays null when the JSON has no "coverImages" key, unlike
     * Business's photo list.
     */
    @JsonProperty("coverImages")
    private ArrayList<Foto> fotos;

    public ExperienciaBase() {
    }

    /**
     * Only the id is set; every other field stays null until a setter fills it.
     */
    public ExperienciaBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public UsuarioBase getPropietario() {
        return propietario;
    }

    public void setPropietario(UsuarioBase propietario) {
        this.propietario = propietario;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }

    public void setFotos(ArrayList<Foto> fotos) {
        this.fotos = fotos;
    }

    /**
     * Subclasses write their own fields after these, and read them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.titulo);
        dest.writeString(this.sku);
        // writeParcelable records the owner's class with it; the reader passes UsuarioBase's class
        // loader so that class can be found again.
        dest.writeParcelable(this.propietario, flags);
        // writeTypedList accepts null and createTypedArrayList then returns null, so a summary
        // with no cover images keeps its null list.
        dest.writeTypedList(this.fotos);
    }

    protected ExperienciaBase(Parcel in) {
        this.id = in.readInt();
        this.titulo = in.readString();
        this.sku = in.readString();
        this.propietario = in.readParcelable(UsuarioBase.class.getClassLoader());
        this.fotos = in.createTypedArrayList(Foto.CREATOR);
    }
}
