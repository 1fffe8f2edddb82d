/*
 * Pairs two Location corners for Jackson and for parcels. Each corner goes through
 * writeParcelable, so a null corner comes back as null.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A box given by its northeast and southwest corners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Bounds implements Parcelable {

    private Location northeast;
    private Location southwest;

    public Bounds() {
    }

    public Bounds(Location northeast, Location southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public Location getNortheast() {
        return northeast;
    }

    public void setNortheast(Location northeast) {
        this.northeast = northeast;
    }

    public Location getSouthwest() {
        return southwest;
    }

    public void setSouthwest(Location southwest) {
        this.southwest = southwest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The northeast corner is written first; the Parcel constructor must read the corners in
        // that same order or they come back swapped.
        dest.writeParcelable(this.northeast, flags);
        dest.writeParcelable(this.southwest, flags);
    }

    protected Bounds(Parcel in) {
        // Passing Location's class loader lets readParcelable find Location's CREATOR when it
        // rebuilds each corner.
        this.northeast = in.readParcelable(Location.class.getClassLoader());
        this.southwest = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
        @Override
        public Bounds createFromParcel(Parcel source) {
            return new Bounds(source);
        }

        @Override
        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };
}
