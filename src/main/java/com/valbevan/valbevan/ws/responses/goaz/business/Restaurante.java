/*
 * A business with a price level and a delivery flag, decoded by Jackson and carried in parcels
 * after the Business fields.
 */
package com.valbevan.valbevan.ws.responses.goaz.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Restaurante extends Business {

    /**
     * Price range as shown, one currency sign per level, e.g. "€€".
     */
    @JsonProperty("price")
    private String precioUx;

    /**
     * Has no JsonProperty, so its JSON key is its own name.
     */
    private boolean delivery;

    public Restaurante() {
    }

    public String getPrecioUx() {
        return precioUx;
    }

    public boolean isDelivery() {
        return delivery;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.precioUx);
        // The flag travels as one byte, 1 for true and 0 for false; the reader takes any nonzero
        // byte as true.
        dest.writeByte(this.delivery ? (byte) 1 : (byte) 0);
    }

    protected Restaurante(Parcel in) {
        // super(in) runs first so the Business fields are consumed before precioUx and the byte,
        // in the same order writeToParcel put them.
        super(in);
        this.precioUx = in.readString();
        this.delivery = in.readByte() != 0;
    }

    /**
     * The Business fields also come back only through this CREATOR, since Business has none.
     */
    public static final Parcelable.Creator<Restaurante> CREATOR = new Parcelable.Creator<Restaurante>() {
        @Override
        public Restaurante createFromParcel(Parcel source) {
            return new Restaurante(source);
        }

        @Override
        public Restaurante[] newArray(int size) {
            return new Restaurante[size];
        }
    };
}
