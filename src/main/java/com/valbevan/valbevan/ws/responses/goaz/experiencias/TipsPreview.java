/*
 * Carries only per-category tip counts and two presence flags, bound to the same JSON keys as Tips
 * but with no field for "must", so callers can show what an experience offers without loading the
 * full lists. Fields are filled by Jackson or setters and copied through a Parcel as four ints
 * followed by two bytes.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the preview response, including "must" if sent, are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TipsPreview implements Parcelable {

    /**
     * Here the JSON values are plain counts, and the duration and phone entries below are
     * booleans.
     */
    @JsonProperty("advice")
    private int numeroConsejos;
    @JsonProperty("informative")
    private int numeroDatosInformativos;
    @JsonProperty("personal")
    private int numeroComentarios;
    @JsonProperty("price")
    private int numeroPrecios;
    @JsonProperty("duration")
    private boolean tieneDuracion;
    @JsonProperty("phone")
    private boolean tieneTelefono;

    public boolean isTieneTelefono(){
        return tieneTelefono;
    }

    public void setTieneTelefono(boolean tieneTelefono){
        this.tieneTelefono=tieneTelefono;
    }

    /**
     * Leaves counts at zero and flags false until JSON or setters fill them.
     */
    public TipsPreview(){

    }

    public int getNumeroConsejos() {
        return numeroConsejos;
    }

    public void setNumeroConsejos(int numeroConsejos) {
        this.numeroConsejos = numeroConsejos;
    }

    public int getNumeroDatosInformativos() {
        return numeroDatosInformativos;
    }

    public void setNumeroDatosInformativos(int numeroDatosInformativos) {
        this.numeroDatosInformativos = numeroDatosInformativos;
    }

    public int getNumeroComentarios() {
        return numeroComentarios;
    }

    public void setNumeroComentarios(int numeroComentarios) {
        this.numeroComentarios = numeroComentarios;
    }

    public int getNumeroPrecios() {
        return numeroPrecios;
    }

    public void setNumeroPrecios(int numeroPrecios) {
        this.numeroPrecios = numeroPrecios;
    }

    public boolean isTieneDuracion() {
        return tieneDuracion;
    }

    public void setTieneDuracion(boolean tieneDuracion) {
        this.tieneDuracion = tieneDuracion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counts go first in field order, then the two flags as single bytes, 1 for true and 0 for
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.numeroConsejos);
        dest.writeInt(this.numeroDatosInformativos);
        dest.writeInt(this.numeroComentarios);
        dest.writeInt(this.numeroPrecios);
        dest.writeByte(this.tieneDuracion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tieneTelefono ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes; any non-zero flag byte counts as true.
     */
    protected TipsPreview(Parcel in) {
        this.numeroConsejos = in.readInt();
        this.numeroDatosInformativos = in.readInt();
        this.numeroComentarios = in.readInt();
        this.numeroPrecios = in.readInt();
        this.tieneDuracion = in.readByte() != 0;
        this.tieneTelefono=in.readByte()!=0;
    }

    /**
     * Android uses this to rebuild the preview from a Parcel; the name and modifiers are fixed by
     * Parcelable.
     */
    public static final Parcelable.Creator<TipsPreview> CREATOR = new Parcelable.Creator<TipsPreview>() {
        @Override
        public TipsPreview createFromParcel(Parcel source) {
            return new TipsPreview(source);
        }

        @Override
        public TipsPreview[] newArray(int size) {
            return new TipsPreview[size];
        }
    };
}
