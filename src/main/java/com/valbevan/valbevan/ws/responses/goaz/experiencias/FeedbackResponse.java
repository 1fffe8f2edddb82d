/*
 * Carries a feedback summary from the web service: a count, an integer average and the ownFeedback
 * item. Jackson fills it from JSON and ignores unknown keys, and the object can be passed between
 * Android components as a Parcelable.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Respuesta con el feedback: número, media y el feedback propio.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedbackResponse implements Parcelable {
    @JsonProperty("num")
    private int numero;

    @JsonProperty("average")
    private int media;

    @JsonProperty("ownFeedback")
    private FeedbackItem miFeedback;

    public FeedbackResponse() {

    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public FeedbackItem getMiFeedback() {
        return miFeedback;
    }

    public void setMiFeedback(FeedbackItem miFeedback) {
        this.miFeedback = miFeedback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, the average and the nested item in the order the Parcel constructor reads
     * them, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numero);
        dest.writeInt(this.media);
        dest.writeParcelable(this.miFeedback, flags);
    }

    /**
     * Reads the values back in write order; the nested item uses FeedbackItem's class loader and
     * comes back null if null was written.
     */
    protected FeedbackResponse(Parcel in) {
        this.numero = in.readInt();
        this.media = in.readInt();
        this.miFeedback = in.readParcelable(FeedbackItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedbackResponse> CREATOR = new Parcelable.Creator<FeedbackResponse>() {
        @Override
        public FeedbackResponse createFromParcel(Parcel source) {
            return new FeedbackResponse(source);
        }

        @Override
        public FeedbackResponse[] newArray(int size) {
            return new FeedbackResponse[size];
        }
    };
}
