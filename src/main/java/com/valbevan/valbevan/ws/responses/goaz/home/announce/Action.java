/*
 * Decoded from JSON by Jackson and passed in parcels. The nested Arguments is not Parcelable, so
 * writeToParcel flattens it to its url string and the Parcel constructor rebuilds it from that
 * string.
 */
package com.valbevan.valbevan.ws.responses.goaz.home.announce;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A button of an announcement or banner: its text, the target it opens (see
 * {@link Actions.Tipo}) and the target's arguments, such as the page "openwebview" shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action implements Parcelable {

    private String text;
    private String target;
    private Arguments arguments;

    public Action() {
    }

    /**
     * Builds an Action with only a target; text and arguments stay null.
     */
    public Action(String target) {
        this.target = target;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Arguments getArguments() {
        return arguments;
    }

    /**
     * Static, so Jackson can create it without an outer Action instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Arguments {
        /**
         * Has no setter: Jackson fills it from JSON, and the Parcel constructor assigns it
         * directly.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.target);
        // Only the url of Arguments is written, and a null arguments is written as a null string.
        dest.writeString(this.arguments != null ? this.arguments.url : null);
    }

    protected Action(Parcel in) {
        this.text = in.readString();
        this.target = in.readString();
        String url = in.readString();
        // Arguments is recreated only when a url came through. An Action whose arguments existed
        // but held a null url therefore comes back with arguments null.
        if (url != null) {
            this.arguments = new Arguments();
            this.arguments.url = url;
        }
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
