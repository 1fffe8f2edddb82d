/*
 * Experience data as it appears inside feed items, deserialized by Jackson and passed between
 * Android components as a Parcelable. Several JSON names are mapped onto differently named fields.
 * Through GoazContent it presents itself as a guide, returning itself as that guide. Parcel
 * writing and reading extend the parent's data in one fixed order, so the two methods must stay in
 * step.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.ExperienciaBase;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExperienciaFeed extends ExperienciaBase implements GoazContent {

    /**
     * JSON "published", "dirty", "description", "map", "free", "wished" and "buyed" map onto the
     * Spanish field names below, while feedback, price and region keep their own names.
     */
    @JsonProperty("published")
    private boolean publicado;
    @JsonProperty("dirty")
    private boolean borrador;
    private Feedback feedback;
    @JsonProperty("description")
    private String descripcion;
    @JsonProperty("map")
    private String capturaMapa;

    private String price;
    private Region region;
    @JsonProperty("free")
    private boolean gratuita;
    @JsonProperty("wished")
    private boolean guardada;
    @JsonProperty("buyed")
    private boolean comprada;

    public boolean isComprada() {
        return comprada;
    }

    public void setComprada(boolean comprada) {
        this.comprada = comprada;
    }

    public boolean isGuardada() {
        return guardada;
    }

    public void setGuardada(boolean guardada) {
        this.guardada = guardada;
    }

    public boolean isGratuita() {
        return gratuita;
    }

    public void setGratuita(boolean gratuita) {
        this.gratuita = gratuita;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public ExperienciaFeed() {
    }

    public ExperienciaFeed(int id) {
        super(id);
    }

    public boolean isPublicado() {
        return publicado;
    }

    public void setPublicado(boolean publicado) {
        this.publicado = publicado;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCapturaMapa() {
        return capturaMapa;
    }

    public void setCapturaMapa(String capturaMapa) {
        this.capturaMapa = capturaMapa;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isBorrador() {
        return borrador;
    }

    public void setBorrador(boolean borrador) {
        this.borrador = borrador;
    }

    /**
     * Always true here, and getGuide returns this object, so asking any ExperienciaFeed for its
     * guide yields the same instance.
     */
    @Override
    public boolean isGuide() {
        return true;
    }

    @Nullable
    @Override
    public ExperienciaFeed getGuide() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields go first, then this class's in the order publicado, borrador, feedback,
     * descripcion, capturaMapa, price, region, gratuita, guardada, comprada. Each boolean is
     * stored as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.publicado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.borrador ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.feedback, flags);
        dest.writeString(this.descripcion);
        dest.writeString(this.capturaMapa);
        dest.writeString(this.price);
        dest.writeParcelable(this.region, flags);
        dest.writeByte(this.gratuita ? (byte) 1 : (byte) 0);
        dest.writeByte(this.guardada ? (byte) 1 : (byte) 0);
        dest.writeByte(this.comprada ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; adding or reordering a field on only
     * one side shifts every later read onto the wrong bytes. Any nonzero byte is read as true.
     * Feedback and Region are rebuilt with their own classes' loaders.
     */
    protected ExperienciaFeed(Parcel in) {
        super(in);
        this.publicado = in.readByte() != 0;
        this.borrador = in.readByte() != 0;
        this.feedback = in.readParcelable(Feedback.class.getClassLoader());
        this.descripcion = in.readString();
        this.capturaMapa = in.readString();
        this.price = in.readString();
        this.region = in.readParcelable(Region.class.getClassLoader());
        this.gratuita = in.readByte() != 0;
        this.guardada = in.readByte() != 0;
        this.comprada = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor and allocates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<ExperienciaFeed> CREATOR = new Parcelable.Creator<ExperienciaFeed>() {
        @Override
        public ExperienciaFeed createFromParcel(Parcel source) {
            return new ExperienciaFeed(source);
        }

        @Override
        public ExperienciaFeed[] newArray(int size) {
            return new ExperienciaFeed[size];
        }
    };
}
