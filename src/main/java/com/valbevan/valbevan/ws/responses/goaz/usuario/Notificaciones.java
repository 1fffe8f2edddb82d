/*
 * Wraps the unread notification counter, read from the unread key, and parcels it as a single int.
 * Usuario raises and clears it through addUnread and resetUnread.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notificaciones implements Parcelable {

    public static final Parcelable.Creator<Notificaciones> CREATOR = new Parcelable.Creator<Notificaciones>() {
        @Override
        public Notificaciones createFromParcel(Parcel source) {
            return new Notificaciones(source);
        }

        @Override
        public Notificaciones[] newArray(int size) {
            return new Notificaciones[size];
        }
    };
    /**
     * Defaults to 0 when the key is absent from the response.
     */
    @JsonProperty("unread")
    private int sinLeer;

    public Notificaciones() {
    }

    /**
     * Reads back the single int written by writeToParcel; both methods must change together if a
     * field is added.
     */
    protected Notificaciones(Parcel in) {
        this.sinLeer = in.readInt();
    }

    public int getSinLeer() {
        return sinLeer;
    }

    public void setSinLeer(int sinLeer) {
        this.sinLeer = sinLeer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sinLeer);
    }
}
