/*
 * Holds three counters read from JSON: tips, photos and entries. The object can also be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, consejos, fotos, then entradas, or the values will come back
 * swapped.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Contadores implements Parcelable {

    @JsonProperty("tips")
    private int consejos;
    @JsonProperty("photos")
    private int fotos;
    @JsonProperty("entries")
    private int entradas;

    public Contadores() {
    }

    public int getConsejos() {
        return consejos;
    }

    public void setConsejos(int consejos) {
        this.consejos = consejos;
    }

    public int getFotos() {
        return fotos;
    }

    public void setFotos(int fotos) {
        this.fotos = fotos;
    }

    public int getEntradas() {
        return entradas;
    }

    public void setEntradas(int entradas) {
        this.entradas = entradas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.consejos);
        dest.writeInt(this.fotos);
        dest.writeInt(this.entradas);
    }

    protected Contadores(Parcel in) {
        this.consejos = in.readInt();
        this.fotos = in.readInt();
        this.entradas = in.readInt();
    }

    /**
     * Android calls this factory to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Contadores> CREATOR = new Parcelable.Creator<Contadores>() {
        @Override
        public Contadores createFromParcel(Parcel source) {
            return new Contadores(source);
        }

        @Override
        public Contadores[] newArray(int size) {
            return new Contadores[size];
        }
    };
}
