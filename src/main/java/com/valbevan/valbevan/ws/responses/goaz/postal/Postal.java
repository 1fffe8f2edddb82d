/*
 * Holds one postal as returned by the web service and moves it between Android components. Jackson
 * fills it from JSON, mapping keys such as at, photos and hidden onto the Spanish-named fields and
 * skipping unknown keys. The Parcel constructor and writeToParcel carry the same fields, plus the
 * JSON-ignored cargado flag, in a fixed order. The like counter is a nullable Integer, and while
 * it is null every like mutator does nothing. Identity rests on id alone, and the GoazContent
 * methods let generic content holders get it back as a postal.
 */
package com.valbevan.valbevan.ws.responses.goaz.postal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.ItemPagina;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;
import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.google.gson.annotations.SerializedName;

import goaz.social.CollectionsUtils;
import goaz.social.interfaces.GoazCleaning;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Postal extends ItemPagina implements Parcelable, GoazCleaning, GoazContent {

    /**
     * Required by the Parcelable contract; unmarshalling goes through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Postal> CREATOR = new Parcelable.Creator<Postal>() {
        @Override
        public Postal createFromParcel(Parcel source) {
            return new Postal(source);
        }

        @Override
        public Postal[] newArray(int size) {
            return new Postal[size];
        }
    };
    @JsonIgnore
    private boolean cargado;
    private int id;
    private UsuarioBase owner;
    private String text;
    private GoazPlace place;
    private String url;
    /**
     * Boxed so that null can mean the count is absent. While it is null, getLikesCount reports 0,
     * tieneLikers reports false, and addLike, removeLike and setLikes leave it untouched.
     */
    private Integer likesCount;
    private int commentsCount;

    @JsonProperty("at")
    private long fechaCreacion;

    /**
     * Starts empty, but setFotos can replace it with null. That is why getNumeroFotos and
     * tieneFotos check for null before reading its size.
     */
    @JsonProperty("photos")
    @SerializedName("photos")
    private ArrayList<Foto> fotos = new ArrayList<>();

    @JsonProperty("likedByMe")
    @SerializedName("likedByMe")
    private boolean meGusta;

    @JsonProperty("hidden")
    private boolean oculta;

    @JsonProperty("savedByMe")
    private boolean guardada;

    @JsonProperty("visitedAt")
    private long fechaVisitado;

    public Postal() {
    }

    public Postal(int id) {
        this.id = id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read. readValue pairs with
     * writeValue so a null likesCount comes back as null.
     */
    protected Postal(Parcel in) {
        this.id = in.readInt();
        this.owner = in.readParcelable(UsuarioBase.class.getClassLoader());
        this.text = in.readString();
        this.place = in.readParcelable(GoazPlace.class.getClassLoader());
        this.url = in.readString();
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentsCount = in.readInt();
        this.fechaCreacion = in.readLong();
        this.fotos = in.createTypedArrayList(Foto.CREATOR);
        this.meGusta = in.readByte() != 0;
        this.cargado = in.readByte() != 0;
        this.oculta = in.readByte() != 0;
        this.guardada = in.readByte() != 0;
        this.fechaVisitado = in.readLong();
    }

    public long getFechaVisitado() {
        return fechaVisitado;
    }

    public void setFechaVisitado(long fechaVisitado) {
        this.fechaVisitado = fechaVisitado;
    }

    public boolean isCargado() {
        return cargado;
    }

    public boolean isOculta() {
        return oculta;
    }

    public void setCargado(boolean cargado) {
        this.cargado = cargado;
    }

    public long getFechaCreacion() {
        return this.fechaCreacion;
    }

    public void setFechaCreacion(long timestamp) {
        this.fechaCreacion = timestamp;
    }

    /**
     * Hides the null case from callers by returning 0; use tieneLikers to tell an absent count
     * from a real zero.
     */
    public Integer getLikesCount() {
        return this.likesCount != null ? this.likesCount : 0;
    }

    public boolean tieneLikers() {
        return (likesCount != null);
    }

    public int getNumeroFotos() {
        return (this.fotos != null) ? this.fotos.size() : 0;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Increments only when a count exists: 3 becomes 4, and null stays null.
     */
    public void addLike() {
        if (likesCount == null) {
            return;
        }
        ++likesCount;
    }

    /**
     * Unlike setLikesCount, this only replaces a count that is already known. For example,
     * setLikes(5) on a postal with no count is ignored and tieneLikers stays false.
     */
    public void setLikes(Integer likes) {
        if (likesCount == null) {
            return;
        }
        likesCount = likes;
    }

    public void removeLike() {
        if (likesCount == null) {
            return;
        }
        --likesCount;
    }

    public int getCommentsCount() {
        return this.commentsCount;
    }

    public void setCommentsCount(int numero) {
        this.commentsCount = numero;
    }

    public void setOculta(boolean oculta) {
        this.oculta = oculta;
    }

    public void setPlace(GoazPlace place) {
        this.place = place;
    }

    @Override
    public GoazPlace getPlace() {
        return place;
    }

    public boolean isMeGusta() {
        return meGusta;
    }

    public boolean tieneFotos() {
        return (this.fotos != null && this.fotos.size() > 0);
    }

    public void setMeGusta(boolean meGusta) {
        this.meGusta = meGusta;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UsuarioBase getOwner() {
        return owner;
    }

    public void setOwner(UsuarioBase owner) {
        this.owner = owner;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }

    public void setFotos(ArrayList<Foto> fotos) {
        this.fotos = fotos;
    }

    /**
     * True only when an owner is set and its getIdGoaz equals ownerId, so a postal without an
     * owner is never counted as the caller's own.
     */
    public boolean isPropia(int ownerId) {
        return owner != null && owner.getIdGoaz() == ownerId;
    }

    /**
     * Treats both null and empty text as having no description.
     */
    public boolean tieneDescripcion() {
        return !TextUtils.isEmpty(text);
    }

    public boolean isGuardada() {
        return guardada;
    }

    public void setGuardada(boolean guardada) {
        this.guardada = guardada;
    }

    /**
     * Two postals are equal when they are exactly the same class and share id, whatever their
     * other fields. hashCode returns that id so hash-based collections stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            Postal oPostal = (Postal) o;
            return id == oPostal.id;
        }
    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean tieneComentarios() {
        return commentsCount > 0;
    }

    /**
     * Hands the photo list to CollectionsUtils.clean as this object's GoazCleaning teardown.
     */
    @Override
    public void destroy() {
        CollectionsUtils.clean(fotos);
    }

    @Override
    public boolean isPostal() {
        return true;
    }

    /**
     * Lets code holding a GoazContent reach the postal without a cast. isPostal returning true
     * tells such code that this call gives a non-null result.
     */
    @Nullable
    @Override
    public Postal getPostal() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor. Booleans go out as single
     * bytes, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.text);
        dest.writeParcelable(this.place, flags);
        dest.writeString(this.url);
        dest.writeValue(this.likesCount);
        dest.writeInt(this.commentsCount);
        dest.writeLong(this.fechaCreacion);
        dest.writeTypedList(this.fotos);
        dest.writeByte(this.meGusta ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cargado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.oculta ? (byte) 1 : (byte) 0);
        dest.writeByte(this.guardada ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fechaVisitado);
    }
}
