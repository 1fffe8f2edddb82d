/*
 * Extends Tip with a range read from the JSON keys "start" and "end", which getTextoUx treats as
 * minutes when it builds display text. The parceled form is Tip's fields followed by inicio and
 * fin, so the Parcel constructor reads them after super(in) in that same order.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import gugo.webservices.R;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TipDuracion extends Tip {
    @JsonProperty("start")
    private int inicio;
    @JsonProperty("end")
    private int fin;

    public TipDuracion() {
    }

    public int getInicio() {
        return inicio;
    }

    public void setInicio(int inicio) {
        this.inicio = inicio;
    }

    public int getFin() {
        return fin;
    }

    public void setFin(int fin) {
        this.fin = fin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.inicio);
        dest.writeInt(this.fin);
    }

    protected TipDuracion(Parcel in) {
        super(in);
        this.inicio = in.readInt();
        this.fin = in.readInt();
    }

    public static final Parcelable.Creator<TipDuracion> CREATOR = new Parcelable.Creator<TipDuracion>() {
        @Override
        public TipDuracion createFromParcel(Parcel source) {
            return new TipDuracion(source);
        }

        @Override
        public TipDuracion[] newArray(int size) {
            return new TipDuracion[size];
        }
    };

    /**
     * Builds "start - end", where each side below 60 uses the minutes string and any other value
     * uses whole hours plus any leftover minutes; Tip's text, when present, follows on a new line.
     * Example: inicio 90 and fin 120 give the hour string for 1 and the minutes string for 30,
     * then " - ", then only the hour string for 2, since 120 % 60 is 0.
     */
    public String getTextoUx(Context context) {
        StringBuilder stringBuilder = new StringBuilder();

        if (inicio < 60) {
            stringBuilder.append(context.getString(R.string.ruta_duracion_min, inicio));
        } else {
            // Dividing by 60f and truncating to int gives whole hours for non-negative values,
            // e.g. 150 gives 2 with 30 minutes left over.
            int horas = (int) (inicio / 60f);
            stringBuilder.append(String.format(context.getString(R.string.hour), horas));

            int minutos_sobrantes = inicio % 60;
            if (minutos_sobrantes != 0) {
                stringBuilder.append(" " + context.getString(R.string.ruta_duracion_min, inicio % 60));
            }
        }

        stringBuilder.append(" - ");

        if (fin < 60) {
            stringBuilder.append(context.getString(R.string.ruta_duracion_min, fin));
        } else {
            int horas = (int) (fin / 60f);
            stringBuilder.append(String.format(context.getString(R.string.hour), horas));

            int minutos_sobrantes = fin % 60;
            if (minutos_sobrantes != 0) {
                stringBuilder.append(" " + context.getString(R.string.ruta_duracion_min, fin % 60));
            }
        }

        // Añadir texto
        if (tieneTexto()) {
            stringBuilder.append("\n");
            stringBuilder.append(getTexto());
        }

        return stringBuilder.toString();
    }
}
