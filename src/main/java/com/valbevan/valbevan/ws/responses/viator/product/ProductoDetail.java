/*
 * Holds the detail JSON of one tour on top of the fields Producto already carries, and moves it
 * between Android components as a Parcelable. Jackson fills the private fields through the
 * no-argument constructor and skips unknown keys; the getters only read them, and getInclusionsUI
 * joins the inclusions for display. writeToParcel and the Parcel constructor must keep the same
 * field order, each handling the superclass part first, because a Parcel is read back by position.
 */
package com.valbevan.valbevan.ws.responses.viator.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The full description of a tour. The text fields may hold HTML. ratingCounts gives the number of
 * reviews per star, keyed "1" to "5".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductoDetail extends Producto {

    private String shortTitle;
    private String description;
    private String location;
    private String duration;
    private String departurePoint;
    private String departureTime;
    private String operates;
    private String returnDetails;
    private String voucherRequirements;
    private String specialOffer;
    private boolean specialOfferAvailable;

    /**
     * Jackson fills this field from the JSON key "inclusions", not from its Java name.
     */
    @JsonProperty("inclusions")
    private ArrayList<String> inclusiones;

    /**
     * A HashMap of String to Integer is Serializable, which lets writeToParcel pass it with
     * writeSerializable.
     */
    private HashMap<String, Integer> ratingCounts;
    private ArrayList<Review> reviews;

    public ProductoDetail() {
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getDuration() {
        return duration;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getOperates() {
        return operates;
    }

    public String getReturnDetails() {
        return returnDetails;
    }

    public String getVoucherRequirements() {
        return voucherRequirements;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public boolean isSpecialOfferAvailable() {
        return specialOfferAvailable;
    }

    /**
     * The inclusions one per line, each after a bullet; empty when there are none.
     */
    public String getInclusionsUI() {
        if (inclusiones == null || inclusiones.isEmpty()) {
            return "";
        }
        // The join puts the separator only between items, so the first bullet is added here:
        // ["Lunch", "Guide"] gives "• Lunch\n• Guide".
        return "• " + TextUtils.join("\n• ", inclusiones);
    }

    public HashMap<String, Integer> getRatingCounts() {
        return ratingCounts;
    }

    public ArrayList<Review> getReviews() {
        return reviews;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first; the Parcel constructor reads them back with super(in) at
        // the same point.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shortTitle);
        dest.writeString(this.description);
        dest.writeString(this.location);
        dest.writeString(this.duration);
        dest.writeString(this.departurePoint);
        dest.writeString(this.departureTime);
        dest.writeString(this.operates);
        dest.writeString(this.returnDetails);
        dest.writeString(this.voucherRequirements);
        dest.writeString(this.specialOffer);
        // The flag is stored as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.specialOfferAvailable ? (byte) 1 : (byte) 0);
        // A null list comes back as null from createStringArrayList.
        dest.writeStringList(this.inclusiones);
        // The map travels through Java serialization, so the read side needs an unchecked cast.
        dest.writeSerializable(this.ratingCounts);
        // Each review writes itself with its own writeToParcel, and the read side rebuilds it with
        // Review.CREATOR.
        dest.writeTypedList(this.reviews);
    }

    /**
     * Reads must mirror writeToParcel one for one, so a new field needs to be added at the same
     * place in both methods.
     */
    @SuppressWarnings("unchecked")
    protected ProductoDetail(Parcel in) {
        super(in);
        this.shortTitle = in.readString();
        this.description = in.readString();
        this.location = in.readString();
        this.duration = in.readString();
        this.departurePoint = in.readString();
        this.departureTime = in.readString();
        this.operates = in.readString();
        this.returnDetails = in.readString();
        this.voucherRequirements = in.readString();
        this.specialOffer = in.readString();
        this.specialOfferAvailable = in.readByte() != 0;
        this.inclusiones = in.createStringArrayList();
        this.ratingCounts = (HashMap<String, Integer>) in.readSerializable();
        this.reviews = in.createTypedArrayList(Review.CREATOR);
    }

    /**
     * Parcel and the Android framework use CREATOR to rebuild instances, and newArray serves when
     * an array of them is needed.
     */
    public static final Parcelable.Creator<ProductoDetail> CREATOR = new Parcelable.Creator<ProductoDetail>() {
        @Override
        public ProductoDetail createFromParcel(Parcel source) {
            return new ProductoDetail(source);
        }

        @Override
        public ProductoDetail[] newArray(int size) {
            return new ProductoDetail[size];
        }
    };
}
