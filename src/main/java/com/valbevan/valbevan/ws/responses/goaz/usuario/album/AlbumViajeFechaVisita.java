/*
 * Adds a visit month, read from the JSON key month, to an AlbumViaje and turns it into a display
 * title. The month is appended after the parent's fields in the parcel.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario.album;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import goaz.social.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumViajeFechaVisita extends AlbumViaje {

    @JsonProperty("month")
    private String mes;

    public AlbumViajeFechaVisita() {
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * Parses mes as yyyy-MM and formats the full month name in the default locale, passed through
     * StringUtils.firstLetterUpperCase. The year is appended only for months before the current
     * year, so a month in an earlier year Y gives the month name plus ", Y". Any failure,
     * including a null or unparseable mes, is caught and returns the empty title.
     */
    public String getMesUx()
    {
        String titulo = "";
        try
        {
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            SimpleDateFormat sdfOut = new SimpleDateFormat("MMMM", Locale.getDefault());

            int actualYear = Calendar.getInstance().get(Calendar.YEAR);
            Date date = sdfIn.parse(mes);

            titulo = StringUtils.firstLetterUpperCase(sdfOut.format(date));
            // getYear counts from 1900, so adding 1900 gives the calendar year.
            int albumYear = date.getYear() + 1900;
            if(albumYear < actualYear)
                titulo+= ", " + String.valueOf(albumYear);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return titulo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mes);
    }

    protected AlbumViajeFechaVisita(Parcel in) {
        super(in);
        this.mes = in.readString();
    }

    public static final Creator<AlbumViajeFechaVisita> CREATOR = new Creator<AlbumViajeFechaVisita>() {
        @Override
        public AlbumViajeFechaVisita createFromParcel(Parcel source) {
            return new AlbumViajeFechaVisita(source);
        }

        @Override
        public AlbumViajeFechaVisita[] newArray(int size) {
            return new AlbumViajeFechaVisita[size];
        }
    };
}
