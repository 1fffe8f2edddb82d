/*
 * Holds a named group of Entrada items read from JSON, with helpers that add, replace, look up and
 * remove entries by Entrada's own equals. The group's identity, in equals and hashCode, rests on
 * its id alone. Grupo travels between Android components as a Parcelable, with the entry list
 * written as a typed list, and destroy hands that list to CollectionsUtils.clean as its
 * GoazCleaning cleanup.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import goaz.social.CollectionsUtils;
import goaz.social.interfaces.GoazCleaning;

import gugo.webservices.R;

import java.util.ArrayList;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Grupo implements Parcelable, GoazCleaning {
    private int id;
    @JsonProperty("entries")
    private ArrayList<Entrada> entradas;
    @JsonProperty("name")
    private String nombre;
    @JsonProperty("description")
    private String descripcion;
    @JsonProperty("publishable")
    private boolean publicable;

    public Grupo() {
    }

    public boolean isPublicable() {
        return publicable;
    }

    public void setPublicable(final boolean publicable) {
        this.publicable = publicable;
    }

    /**
     * Removes the matching entry and returns its former index, or -1 when it is absent. The list
     * must already be set.
     */
    public int borrar(final Entrada entrada) {
        int posicion = entradas.indexOf(entrada);

        if (posicion != -1) {
            entradas.remove(posicion);
        }

        return posicion;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Falls back to the localized sin_nombre resource when nombre is null or empty, so such a name
     * is shown as that text.
     */
    public String getNombreUx(final Context context) {
        return TextUtils.isEmpty(nombre) ? context.getString(R.string.sin_nombre) : nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Añade una entrada a la lista
     *
     * @param entrada la entrada a añadir
     * @return si ha podido añadirla
     */
    public boolean add(final Entrada entrada) {
        // Creates the list on demand, so add works on a Grupo built by the empty constructor or
        // read from JSON without entries.
        if (entradas == null) {
            entradas = new ArrayList<>();
        }

        if (entradas.contains(entrada)) {
            // Si ya estaba entrada, cambiarlo
            entradas.set(entradas.indexOf(entrada), entrada);
            // Replacing the match keeps it at its original index; returning false tells the caller
            // nothing was appended.
            return false;
        } else {
            // Si no estaba, añadir
            entradas.add(entrada);
            return true;
        }
    }

    public ArrayList<Entrada> getEntradas() {
        return entradas;
    }

    public void setEntradas(ArrayList<Entrada> entradas) {
        this.entradas = entradas;
    }

    /**
     * Appends every given entry without checking for duplicates, unlike add, so the same entry can
     * end up listed twice.
     */
    public void addEntradas(final ArrayList<Entrada> entradas) {
        if (this.entradas == null) {
            this.entradas = new ArrayList<>();
        }

        this.entradas.addAll(entradas);
    }

    public boolean tieneDescripcion() {
        return !TextUtils.isEmpty(descripcion);
    }

    public boolean tieneEntradas() {
        return entradas != null && entradas.size() > 0;
    }

    /**
     * Returns 0 both for a null list and for an empty one.
     */
    public int getNumeroEntradas() {
        if (tieneEntradas()) {
            return entradas.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns true only when the entry was present and was removed. The list must already be set.
     */
    public boolean delete(final Entrada entrada) {
        // Compruebo que esté antes de borrar
        if (entradas.contains(entrada)) {
            return entradas.remove(entrada);
        }

        return false;
    }

    /**
     * Precondition: the entry must be in the list, because indexOf gives -1 otherwise and get(-1)
     * throws IndexOutOfBoundsException. It returns the stored instance, which may be a different
     * object that compares equal to the argument.
     */
    public Entrada buscarEntrada(final Entrada entrada) {
        return entradas.get(entradas.indexOf(entrada));
    }

    public boolean contains(final Entrada entrada) {
        return entradas != null && entradas.contains(entrada);
    }

    public boolean tieneNombre() {
        return !TextUtils.isEmpty(nombre);
    }

    /**
     * Entries not already present are ignored, so unlike add this never grows the list.
     */
    public void update(final Entrada entrada) {
        if (contains(entrada)) {
            entradas.set(entradas.indexOf(entrada), entrada);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Grupo grupo = (Grupo) o;
        // Only id decides equality, so two groups with id 0 are equal even when their names and
        // entries differ.
        return id == grupo.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeTypedList records a null list as null and createTypedArrayList reads it back as
        // null, so tieneEntradas gives the same answer after unparceling.
        dest.writeTypedList(this.entradas);
        dest.writeString(this.nombre);
        dest.writeString(this.descripcion);
        dest.writeByte(this.publicable ? (byte) 1 : (byte) 0);
    }

    protected Grupo(Parcel in) {
        this.id = in.readInt();
        // These reads must stay in the same order as the writes in writeToParcel.
        this.entradas = in.createTypedArrayList(Entrada.CREATOR);
        this.nombre = in.readString();
        this.descripcion = in.readString();
        this.publicable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Grupo> CREATOR = new Parcelable.Creator<Grupo>() {
        @Override
        public Grupo createFromParcel(Parcel source) {
            return new Grupo(source);
        }

        @Override
        public Grupo[] newArray(int size) {
            return new Grupo[size];
        }
    };

    @Override
    public void destroy() {
        CollectionsUtils.clean(entradas);
    }
}
