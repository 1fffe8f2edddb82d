/*
 * Wraps a single float rank, read from the JSON key "rank" and parcelled as one float.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How influential a user is: rank goes from 0 to 100.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InfluenciaInfo implements Parcelable {

    /**
     * Kept as the server sends it. A value such as 72.5 sits in the upper part of the 0 to 100
     * range, and a missing key leaves 0.
     */
    private float rank;

    public InfluenciaInfo() {
    }

    public float getRank() {
        return rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field, so the Parcel constructor reads exactly one float back.
        dest.writeFloat(this.rank);
    }

    protected InfluenciaInfo(Parcel in) {
        this.rank = in.readFloat();
    }

    public static final Parcelable.Creator<InfluenciaInfo> CREATOR = new Parcelable.Creator<InfluenciaInfo>() {
        @Override
        public InfluenciaInfo createFromParcel(Parcel source) {
            return new InfluenciaInfo(source);
        }

        @Override
        public InfluenciaInfo[] newArray(int size) {
            return new InfluenciaInfo[size];
        }
    };
}
