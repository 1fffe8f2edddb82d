/*
 * Describes one wallet movement that Jackson builds from JSON and that travels as a Parcelable.
 * Its helpers turn the raw state, method, type and reason codes into localized strings from
 * Android resources, falling back to the raw value when no constant matches. The fields carry no
 * annotations, so JSON keys bind by setter name. The parcel order differs from the declaration
 * order but is identical in writeToParcel and the Parcel constructor.
 */
package com.valbevan.valbevan.ws.responses.goaz.wallet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import gugo.webservices.R;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Movement implements Parcelable {

    /**
     * The numeric fields start at -1 and the strings at empty until JSON or a parcel fills them.
     */
    private long at = -1;
    private int reason = -1;
    private double amount = -1;
    private long executionAt = -1;
    private String experience = "";
    private String method = "";
    private String state = "";
    private String type = "";

    public Movement() {
    }

    public String getState() {
        return state;
    }

    /**
     * A switch on a String throws NullPointerException when state is null, so state must be
     * non-null here. The initial empty string falls to default and is returned unchanged.
     */
    public String getTranslatedState(Context context) {
        switch (state) {
            case Movement.ESTADO.PENDIENTE:
                return context.getString(R.string.pendiente);
            case Movement.ESTADO.CANCELADO:
                return context.getString(R.string.cancelado);
            case Movement.ESTADO.CONFIRMADO:
                return context.getString(R.string.confirmado);
            default:
                return state;
        }
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Only the paypal and transfer codes are translated, transfer to the bank payment label; any
     * other method is returned as received.
     */
    public String getTranslatedMethod(Context con) {
        switch (method) {
            case (Movement.METODO.PAYPAL):
                return con.getString(R.string.paypal);
            case (Movement.METODO.TRANSFERENCIA):
                return con.getString(R.string.filter_payment_method_bank);
            default:
                return method;
        }
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getExecutionAt() {
        return executionAt;
    }

    public void setExecutionAt(long executionAt) {
        this.executionAt = executionAt;
    }

    public int getReason() {
        return reason;
    }

    /**
     * Every reason value, including the initial -1, yields the same generic resource string.
     */
    public String getTranslatedReason(Context con) {
        switch (reason) {
            default:
                return con.getString(R.string.razon_generica);
        }
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public long getAt() {
        return at;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    /**
     * Tipo.PENALIZACION has no case, so a penalty movement returns the raw code penalty.
     */
    public String getTranslatedType(Context context) {
        switch (type) {
            case (Movement.Tipo.VENTA):
                return context.getString(R.string.ventas);
            case (Movement.Tipo.EXTRACCION):
                return context.getString(R.string.retiradas);
            default:
                return type;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order at, amount, type, state, method, executionAt, experience, reason,
        // and the Parcel constructor must read in exactly this order.
        dest.writeLong(this.at);
        dest.writeDouble(this.amount);
        dest.writeString(this.type);
        dest.writeString(this.state);
        dest.writeString(this.method);
        dest.writeLong(this.executionAt);
        dest.writeString(this.experience);
        dest.writeInt(this.reason);
    }

    protected Movement(Parcel in) {
        this.at = in.readLong();
        this.amount = in.readDouble();
        this.type = in.readString();
        this.state = in.readString();
        this.method = in.readString();
        this.executionAt = in.readLong();
        this.experience = in.readString();
        this.reason = in.readInt();
    }

    public static final Parcelable.Creator<Movement> CREATOR = new Parcelable.Creator<Movement>() {
        @Override
        public Movement createFromParcel(Parcel source) {
            return new Movement(source);
        }

        @Override
        public Movement[] newArray(int size) {
            return new Movement[size];
        }
    };

    /**
     * Raw type codes that getTranslatedType compares against type.
     */
    public interface Tipo {
        String VENTA = "sale";
        String EXTRACCION = "withdraw";
        String PENALIZACION = "penalty";
    }

    public interface ESTADO {
        String PENDIENTE = "pending";
        String CONFIRMADO = "confirmed";
        String CANCELADO = "canceled";
    }

    /**
     * Method codes that getTranslatedMethod matches; any other value is shown raw.
     */
    public interface METODO {
        String PAYPAL = "paypal";
        String TRANSFERENCIA = "transfer";
    }
}
