/*
 * Implements Parcelable with no fields: nothing is written and nothing is read, so an unparcelled
 * instance is always a new empty object.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Counts of a user's postals. No field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostalesInfo implements Parcelable {

    public PostalesInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty to match the constructor below; any field added later has to be written here and read
     * there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PostalesInfo(Parcel in) {
    }

    /**
     * Rebuilds the empty object from a parcel, or sizes an array of them.
     */
    public static final Parcelable.Creator<PostalesInfo> CREATOR = new Parcelable.Creator<PostalesInfo>() {
        @Override
        public PostalesInfo createFromParcel(Parcel source) {
            return new PostalesInfo(source);
        }

        @Override
        public PostalesInfo[] newArray(int size) {
            return new PostalesInfo[size];
        }
    };
}
