/* Stand-in for the Mapbox Maps SDK's LatLngBounds (the served SDK needs a native renderer): a north/east/south/west box. */
package com.mapbox.mapboxsdk.geometry;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Two boxes with the same edges are not equal here, since equals and hashCode are not overridden,
 * unlike Mapbox's LatLngBounds, which compares the four edges.
 */
public class LatLngBounds implements Parcelable {

    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latitudeNorth = latNorth;
        this.longitudeEast = lonEast;
        this.latitudeSouth = latSouth;
        this.longitudeWest = lonWest;
    }

    /**
     * Takes the edges as given, unlike Mapbox's from, which throws when the north latitude is less
     * than the south one.
     */
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public LatLng getNorthEast() {
        return new LatLng(latitudeNorth, longitudeEast);
    }

    public LatLng getSouthWest() {
        return new LatLng(latitudeSouth, longitudeWest);
    }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    /** Edges count as inside. */
    public boolean contains(@NonNull LatLng latLng) {
        return latLng.getLatitude() <= latitudeNorth && latLng.getLatitude() >= latitudeSouth
                && latLng.getLongitude() <= longitudeEast && latLng.getLongitude() >= longitudeWest;
    }

    /** The north-east and south-west corners. */
    public LatLng[] toLatLngs() {
        return new LatLng[]{getNorthEast(), getSouthWest()};
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitudeNorth);
        out.writeDouble(longitudeEast);
        out.writeDouble(latitudeSouth);
        out.writeDouble(longitudeWest);
    }

    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    /** Smallest box holding every included point; build needs at least two points. */
    public static final class Builder {
        private int count;
        private double north = -90, east = -180, south = 90, west = 180;

        public Builder include(@NonNull LatLng latLng) {
            count++;
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, latLng.getLongitude());
            west = Math.min(west, latLng.getLongitude());
            return this;
        }

        public Builder includes(@NonNull List<LatLng> latLngs) {
            for (LatLng latLng : latLngs) {
                include(latLng);
            }
            return this;
        }

        public LatLngBounds build() {
            if (count < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + count + " items");
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
