/*
 * Holds access info read from the JSON keys "24hours", "needsToken" and "text", and passed between
 * Android components as a Parcelable. Both flags are nullable Booleans, so null means no answer
 * has been given yet. isCompletado is true only once both flags are set; the text is optional.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InfoAcceso implements Parcelable {
    @JsonProperty("24hours")
    private Boolean abierto24Horas;
    @JsonProperty("needsToken")
    private Boolean necesitaEntrada;
    @JsonProperty("text")
    private String texto;

    public InfoAcceso() {
    }

    /**
     * The text plays no part in completeness; only the two flags count.
     */
    public boolean isCompletado() {
        return tieneInfoApertura() && tieneInfoEntrada();
    }

    public boolean tieneInfoApertura() {
        return abierto24Horas != null;
    }

    public boolean tieneInfoEntrada() {
        return necesitaEntrada != null;
    }

    public Boolean isAbierto24Horas() {
        return abierto24Horas;
    }

    public void setAbierto24Horas(final Boolean abierto24Horas) {
        this.abierto24Horas = abierto24Horas;
    }

    public Boolean isNecesitaEntrada() {
        return necesitaEntrada;
    }

    public void setNecesitaEntrada(final Boolean necesitaEntrada) {
        this.necesitaEntrada = necesitaEntrada;
    }

    public boolean tieneMasInfo() {
        return !TextUtils.isEmpty(texto);
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(final String texto) {
        this.texto = texto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Boolean distinct from false, so an unanswered flag stays
        // unanswered after unparceling. The constructor must read the values back in this same
        // order.
        dest.writeValue(this.abierto24Horas);
        dest.writeValue(this.necesitaEntrada);
        dest.writeString(this.texto);
    }

    protected InfoAcceso(Parcel in) {
        this.abierto24Horas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.necesitaEntrada = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.texto = in.readString();
    }

    public static final Parcelable.Creator<InfoAcceso> CREATOR = new Parcelable.Creator<InfoAcceso>() {
        @Override
        public InfoAcceso createFromParcel(Parcel source) {
            return new InfoAcceso(source);
        }

        @Override
        public InfoAcceso[] newArray(int size) {
            return new InfoAcceso[size];
        }
    };
}
