/*
 * Holds a photo's url and optional caption, decoded by Jackson and parcelled as two strings, url
 * first.
 */
package com.valbevan.valbevan.ws.responses.goaz.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A photo of a business: its address and an optional caption.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Foto implements Parcelable {

    private String url;
    /**
     * Null when the photo has no caption; writeString and readString carry that null through a
     * parcel.
     */
    private String text;

    public Foto() {
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.text);
    }

    /**
     * Protected, so a subclass can call super(in) to read these two strings before reading any
     * fields of its own.
     */
    protected Foto(Parcel in) {
        this.url = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<Foto> CREATOR = new Parcelable.Creator<Foto>() {
        @Override
        public Foto createFromParcel(Parcel source) {
            return new Foto(source);
        }

        @Override
        public Foto[] newArray(int size) {
            return new Foto[size];
        }
    };
}
