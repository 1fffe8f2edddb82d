/*
 * Describes a platform user, adding account details, roles, a notification counter and
 * purchase-related data to what UsuarioGoaz holds. Jackson maps it from JSON, with keys like
 * phone_number, notifications and available_skus mapped onto fields. Parcelling first delegates to
 * UsuarioGoaz and then appends this class's fields in a fixed order. The phone helpers normalize
 * the number. addUnread and resetUnread create the Notificaciones holder on demand, so the counter
 * can change even when the response had none. Equality and hashing rest only on idGoaz.
 */
package com.valbevan.valbevan.ws.responses.goaz.usuario;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Representación de un usuario de la plataforma GOAZ
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Usuario extends UsuarioGoaz {

    public static final Parcelable.Creator<Usuario> CREATOR = new Parcelable.Creator<Usuario>() {
        @Override
        public Usuario createFromParcel(Parcel source) {
            return new Usuario(source);
        }

        @Override
        public Usuario[] newArray(int size) {
            return new Usuario[size];
        }
    };

    private ArrayList<String> roles;
    private int saved;
    private boolean followed;
    private boolean blocked;
    @JsonProperty("phone_number")
    @SerializedName("phone_number")
    private String telefono;
    private String email;
    private ArrayList<String> oneSignalPlayers;
    @JsonProperty("notifications")
    private Notificaciones notificaciones;
    @JsonProperty("available_skus")
    private ArrayList<String> skusDisponibles;
    @JsonProperty("pendingCodeUsages")
    private int codigosCanjeables;
    /**
     * Defaults to true, so a response without this key reads as terms accepted.
     */
    private boolean tosAccepted = true;
    /**
     * Never read from JSON; only setCargado and parcelling set it, so a freshly deserialized user
     * starts false.
     */
    @JsonIgnore
    private boolean cargado;
    @JsonProperty("canAskForAlbum")
    private boolean puedeSolicitarAlbumFisico;
    @JsonProperty("albumContactEmail")
    private String contactoAlbumFisico;

    public Usuario() {
    }

    /**
     * Must call super(in) first because writeToParcel writes the UsuarioGoaz fields before this
     * class's. After that the reads mirror writeToParcel field by field, and a mismatch silently
     * shifts every following value.
     */
    protected Usuario(Parcel in) {
        super(in);
        this.telefono = in.readString();
        this.email = in.readString();
        this.notificaciones = in.readParcelable(Notificaciones.class.getClassLoader());
        this.saved = in.readInt();
        this.followed = in.readByte() != 0;
        this.blocked = in.readByte() != 0;
        this.oneSignalPlayers = in.createStringArrayList();
        this.tosAccepted = in.readByte() != 0;
        this.roles = in.createStringArrayList();
        this.skusDisponibles = in.createStringArrayList();
        this.codigosCanjeables = in.readInt();
        this.cargado = in.readByte() != 0;
        this.puedeSolicitarAlbumFisico = in.readByte() != 0;
        this.contactoAlbumFisico = in.readString();
    }

    public String getContactoAlbumFisico() {
        return contactoAlbumFisico;
    }

    public void setContactoAlbumFisico(String contactoAlbumFisico) {
        this.contactoAlbumFisico = contactoAlbumFisico;
    }

    public boolean isPuedeSolicitarAlbumFisico() {
        return puedeSolicitarAlbumFisico;
    }

    public void setPuedeSolicitarAlbumFisico(boolean puedeSolicitarAlbumFisico) {
        this.puedeSolicitarAlbumFisico = puedeSolicitarAlbumFisico;
    }

    public Notificaciones getNotificaciones() {
        return notificaciones;
    }

    public void setNotificaciones(Notificaciones notificaciones) {
        this.notificaciones = notificaciones;
    }

    public int getCodigosCanjeables() {
        return codigosCanjeables;
    }

    public void setCodigosCanjeables(int codigosCanjeables) {
        this.codigosCanjeables = codigosCanjeables;
    }

    public ArrayList<String> getSkusDisponibles() {
        return skusDisponibles;
    }

    public void setSkusDisponibles(ArrayList<String> skusDisponibles) {
        this.skusDisponibles = skusDisponibles;
    }

    public ArrayList<String> getOneSignalPlayers() {
        return oneSignalPlayers;
    }

    public void setOneSignalPlayers(ArrayList<String> oneSignalPlayers) {
        this.oneSignalPlayers = oneSignalPlayers;
    }

    public boolean isTosAccepted() {
        return tosAccepted;
    }

    public void setTosAccepted(boolean tosAccepted) {
        this.tosAccepted = tosAccepted;
    }

    /**
     * Private guard used by tieneAsignadoOnesignalUserId so contains is never called on a null
     * list.
     */
    private boolean tieneOneSignalPlayerId() {
        return (oneSignalPlayers != null && oneSignalPlayers.size() > 0);
    }

    /**
     * Uses instanceof, so any Usuario subclass with the same idGoaz compares equal. hashCode
     * returns idGoaz to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Usuario) {
            Usuario usuario = (Usuario) o;
            return idGoaz == usuario.getIdGoaz();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return idGoaz;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSaved() {
        return this.saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean tieneSkusDisponibles() {
        return this.skusDisponibles != null && this.skusDisponibles.size() > 1;
    }

    /**
     * Requires a non-empty number of at least six characters: 12345 gives false and 123456 gives
     * true. Spaces count toward the length until limpiarTelefono removes them.
     */
    public boolean tieneTelefono() {
        return !TextUtils.isEmpty(telefono) && telefono.length() >= 6;
    }

    /**
     * Removes only plain space characters, so tabs, dashes and other separators stay. A null or
     * empty number is left as it is.
     */
    public void limpiarTelefono() {
        if (!TextUtils.isEmpty(telefono)) {
            this.telefono = this.telefono.replace(" ", "");
        }
    }

    /**
     * Prepends without any check, so calling it twice doubles the prefix. The result also keeps
     * whatever separators limpiarTelefono left.
     */
    public void addPrefijo(String prefijo) {
        this.telefono = prefijo + this.telefono;
    }

    /**
     * Fills six positional placeholders with id, name, slug, phone, email and image URL. The roles
     * list is turned into text and appended to the pattern before formatting, so it prints after
     * the image line, or as null when roles is absent.
     */
    @Override
    public String toString() {
        String text = "ID: %1$s\nNombre: %2$s \n Slugname: %3$s\n Telefono: %4$s\n Email: %5$s\n ImagenUrl: %6$s\n";
        text = text.concat(String.valueOf(getRoles()));
        return String.format(text, String.valueOf(getIdGoaz()), getNombre(), getSlugname(),
                getTelefono(), getEmail(), getImagenUrl());
    }

    /**
     * True only when the list exists, is non-empty and contains oneSignalId by equals.
     */
    public boolean tieneAsignadoOnesignalUserId(String oneSignalId) {
        return tieneOneSignalPlayerId() && this.oneSignalPlayers.contains(oneSignalId);
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<String> roles) {
        this.roles = roles;
    }

    /**
     * Creates the holder if it is missing, so on a user without notifications the first call gives
     * 1 unread; otherwise 4 becomes 5.
     */
    public void addUnread() {
        if (this.notificaciones == null) {
            this.notificaciones = new Notificaciones();
        }
        this.notificaciones.setSinLeer(this.notificaciones.getSinLeer() + 1);
    }

    /**
     * Also creates the holder when it is missing, so afterwards there is an explicit 0 instead of
     * null.
     */
    public void resetUnread() {
        if (this.notificaciones == null) {
            this.notificaciones = new Notificaciones();
        }
        this.notificaciones.setSinLeer(0);
    }

    public boolean isCargado() {
        return cargado;
    }

    public void setCargado(boolean cargado) {
        this.cargado = cargado;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parent fields go first via super.writeToParcel, then this class's fields in the order the
     * Parcel constructor reads them. Lists are written with writeStringList so the reader's
     * createStringArrayList can rebuild them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.telefono);
        dest.writeString(this.email);
        dest.writeParcelable(this.notificaciones, flags);
        dest.writeInt(this.saved);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blocked ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.oneSignalPlayers);
        dest.writeByte(this.tosAccepted ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.roles);
        dest.writeStringList(this.skusDisponibles);
        dest.writeInt(this.codigosCanjeables);
        dest.writeByte(this.cargado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.puedeSolicitarAlbumFisico ? (byte) 1 : (byte) 0);
        dest.writeString(this.contactoAlbumFisico);
    }

    /**
     * Holds ROLE_ strings as interface constants, which makes them implicitly public static final
     * so they can be compared with the entries of getRoles.
     */
    public interface TipoOrganico {
        String USUARIO = "ROLE_USER";
    }

    /**
     * Further ROLE_ constants, kept apart from the ordinary user role in TipoOrganico; like it,
     * they hold only string values and no logic.
     */
    public interface TipoNoOrganicos {
        String REVIEW_GUIAS = "ROLE_REVIEW_GUIDES";
        String VER_GUIAS = "ROLE_VIEW_GUIDES";
        String STAFF = "ROLE_STAFF";
        String ESCONDER_GUIAS = "ROLE_HIDE_GUIDES";
        String ESCONDER_POSTALES = "ROLE_HIDE_POSTALS";
        String DEBUG_INFO = "ROLE_DEBUG_INFO";
    }
}
