/*
 * Contest data read from JSON, with unknown properties ignored, and passed between Android
 * components as a Parcelable. It holds a banner, terms, text, hashtag and a placeholder flag.
 * Jackson builds it through the public no-argument constructor and setters, and Parcel rebuilds it
 * through CREATOR and the protected Parcel constructor.
 */
package com.valbevan.valbevan.ws.responses.goaz.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class Concurso implements Parcelable {


    private String banner;

    private String terms;

    private String text;

    private boolean placeholder;

    private String hashtag;

    public Concurso() {
    }

    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returns the same field as isPlaceholder; both getters expose placeholder.
     */
    public boolean getPlaceholder(){return placeholder;}

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTerms() {
        return terms;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (banner, terms, text, placeholder, hashtag) must match the read order
     * in Concurso(Parcel) exactly. Adding a field means adding it at the same spot in both
     * methods, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.banner);
        dest.writeString(this.terms);
        dest.writeString(this.text);
        // Parcel has no boolean writer used here, so the flag is stored as a byte, 1 for true and
        // 0 for false.
        dest.writeByte(this.placeholder ? (byte) 1 : (byte) 0);
        dest.writeString(this.hashtag);
    }

    protected Concurso(Parcel in) {
        this.banner = in.readString();
        this.terms = in.readString();
        this.text = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        this.placeholder = in.readByte() != 0;
        this.hashtag = in.readString();
    }

    public static final Parcelable.Creator<Concurso> CREATOR = new Parcelable.Creator<Concurso>() {
        @Override
        public Concurso createFromParcel(Parcel source) {
            return new Concurso(source);
        }

        @Override
        public Concurso[] newArray(int size) {
            return new Concurso[size];
        }
    };

}
