/*
 * Implements Parcelable with nothing to move: writeToParcel adds no bytes and the Parcel
 * constructor reads none, so every instance comes back as a fresh empty object.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The destinations a user has published postals of. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DestinosInfo implements Parcelable {

    public DestinosInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writing nothing stays consistent only while the constructor below also reads nothing; a new
     * field must be added to both, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected DestinosInfo(Parcel in) {
    }

    /**
     * Lets Android rebuild the empty object from a parcel.
     */
    public static final Parcelable.Creator<DestinosInfo> CREATOR = new Parcelable.Creator<DestinosInfo>() {
        @Override
        public DestinosInfo createFromParcel(Parcel source) {
            return new DestinosInfo(source);
        }

        @Override
        public DestinosInfo[] newArray(int size) {
            return new DestinosInfo[size];
        }
    };
}
