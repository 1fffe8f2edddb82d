/*
 * Business variant for lodging that adds a price string and a star string read from JSON. Both
 * strings are carried through parcels after the parent's data.
 */
package com.valbevan.valbevan.ws.responses.goaz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Alojamiento extends Business {

    /**
     * Price range as shown, one currency sign per level, e.g. "€€€".
     */
    @JsonProperty("price")
    private String precio;

    /**
     * One star emoji per star followed by the kind of lodging, e.g. "⭐⭐⭐ Hotel".
     */
    @JsonProperty("stars")
    private String estrellas;

    public Alojamiento() {
    }

    public String getPrecio() {
        return precio;
    }

    public String getEstrellas() {
        return estrellas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor depends on that by calling
        // super(in) before it reads precio and estrellas.
        super.writeToParcel(dest, flags);
        dest.writeString(this.precio);
        dest.writeString(this.estrellas);
    }

    protected Alojamiento(Parcel in) {
        super(in);
        this.precio = in.readString();
        this.estrellas = in.readString();
    }

    /**
     * Has its own CREATOR, so an unparceled object comes back as an Alojamiento with both extra
     * strings and not as its parent type.
     */
    public static final Parcelable.Creator<Alojamiento> CREATOR = new Parcelable.Creator<Alojamiento>() {
        @Override
        public Alojamiento createFromParcel(Parcel source) {
            return new Alojamiento(source);
        }

        @Override
        public Alojamiento[] newArray(int size) {
            return new Alojamiento[size];
        }
    };
}
