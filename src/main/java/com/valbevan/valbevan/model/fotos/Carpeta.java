/*
 * Models a photo folder: a name or numeric id, a list of FotoLocal images, a thumbnail and the
 * newest last-modified time among the images added through addImagen. The image list starts null
 * and must be created with crearImagenes or setImagenes before any addImagen call. Each add then
 * raises fechaModificacion if the image file is newer. Instances move between Android components
 * as a Parcelable, written and read in one fixed field order.
 */
package com.valbevan.valbevan.model.fotos;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

public class Carpeta implements Parcelable {
    private String nombre;
    private ArrayList<FotoLocal> imagenes;
    private long fechaModificacion;
    private FotoLocal thumbail;
    private int id;

    public Carpeta(String nombre) {
        this.nombre = nombre;

    }

    public Carpeta(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public FotoLocal getThumbail() {
        return thumbail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbail(FotoLocal thumbail) {
        this.thumbail = thumbail;
    }

    /**
     * Must come before addImagen when the folder was built with the name or id constructor, since
     * imagenes is null otherwise.
     */
    public void crearImagenes() {
        this.imagenes = new ArrayList<>();
    }

    public void addImagen(FotoLocal imagen) {
        this.imagenes.add(imagen);
        actualizarFechaModificacion(imagen);
    }

    public long getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(long fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public void addImagen(int posicion, FotoLocal imagen) {
        this.imagenes.add(posicion, imagen);
        actualizarFechaModificacion(imagen);
    }

    /**
     * Keeps a running maximum: with fechaModificacion at 1000, a file reporting 800 leaves it at
     * 1000, and a file reporting 1200 raises it. File.lastModified returns 0 for a missing file,
     * so such a file never lowers the date.
     */
    private void actualizarFechaModificacion(FotoLocal imagen) {
        try {
            long fechaModificacionNueva = new File(imagen.getPath()).lastModified();
            if (fechaModificacionNueva > this.fechaModificacion) {
                this.fechaModificacion = fechaModificacionNueva;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public FotoLocal getImagen(int position) {
        return imagenes.get(position);
    }

    public String getNombre() {
        return nombre;
    }

    public boolean tieneImagenes() {
        return this.imagenes != null && this.imagenes.size() > 0;
    }

    /**
     * Needs at least one image, since an empty or null list throws here; tieneImagenes tells
     * whether that holds.
     */
    public String getImagen() {
        return this.imagenes.get(0).getPath();
    }

    public int getNumeroImagenes() {
        return this.imagenes.size();
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<FotoLocal> getImagenes() {
        return imagenes;
    }

    public void setImagenes(ArrayList<FotoLocal> Imagens) {
        this.imagenes = Imagens;
    }

    /**
     * Equal when the ids are set (not 0) and match, or the names match. Otherwise nombre must be
     * non-null on this side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Carpeta carpeta = (Carpeta) o;

        // Example: folders with ids 5 and 7 and the same name are still equal, because the name
        // clause is checked whenever the id clause fails.
        return (id != 0 && id == carpeta.id) || nombre.equals(carpeta.getNombre());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Carpeta(Parcel) must read the fields back in exactly this order, or the values land in
        // the wrong fields.
        dest.writeString(this.nombre);
        dest.writeTypedList(this.imagenes);
        dest.writeLong(this.fechaModificacion);
        dest.writeParcelable(this.thumbail, flags);
        dest.writeInt(this.id);
    }

    public static final Parcelable.Creator<Carpeta> CREATOR = new Parcelable.Creator<Carpeta>() {
        @Override
        public Carpeta createFromParcel(Parcel source) {
            return new Carpeta(source);
        }

        @Override
        public Carpeta[] newArray(int size) {
            return new Carpeta[size];
        }
    };

    protected Carpeta(Parcel in) {
        this.nombre = in.readString();
        this.imagenes = in.createTypedArrayList(FotoLocal.CREATOR);
        this.fechaModificacion = in.readLong();
        this.thumbail = in.readParcelable(FotoLocal.class.getClassLoader());
        this.id = in.readInt();
    }
}
