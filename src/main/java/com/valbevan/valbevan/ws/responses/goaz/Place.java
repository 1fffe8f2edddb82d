/*
 * Map point decoded from the API with Jackson and passed between screens as a Parcelable.
 * JsonProperty maps the JSON names onto the Spanish fields, while iconoRes is set only in code and
 * still travels in the parcel. Equality and hashing use placeId and the two coordinates only, so
 * two equal places can still differ in name, category or icons.
 */
package com.valbevan.valbevan.ws.responses.goaz;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A point shown on the maps: name, position and the icon of its category. Two places are equal
 * when placeId and position match, so a Place rebuilt from the same data finds its marker.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Place implements Parcelable {

    /**
     * This field has no JsonProperty, so Jackson maps the "placeId" key through setPlaceId.
     */
    private String placeId;

    @JsonProperty("name")
    private String nombre;

    @JsonProperty("lat")
    private double latitud;

    @JsonProperty("lng")
    private double longitud;

    @JsonProperty("category")
    private String categoria;

    @JsonProperty("icon")
    private String icono;

    @JsonProperty("type")
    private String tipo;

    /**
     * Local drawable used as marker when icono is empty.
     */
    @JsonIgnore
    private int iconoRes;

    /**
     * No-argument constructor that Jackson uses before it fills the fields from the JSON.
     */
    public Place() {
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    /**
     * Returns false for both a null and an empty category.
     */
    public boolean tieneCategoria() {
        return !TextUtils.isEmpty(categoria);
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    @JsonIgnore
    public int getIconoRes() {
        return iconoRes;
    }

    @JsonIgnore
    public void setIconoRes(@DrawableRes int iconoRes) {
        this.iconoRes = iconoRes;
    }

    public String getTipo() {
        return tipo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Place place = (Place) o;
        // Double.compare is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0,
        // which keeps equals consistent with the boxed Doubles hashed in hashCode.
        return Double.compare(place.latitud, latitud) == 0
                && Double.compare(place.longitud, longitud) == 0
                && Objects.equals(placeId, place.placeId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal places hash alike in sets and maps.
        return Objects.hash(placeId, latitud, longitud);
    }

    // PARCELABLE
    // =============================================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these, and read them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor reads these eight values in
        // exactly this order, and reordering on only one side shifts every later field.
        dest.writeString(this.placeId);
        dest.writeString(this.nombre);
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
        dest.writeString(this.categoria);
        dest.writeString(this.icono);
        dest.writeString(this.tipo);
        dest.writeInt(this.iconoRes);
    }

    /**
     * Protected so subclasses can call super(in) and then read their own fields.
     */
    protected Place(Parcel in) {
        this.placeId = in.readString();
        this.nombre = in.readString();
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
        this.categoria = in.readString();
        this.icono = in.readString();
        this.tipo = in.readString();
        this.iconoRes = in.readInt();
    }

    /**
     * Builds plain Place objects, so a subclass needs its own CREATOR to come back as itself.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
