/*
 * One review of a tour as Jackson reads it from the tour detail. It is also Parcelable, which lets
 * ProductoDetail carry a list of reviews through writeTypedList and createTypedArrayList. Only
 * Jackson or the Parcel constructor set its fields; the getters just read them.
 */
package com.valbevan.valbevan.ws.responses.viator.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A traveller's review of a tour. publishedDate has the form "yyyy-MM-dd".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Review implements Parcelable {

    private String ownerName;
    private String ownerAvatarURL;
    private String publishedDate;
    /**
     * Stored as a float, so it can hold half stars.
     */
    private float rating;
    private String review;

    public Review() {
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerAvatarURL() {
        return ownerAvatarURL;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order, three strings, a float and a string, must match the reads in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerAvatarURL);
        dest.writeString(this.publishedDate);
        dest.writeFloat(this.rating);
        dest.writeString(this.review);
    }

    protected Review(Parcel in) {
        this.ownerName = in.readString();
        this.ownerAvatarURL = in.readString();
        this.publishedDate = in.readString();
        this.rating = in.readFloat();
        this.review = in.readString();
    }

    /**
     * ProductoDetail's createTypedArrayList calls this to rebuild each review.
     */
    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel source) {
            return new Review(source);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };
}
