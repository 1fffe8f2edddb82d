/*
 * Holds a user profile that Jackson builds from JSON and that travels between Android components
 * as a Parcelable. Annotations map the JSON keys onto the fields, and unknown keys are skipped.
 * Identity rests on idGoaz alone: equals, hashCode and toString read nothing else. Subclasses
 * extend the parcel layout by appending their fields after this class's fields.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioBase implements Parcelable {
    /**
     * Starts at -1 until JSON, a setter or a parcel supplies an id; it is protected so subclass
     * constructors can assign it directly.
     */
    @JsonProperty("id")
    protected int idGoaz = -1;
    @JsonProperty("name")
    private String nombre;
    /**
     * Besides its own name, either url_profile_image or picture in the JSON fills this field.
     */
    @JsonAlias({"url_profile_image", "picture"})
    private String imagenUrl;
    /**
     * Has no annotation, so Jackson binds it by its own name, slugname.
     */
    private String slugname;
    @JsonProperty("following")
    private boolean siguiendo;
    @JsonProperty("bio")
    private String biografia;
    @JsonProperty("influence")
    private InfluenciaInfo influenciaInfo;

    @JsonProperty("official")
    private boolean oficial;
    @JsonProperty("blocked")
    private boolean bloqueado;

    public UsuarioBase() {
    }

    public boolean isOficial() {
        return oficial;
    }

    public void setOficial(boolean oficial) {
        this.oficial = oficial;
    }

    public InfluenciaInfo getInfluenciaInfo() {
        return influenciaInfo;
    }

    public void setInfluenciaInfo(InfluenciaInfo influenciaInfo) {
        this.influenciaInfo = influenciaInfo;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public int getIdGoaz() {
        return idGoaz;
    }

    public void setIdGoaz(int idGoaz) {
        this.idGoaz = idGoaz;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }

    public void setImagenUrl(String imagenUrl) {
        this.imagenUrl = imagenUrl;
    }

    public String getSlugname() {
        return slugname;
    }

    public void setSlugname(String slugname) {
        this.slugname = slugname;
    }

    public boolean isSiguiendo() {
        return siguiendo;
    }

    public void setSiguiendo(boolean siguiendo) {
        this.siguiendo = siguiendo;
    }

    public String getBiografia() {
        return biografia;
    }

    public void setBiografia(String biografia) {
        this.biografia = biografia;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match, a UsuarioBase and a UsuarioGoaz with the same idGoaz are
        // not equal. Within one class, two users with id 7 are equal whatever their other fields
        // hold.
        if (o == null || getClass() != o.getClass()) return false;

        UsuarioBase that = (UsuarioBase) o;

        return idGoaz == that.idGoaz;

    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashCode consistent with equals; two users whose id
        // was never set both hash to -1 and also compare equal.
        return idGoaz;
    }

    @Override
    public String toString() {
        return "Id Goaz: " + String.valueOf(idGoaz);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: each write needs a read of
        // the same type at the same position, or every later field is read from the wrong offset.
        // Booleans travel as the bytes 1 or 0.
        dest.writeInt(this.idGoaz);
        dest.writeString(this.nombre);
        dest.writeString(this.imagenUrl);
        dest.writeString(this.slugname);
        dest.writeByte(this.siguiendo ? (byte) 1 : (byte) 0);
        dest.writeString(this.biografia);
        dest.writeParcelable(this.influenciaInfo, flags);
        dest.writeByte(this.oficial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bloqueado ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; any byte other than 0 becomes
     * true.
     */
    protected UsuarioBase(Parcel in) {
        this.idGoaz = in.readInt();
        this.nombre = in.readString();
        this.imagenUrl = in.readString();
        this.slugname = in.readString();
        this.siguiendo = in.readByte() != 0;
        this.biografia = in.readString();
        // The nested Parcelable is resolved with InfluenciaInfo's class loader, and a null written
        // by writeParcelable reads back as null.
        this.influenciaInfo = in.readParcelable(InfluenciaInfo.class.getClassLoader());
        this.oficial = in.readByte() != 0;
        this.bloqueado = in.readByte() != 0;
    }

    public static final Creator<UsuarioBase> CREATOR = new Creator<UsuarioBase>() {
        @Override
        public UsuarioBase createFromParcel(Parcel source) {
            return new UsuarioBase(source);
        }

        @Override
        public UsuarioBase[] newArray(int size) {
            return new UsuarioBase[size];
        }
    };
}
