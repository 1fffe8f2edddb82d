package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A destination: its name, a subtitle, a picture, a central point and the box that bounds it.
 * The box's corners are what the API takes to search inside the region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Region implements Parcelable {

    @JsonProperty("name")
    private String nombre;

    @JsonProperty("subtitle")
    private String subtitulo;

    @JsonProperty("image")
    private String foto;

    @JsonProperty("location")
    private Location localizacion;

    private Bounds bounds;

    public Region() {
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getFoto() {
        return foto;
    }

    public void setLocalizacion(Location localizacion) {
        this.localizacion = localizacion;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    /**
     * Northeast corner as "lat,lng". Throws when the region has no bounds.
     */
    public String getNorthEastToString() {
        return bounds.getNortheast().toString();
    }

    /**
     * Southwest corner as "lat,lng". Throws when the region has no bounds.
     */
    public String getSouthWestToString() {
        return bounds.getSouthwest().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nombre);
        dest.writeString(this.subtitulo);
        dest.writeString(this.foto);
        dest.writeParcelable(this.localizacion, flags);
        dest.writeParcelable(this.bounds, flags);
    }

    protected Region(Parcel in) {
        this.nombre = in.readString();
        this.subtitulo = in.readString();
        this.foto = in.readString();
        this.localizacion = in.readParcelable(Location.class.getClassLoader());
        this.bounds = in.readParcelable(Bounds.class.getClassLoader());
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
