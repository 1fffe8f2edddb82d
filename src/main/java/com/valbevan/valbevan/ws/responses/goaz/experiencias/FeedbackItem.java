/*
 * Holds one score read from the JSON key "score" and parcelled as a single int.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One rating of a guide, from 1 to 5.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackItem implements Parcelable {

    /**
     * Stored as given with no check on its value; a JSON without "score" leaves the default 0.
     */
    @JsonProperty("score")
    private int puntuacion;

    public FeedbackItem() {
    }

    public int getPuntuacion() {
        return puntuacion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field, so the Parcel constructor reads exactly one int back.
        dest.writeInt(this.puntuacion);
    }

    protected FeedbackItem(Parcel in) {
        this.puntuacion = in.readInt();
    }

    /**
     * Lets Android rebuild a FeedbackItem from a parcel, or size an array of them.
     */
    public static final Parcelable.Creator<FeedbackItem> CREATOR = new Parcelable.Creator<FeedbackItem>() {
        @Override
        public FeedbackItem createFromParcel(Parcel source) {
            return new FeedbackItem(source);
        }

        @Override
        public FeedbackItem[] newArray(int size) {
            return new FeedbackItem[size];
        }
    };
}
