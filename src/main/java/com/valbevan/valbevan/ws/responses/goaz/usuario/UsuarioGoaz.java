/*
 * Extends the base user profile with follower counters, a share link, vip and staff flags and
 * nested info objects, all filled by Jackson from JSON and carried as a Parcelable. The counter
 * methods adjust the follower counts in place after parsing. The parcel layout is the base layout
 * followed by this class's fields, so both writeToParcel and the Parcel constructor call the
 * superclass first.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioGoaz extends UsuarioBase {

    /**
     * vip and staff have no annotation, so Jackson binds them by their own names.
     */
    private boolean vip;
    private boolean staff;
    @JsonProperty("url")
    private String urlCompartir;
    @JsonProperty("followers")
    private int seguidores;
    @JsonProperty("followeds")
    private int seguidos;
    @JsonProperty("published")
    private int experienciasPublicadas;
    @JsonProperty("postals")
    private PostalesInfo postalesInfo;
    @JsonProperty("destinations")
    private DestinosInfo destinosInfo;
    @JsonProperty("experiences")
    private ExperienciasInfo experienciasInfo;

    public UsuarioGoaz() {
    }

    /**
     * Builds a user that holds only an id and leaves every other field at its default. Since
     * equality rests on idGoaz, this instance equals any UsuarioGoaz with the same id.
     */
    public UsuarioGoaz(int idGoaz) {
        this.idGoaz = idGoaz;
    }

    public PostalesInfo getPostalesInfo() {
        return postalesInfo;
    }

    /**
     * Raises the in-memory follower count by one, so 10 becomes 11. The next setSeguidores call or
     * a fresh parse replaces the value.
     */
    public void addSeguidor()
    {
        seguidores++;
    }

    public void addSeguidos()
    {
        seguidos++;
    }

    /**
     * Decrements with no lower bound, so calling it at 0 leaves -1. Pair it with an earlier add or
     * use it only on a count known to be positive.
     */
    public void removeSeguidor()
    {
        seguidores--;
    }

    public void removeSeguidos()
    {
        seguidos--;
    }

    public void setPostalesInfo(PostalesInfo postalesInfo) {
        this.postalesInfo = postalesInfo;
    }

    @Override
    public int getIdGoaz() {
        return idGoaz;
    }

    @Override
    public void setIdGoaz(int idGoaz) {
        this.idGoaz = idGoaz;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isStaff() {
        return staff;
    }

    public void setStaff(boolean staff) {
        this.staff = staff;
    }

    public String getUrlCompartir() {
        return urlCompartir;
    }

    public void setUrlCompartir(String urlCompartir) {
        this.urlCompartir = urlCompartir;
    }

    public int getSeguidores() {
        return seguidores;
    }

    public void setSeguidores(int seguidores) {
        this.seguidores = seguidores;
    }

    public int getSeguidos() {
        return seguidos;
    }

    public void setSeguidos(int seguidos) {
        this.seguidos = seguidos;
    }

    public int getExperienciasPublicadas() {
        return experienciasPublicadas;
    }

    public void setExperienciasPublicadas(int experiencias) {
        this.experienciasPublicadas = experiencias;
    }

    /**
     * True only for a positive count; the default 0 and any negative value both give false.
     */
    public boolean tieneExperienciasPublicadas()
    {
        return experienciasPublicadas > 0;
    }

    public DestinosInfo getDestinosInfo() {
        return destinosInfo;
    }

    public void setDestinosInfo(DestinosInfo destinosInfo) {
        this.destinosInfo = destinosInfo;
    }

    public ExperienciasInfo getExperienciasInfo() {
        return experienciasInfo;
    }

    public void setExperienciasInfo(ExperienciasInfo experienciasInfo) {
        this.experienciasInfo = experienciasInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and this class's values must follow them. This
        // matches the Parcel constructor, which calls super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.staff ? (byte) 1 : (byte) 0);
        dest.writeString(this.urlCompartir);
        dest.writeInt(this.seguidores);
        dest.writeInt(this.seguidos);
        dest.writeInt(this.experienciasPublicadas);
        // The nested objects go last, and writeParcelable marks each one as null or present.
        dest.writeParcelable(this.postalesInfo, flags);
        dest.writeParcelable(this.destinosInfo, flags);
        dest.writeParcelable(this.experienciasInfo, flags);
    }

    protected UsuarioGoaz(Parcel in) {
        // super(in) must run first to consume the base fields, which leaves the parcel positioned
        // at vip.
        super(in);
        this.vip = in.readByte() != 0;
        this.staff = in.readByte() != 0;
        this.urlCompartir = in.readString();
        this.seguidores = in.readInt();
        this.seguidos = in.readInt();
        this.experienciasPublicadas = in.readInt();
        // Each nested type is read with its own class loader, in the same order the writes used.
        this.postalesInfo = in.readParcelable(PostalesInfo.class.getClassLoader());
        this.destinosInfo = in.readParcelable(DestinosInfo.class.getClassLoader());
        this.experienciasInfo = in.readParcelable(ExperienciasInfo.class.getClassLoader());
    }

    /**
     * This CREATOR hides the base one, so unparcelling by class name yields a UsuarioGoaz with all
     * of its fields.
     */
    public static final Creator<UsuarioGoaz> CREATOR = new Creator<UsuarioGoaz>() {
        @Override
        public UsuarioGoaz createFromParcel(Parcel source) {
            return new UsuarioGoaz(source);
        }

        @Override
        public UsuarioGoaz[] newArray(int size) {
            return new UsuarioGoaz[size];
        }
    };
}
