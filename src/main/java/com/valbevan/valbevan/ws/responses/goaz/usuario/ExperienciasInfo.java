/*
 * Summarizes a user's guides: counts from the saved and published keys, a total, and a Feedback
 * object. Jackson fills it from JSON. The Parcelable methods pass the same four fields through a
 * Parcel in the order total, publicadas, guardadas, feedbacks, and the reading constructor must
 * keep that order.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExperienciasInfo implements Parcelable {

    public static final Creator<ExperienciasInfo> CREATOR = new Creator<ExperienciasInfo>() {
        @Override
        public ExperienciasInfo createFromParcel(Parcel in) {
            return new ExperienciasInfo(in);
        }

        @Override
        public ExperienciasInfo[] newArray(int size) {
            return new ExperienciasInfo[size];
        }
    };

    @JsonProperty("saved")
    private int guardadas;

    @JsonProperty("published")
    private int publicadas;

    /**
     * Starts as an empty Feedback so a JSON response without this key still gives callers an
     * object; a later setFeedbacks(null) can still replace it.
     */
    private Feedback feedbacks = new Feedback();

    private int total;

    public ExperienciasInfo() {
    }

    /**
     * Reads back the four values in the order writeToParcel wrote them; swapping two int reads
     * would silently exchange those counts.
     */
    protected ExperienciasInfo(Parcel in) {
        this.total = in.readInt();
        this.publicadas = in.readInt();
        this.guardadas = in.readInt();
        this.feedbacks = in.readParcelable(Feedback.class.getClassLoader());
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPublicadas() {
        return publicadas;
    }

    public void setPublicadas(int publicadas) {
        this.publicadas = publicadas;
    }

    public int getGuardadas() {
        return guardadas;
    }

    public void setGuardadas(int guardadas) {
        this.guardadas = guardadas;
    }

    public Feedback getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(Feedback feedbacks) {
        this.feedbacks = feedbacks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.publicadas);
        dest.writeInt(this.guardadas);
        dest.writeParcelable(this.feedbacks, flags);
    }

    /**
     * True when either total or publicadas is positive. guardadas alone does not count, so 0
     * total, 0 published and 3 saved gives false.
     */
    public boolean tieneGuias() {
        return total > 0 || publicadas > 0;
    }
}
