package com.valbevan.valbevan.ws.responses.goaz.guardados;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One level of the region path of a saved place, e.g. a country or a town.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Region implements Parcelable {

    @JsonProperty("name")
    private String nombre;

    public Region() {
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nombre);
    }

    protected Region(Parcel in) {
        this.nombre = in.readString();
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
