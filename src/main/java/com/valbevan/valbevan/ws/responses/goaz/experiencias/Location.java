/*
 * Holds one latitude and longitude pair, read from the JSON keys "lat" and "lng" and settable
 * after creation. toString formats it as text for API calls, and parcels carry it as two doubles,
 * latitude first.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A point given by latitude and longitude.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Location implements Parcelable {

    @JsonProperty("lat")
    private double latitud;

    @JsonProperty("lng")
    private double longitud;

    public Location() {
    }

    public Location(double latitud, double longitud) {
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    /**
     * "lat,lng", the form the API takes for a point.
     */
    @Override
    public String toString() {
        // Uses Java's double-to-text conversion. Latitude 40.4 and longitude -3.7 give
        // "40.4,-3.7", and 40 gives "40.0". Values smaller than 0.001 in magnitude come out in E
        // notation, so 0.0001 becomes "1.0E-4".
        return latitud + "," + longitud;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written first; the Parcel constructor reads the two doubles back in that
        // same order.
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
    }

    /**
     * Rebuilds the point from the two doubles that writeToParcel wrote.
     */
    protected Location(Parcel in) {
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
