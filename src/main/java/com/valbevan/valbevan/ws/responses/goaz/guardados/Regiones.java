/*
 * Ordered list of Region values. Index 0 is the region itself (getRegion), and the later entries
 * are joined into text by the two description methods. The Parcelable members write and read no
 * data.
 */
package com.valbevan.valbevan.ws.responses.goaz.guardados;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Regiones extends ArrayList<Region> implements Serializable, Parcelable {
    private static final long serialVersionUID = 0;

    public Regiones (){

    }

    /**
     * Case-insensitive substring test against each name, returning on the first hit; for example
     * "mad" matches a region named "Madrid".
     */
    public boolean contain(CharSequence charSequence){

        for (int i=0; i<size(); i++){

            if(get(i).getNombre().toLowerCase().contains(charSequence.toString().toLowerCase())){

                return true;

            }

        }

        return false;

    }

    /**
     * Starts at index 1, so the head region is left out: names [A, B, C] give "B > C", and a list
     * of zero or one entries gives "".
     */
    public String getDescripcion(){

        StringBuilder sb = new StringBuilder();

        for (int i=1; i<size(); i++){

            sb.append(get(i).getNombre());

            if(i<size()-1){

                sb.append(" > ");

            }

        }

        return sb.toString();

    }

    /**
     * Same walk as getDescripcion, but joined with commas: [A, B, C] gives "B, C".
     */
    public String getDescripcionRegion(){

        StringBuilder sb = new StringBuilder();

        for (int i=1; i<size(); i++){

            sb.append(get(i).getNombre());

            if(i<size()-1){

                sb.append(", ");

            }

        }

        return sb.toString();

    }

    /**
     * Returns the head entry; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public Region getRegion(){

        return get(0);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected Regiones(Parcel in) {

    }

    public static final Parcelable.Creator<Regiones> CREATOR = new Parcelable.Creator<Regiones>() {
        @Override
        public Regiones createFromParcel(Parcel source) {
            return new Regiones(source);
        }

        @Override
        public Regiones[] newArray(int size) {
            return new Regiones[size];
        }
    };
}
