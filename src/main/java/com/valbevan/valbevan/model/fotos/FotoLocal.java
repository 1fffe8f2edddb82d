/*
 * Parcelable holder for one local file path, so a photo can travel in Intents and Bundles; the
 * parcel carries just that string.
 */
package com.valbevan.valbevan.model.fotos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo file on the device, by its path.
 */
public class FotoLocal implements Parcelable {

    private final String path;

    public FotoLocal(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads this single string back.
        dest.writeString(this.path);
    }

    protected FotoLocal(Parcel in) {
        this.path = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild FotoLocal objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<FotoLocal> CREATOR = new Parcelable.Creator<FotoLocal>() {
        @Override
        public FotoLocal createFromParcel(Parcel source) {
            return new FotoLocal(source);
        }

        @Override
        public FotoLocal[] newArray(int size) {
            return new FotoLocal[size];
        }
    };
}
