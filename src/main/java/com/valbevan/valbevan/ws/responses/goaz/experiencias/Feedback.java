/*
 * Carries a count of ratings and their mean, read from the JSON keys "num" and "average", and
 * moves both through parcels as an int followed by a float.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Summary of the ratings of a guide: how many and their mean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feedback implements Parcelable {

    @JsonProperty("num")
    private int numero;

    /**
     * Kept as the server sends it. For ratings 4, 5 and 5 it would be about 4.67 with numero 3,
     * and it stays 0 when the key is missing.
     */
    @JsonProperty("average")
    private float media;

    public Feedback() {
    }

    public int getNumero() {
        return numero;
    }

    public float getMedia() {
        return media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the float second, and the Parcel constructor reads them in that
        // order.
        dest.writeInt(this.numero);
        dest.writeFloat(this.media);
    }

    protected Feedback(Parcel in) {
        this.numero = in.readInt();
        this.media = in.readFloat();
    }

    public static final Parcelable.Creator<Feedback> CREATOR = new Parcelable.Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel source) {
            return new Feedback(source);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };
}
