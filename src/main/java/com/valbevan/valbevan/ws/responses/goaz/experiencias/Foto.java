/*
 * Holds one photo of an experience, read from JSON by Jackson or Gson and passed between Android
 * components as a Parcelable. It also carries client-only upload state (local file, size,
 * progress, EstadoFoto status and rotation), which Jackson skips. In equals, the server id decides
 * identity when both sides have one, otherwise the media id does; hashCode is a constant so hashed
 * collections stay consistent with that. tieneCambios compares another copy with this one by
 * update timestamp and by case-insensitive description and text. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Foto implements Parcelable {
    /**
     * Cycle of orientations in degrees that rotate() walks through; index 0 is the value
     * resetOrientation restores.
     */
    private static final List<Integer> ROTATION_ORDER = Arrays.asList(0, -90, -180, -270);

    //-------------------------------------
    //---------- Atributos ----------------
    //-------------------------------------

    // Identidad
    private int id;
    private int mediaId;


    /**
     * The timestamps map to createdAt and updatedAt under both Jackson and Gson;
     * fechaActualizacion is the first thing tieneCambios compares.
     */
    @JsonProperty("createdAt")
    @SerializedName("createdAt")
    private long fechaCreacion;

    @JsonProperty("updatedAt")
    @SerializedName("updatedAt")
    private long fechaActualizacion;

    // Imagenes
    @JsonAlias ({"thumbnail", "photoMediumResURL"})
    private String thumbnail;

    /**
     * Jackson fills this from either "original" or "photoHiResURL", just as thumbnail accepts
     * "thumbnail" or "photoMediumResURL"; these two fields carry no Gson name, so Gson uses the
     * field names.
     */
    @JsonAlias({"original", "photoHiResURL"})
    private String original;

    // info
    @JsonProperty("description")
    @SerializedName("description")
    private String descripcion;

    /**
     * Jackson accepts either "text" or "title" here, while Gson reads only "text".
     */
    @JsonAlias({"text", "title"})
    @SerializedName("text")
    private String texto;

    @JsonIgnore
    private File local;
    @JsonIgnore
    private long size;
    @JsonIgnore
    private boolean subida;
    /**
     * Porcentaje de subida de la foto
     */
    @JsonIgnore
    private int porcentaje;

    /**
     * Determina el estado de esta foto (ver {@link EstadoFoto})
     */
    @JsonIgnore
    private int estadoFoto;

    /**
     * Rotation in degrees, normally one of ROTATION_ORDER, although setOrientation accepts any
     * int.
     */
    @JsonIgnore
    private int orientation;

    public Foto() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Foto foto = (Foto) o;

        // An id of 0 counts as unset. When both ids are set they decide alone, even if the media
        // ids differ.
        if (id != 0 && foto.id != 0) return id == foto.id;

        if (mediaId != 0 && foto.mediaId != 0) return mediaId == foto.mediaId;

        // Two photos with neither pair of ids set, e.g. two new local photos with id 0 and mediaId
        // 0, are equal only when they are the same object.
        return false;
    }

    @Override
    public int hashCode() {
        // equals may match on id or on mediaId, so no field-based hash stays consistent with it.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public long getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(long fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public long getFechaActualizacion() {
        return fechaActualizacion;
    }

    public void setFechaActualizacion(long fechaActualizacion) {
        this.fechaActualizacion = fechaActualizacion;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public File getLocal() {
        return local;
    }

    public void setLocal(File local) {
        this.local = local;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSubida() {
        return subida;
    }

    public void setSubida(boolean subida) {
        this.subida = subida;
    }

    public int getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(int porcentaje) {
        this.porcentaje = porcentaje;
    }

    /**
     * A photo counts as local as soon as a File is attached, whatever its upload state.
     */
    public boolean isLocal() {
        return local != null;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(final int mediaId) {
        this.mediaId = mediaId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(final int rotation) {
        orientation = rotation;
    }

    public void resetOrientation() {
        orientation = ROTATION_ORDER.get(0);
    }

    public void rotate() {
        // indexOf returns -1 for a value outside ROTATION_ORDER, so such an orientation, e.g. 90
        // set through setOrientation, moves to 0 on the next call.
        int currentIndex = ROTATION_ORDER.indexOf(orientation);
        // Wraps around: from -270 (index 3), 3 + 1 = 4 is not below the size 4, so the next index
        // is 0 and the orientation returns to 0.
        int nextIndex = currentIndex + 1 < ROTATION_ORDER.size() ? currentIndex + 1 : 0;

        orientation = ROTATION_ORDER.get(nextIndex);
    }

    @Override
    public String toString() {
        return "Foto{" +
                "id=" + id +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }

    public void setDescripcion(final String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public boolean tieneDescripcion() {
        return !TextUtils.isEmpty(descripcion);
    }

    /**
     * Reports whether that differs from this photo in update timestamp, description or text. The
     * timestamp is compared exactly, and the two text fields ignoring case.
     */
    public boolean tieneCambios(final Foto that) {
        try {
            if (this.fechaActualizacion != that.fechaActualizacion) return true;

            // Comprobar si cambió la descripcion
            if (!TextUtils.isEmpty(descripcion) || !TextUtils.isEmpty(that.getDescripcion())) {
                // A change is reported when only one side is empty. When both are empty the block
                // is skipped, so null and "" count as the same.
                if (TextUtils.isEmpty(descripcion) && !TextUtils.isEmpty(that.getDescripcion())) {
                    return true;
                } else if (!TextUtils.isEmpty(descripcion) && TextUtils.isEmpty(that.getDescripcion())) {
                    return true;
                } else if (!descripcion.equalsIgnoreCase(that.getDescripcion())) {
                    // Both sides are non-empty here, so descripcion is non-null; "Playa" against
                    // "playa" is not a change.
                    return true;
                }
            }

            // Comprobar si cambió el texto
            if (!TextUtils.isEmpty(texto) || !TextUtils.isEmpty(that.getTexto())) {
                if (TextUtils.isEmpty(texto) && !TextUtils.isEmpty(that.getTexto())) {
                    return true;
                } else if (!TextUtils.isEmpty(texto) && TextUtils.isEmpty(that.getTexto())) {
                    return true;
                } else if (!texto.equalsIgnoreCase(that.getTexto())) {
                    return true;
                }
            }
            return false;
        } catch (final Exception exception) {
            // Any exception, e.g. from a null that, is printed and reported as a change.
            exception.printStackTrace();
            return true;
        }
    }

    public boolean tieneTexto() {
        return !TextUtils.isEmpty(texto);
    }

    public int getEstadoFoto() {
        return estadoFoto;
    }

    public void setEstadoFoto(int estadoFoto) {
        this.estadoFoto = estadoFoto;
    }

    /**
     * Compares against EstadoFoto.OMITIDA; a new Foto has estadoFoto 0, which is ESPERANDO.
     */
    public boolean isOmitida() {
        return estadoFoto == EstadoFoto.OMITIDA;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, so a new field has to
        // be added to both at the same position.
        dest.writeInt(this.id);
        dest.writeInt(this.mediaId);
        dest.writeLong(this.fechaCreacion);
        dest.writeLong(this.fechaActualizacion);
        dest.writeString(this.thumbnail);
        dest.writeString(this.original);
        dest.writeString(this.descripcion);
        dest.writeString(this.texto);
        // File is Serializable, so a null local is written as null and read back as null.
        dest.writeSerializable(this.local);
        dest.writeLong(this.size);
        // subida travels as the byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.subida ? (byte) 1 : (byte) 0);
        dest.writeInt(this.porcentaje);
        dest.writeInt(this.estadoFoto);
        dest.writeInt(this.orientation);
    }

    protected Foto(Parcel in) {
        this.id = in.readInt();
        this.mediaId = in.readInt();
        this.fechaCreacion = in.readLong();
        this.fechaActualizacion = in.readLong();
        this.thumbnail = in.readString();
        this.original = in.readString();
        this.descripcion = in.readString();
        this.texto = in.readString();
        this.local = (File) in.readSerializable();
        this.size = in.readLong();
        this.subida = in.readByte() != 0;
        this.porcentaje = in.readInt();
        this.estadoFoto = in.readInt();
        this.orientation = in.readInt();

    }

    /**
     * Android uses this static CREATOR to rebuild Foto instances and arrays from a Parcel.
     */
    public static final Creator<Foto> CREATOR = new Creator<Foto>() {
        @Override
        public Foto createFromParcel(Parcel source) {
            return new Foto(source);
        }

        @Override
        public Foto[] newArray(int size) {
            return new Foto[size];
        }
    };

    /**
     * Values stored in estadoFoto. They are plain int constants, so setEstadoFoto does not reject
     * other numbers.
     */
    public interface EstadoFoto {
        int ESPERANDO = 0;
        int SUBIENDO = 1;
        int HECHO = 2;
        int ERROR = 3;
        int OMITIDA = 4;
    }

}
