package com.valbevan.valbevan.ws.responses.goaz.usuario.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the groupings of a user's travel postals. It holds nothing of its own yet; subclasses
 * write their fields after calling writeToParcel and read them after super(in).
 */
public abstract class AlbumViaje implements Parcelable {

    public AlbumViaje() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AlbumViaje(Parcel in) {
    }
}
