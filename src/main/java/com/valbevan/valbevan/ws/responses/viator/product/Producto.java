/*
 * Holds a tour listing decoded by Jackson, whose JSON keys match the field names, and carries it
 * through parcels. Every field except rating is read-only after decoding, and setRating lets code
 * replace the score. writeToParcel and the Parcel constructor walk the eleven fields in the same
 * fixed order.
 */
package com.valbevan.valbevan.ws.responses.viator.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A tour as the product search lists it. price is kept as the API writes it, e.g. "25", so the
 * currency symbol can follow it directly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Producto implements Parcelable {

    private String code;
    private String title;
    private String shortDescription;
    private String price;
    /**
     * Kept apart from price as its own code, so the two can be combined only when the listing is
     * shown.
     */
    private String currencyCode;
    /**
     * A missing JSON key leaves 0, the same value as an unrated tour.
     */
    private float rating;
    private int reviewCount;
    private int photoCount;
    private int videoCount;
    private String thumbnailHiResURL;
    private String webURL;

    public Producto() {
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Rating is the only field that can change after decoding, and writeToParcel carries the
     * replaced value.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getThumbnailHiResURL() {
        return thumbnailHiResURL;
    }

    public String getWebURL() {
        return webURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ProductoDetail writes its own fields after these, and reads them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is five strings, then a float, then three ints, then two strings. The Parcel
        // constructor must follow it exactly, or the float bytes would be read as an int and every
        // later field would shift.
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.shortDescription);
        dest.writeString(this.price);
        dest.writeString(this.currencyCode);
        dest.writeFloat(this.rating);
        dest.writeInt(this.reviewCount);
        dest.writeInt(this.photoCount);
        dest.writeInt(this.videoCount);
        dest.writeString(this.thumbnailHiResURL);
        dest.writeString(this.webURL);
    }

    /**
     * Protected, so a subclass can call super(in) to read these eleven fields before reading its
     * own.
     */
    protected Producto(Parcel in) {
        this.code = in.readString();
        this.title = in.readString();
        this.shortDescription = in.readString();
        this.price = in.readString();
        this.currencyCode = in.readString();
        this.rating = in.readFloat();
        this.reviewCount = in.readInt();
        this.photoCount = in.readInt();
        this.videoCount = in.readInt();
        this.thumbnailHiResURL = in.readString();
        this.webURL = in.readString();
    }

    /**
     * Rebuilds only a Producto; a subclass needs its own CREATOR to come back as its own type.
     */
    public static final Parcelable.Creator<Producto> CREATOR = new Parcelable.Creator<Producto>() {
        @Override
        public Producto createFromParcel(Parcel source) {
            return new Producto(source);
        }

        @Override
        public Producto[] newArray(int size) {
            return new Producto[size];
        }
    };
}
