/*
 * Main and secondary actions of an announcement, built from JSON (unknown properties ignored) or
 * rebuilt from a Parcel. A new instance always starts with a main action whose text is "OK" and
 * target is "mainactivity", and with no secondary action. Jackson calls setters only for
 * properties present in the JSON, so a missing main keeps that default.
 */
package com.valbevan.valbevan.ws.responses.goaz.home.announce;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Actions implements Parcelable {

    private Action main;
    private Action secondary;

    public Action getMain() {
        return main;
    }

    public void setMain(Action main) {
        this.main = main;
    }

    public Action getSecondary() {
        return secondary;
    }

    public void setSecondary(Action secondary) {
        this.secondary = secondary;
    }

    /**
     * String codes for action kinds; no member of this class reads them.
     */
    public interface Tipo {
        public static final String NEWPOSTAL = "newpostal";
        public static final String EXIT = "EXIT";
        public static final String PROMO_CODES = "opensectionpromocodes";
        public static final String PROFILE = "opensectionprofile";
        public static final String APPSTORE = "opengoazinappstore";
        public static final String ALBUM_FISICO = "openpromoprintalbum";
        public static final String ACTIVIDAD = "opensectionactivity";
        public static final String DISMISS = "dismiss";
    }

    /**
     * The default main action is created here, so callers of getMain on a fresh object get a
     * non-null value.
     */
    public Actions() {

        main = new Action();

        main.setText("OK");

        main.setTarget("mainactivity");

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * main is written before secondary, and the Parcel constructor reads them back in that order;
     * a null secondary is written as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(this.main, flags);
        dest.writeParcelable(this.secondary, flags);

    }

    /**
     * Uses Action's class loader so readParcelable can find Action's CREATOR; the main default
     * from the no-argument constructor does not apply on this path.
     */
    protected Actions(Parcel in) {

        this.main = in.readParcelable(Action.class.getClassLoader());
        this.secondary = in.readParcelable(Action.class.getClassLoader());

    }

    public static final Parcelable.Creator<Actions> CREATOR = new Parcelable.Creator<Actions>() {
        @Override
        public Actions createFromParcel(Parcel source) {
            return new Actions(source);
        }

        @Override
        public Actions[] newArray(int size) {
            return new Actions[size];
        }
    };

}
