package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One tip of an entry. Equal by id, also to a subclass instance, so a Tip can find and remove a
 * TipDuracion with the same id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tip implements Parcelable {

    private int id;

    @JsonProperty("text")
    private String texto;

    public Tip() {
    }

    public int getId() {
        return id;
    }

    public String getTexto() {
        return texto;
    }

    public boolean tieneTexto() {
        return !TextUtils.isEmpty(texto);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Tip && id == ((Tip) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after these, and read them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.texto);
    }

    protected Tip(Parcel in) {
        this.id = in.readInt();
        this.texto = in.readString();
    }

    public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
