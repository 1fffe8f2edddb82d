/*
 * A place entry in an experience, extending Place with an id, order, text, photos, claim, access
 * info and tips grouped by type. Jackson fills it from JSON, and Gson names are also given on a
 * few fields. The photo list is central: its first element is the main image exposed as "image",
 * and tieneCambios compares two versions of an entry field by field and then photo by photo.
 * esCorrecta requires photos, a claim and access info. writeToParcel and the Parcel constructor
 * must stay in step, and destroy releases the photos and tips.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;
import com.google.gson.annotations.SerializedName;

import goaz.social.CollectionsUtils;
import goaz.social.interfaces.GoazCleaning;

import java.util.ArrayList;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Entrada extends Place implements GoazCleaning {

    /**
     * External venue identifier; a non-empty value makes isFoursquareVenue true.
     */
    private String venueId;
    /**
     * Sole basis of equals and hashCode, so two entries with the same id count as the same entry
     * in lists and sets.
     */
    private int id;

    @JsonProperty("order")
    @SerializedName("order")
    private int orden;

    @JsonProperty("text")
    @SerializedName("text")
    private String descripcion;

    /**
     * Starts as an empty list so setFoto can insert without a null check; setFotos and the Parcel
     * constructor replace the list.
     */
    @JsonProperty("images")
    @SerializedName("images")
    private ArrayList<Foto> fotos = new ArrayList<>();

    @JsonProperty("claim")
    private String reclamo;
    @JsonProperty("accessInfo")
    private InfoAcceso infoAcceso;
    /**
     * Photo count as reported by JSON "photoCount", which can differ from fotos.size() (see
     * getNumeroFotosComprada).
     */
    @JsonProperty("photoCount")
    private int numeroFotos;

    private Tips tips;
    private TipsPreview tipsPreview;
    /**
     * Never read from or written to JSON, but it is still carried across parcelling.
     */
    @JsonIgnore
    private boolean cargado;
    @JsonProperty("publishable")
    private boolean publicable;

    public Entrada() {
    }

    public boolean tienePlaceId() {
        return !TextUtils.isEmpty(getPlaceId());
    }

    /**
     * Reads the total from Tips only when tieneTips reports content; if tips is null or empty, the
     * result is 0.
     */
    public int getNumeroTips() {
        return tieneTips() ? getTips().getTotalSize() : 0;
    }

    public boolean isPublicable() {
        return publicable;
    }

    public void setPublicable(boolean publicable) {
        this.publicable = publicable;
    }

    public boolean isCargado() {
        return cargado;
    }

    public void setCargado(boolean cargado) {
        this.cargado = cargado;
    }

    public void setNumeroFotos(int numeroFotos) {
        this.numeroFotos = numeroFotos;
    }

    /**
     * JSON "image" is inserted at index 0, so it becomes the element getFoto returns, and any
     * photos already present shift back by one.
     */
    @JsonProperty("image")
    public void setFoto(Foto image) {
        fotos.add(0, image);
    }

    /**
     * Returns null when the list is empty.
     */
    @JsonProperty("image")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Foto getFoto() {
        return tieneFotos() ? fotos.get(0) : null;
    }

    /**
     * Swaps the first photo equal to fotoLocal for remota at the same position, so list order is
     * kept; if there is no match nothing changes, and any exception is printed and swallowed.
     */
    public void actualizarFoto(Foto fotoLocal, Foto remota) {
        try {
            if (fotos.contains(fotoLocal)) {
                fotos.set(fotos.indexOf(fotoLocal), remota);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates Tips on first use, then sends the tip to the list for its type string; an
     * unrecognised type is silently ignored.
     */
    public void addTip(String type, Tip tip) {

        if (tips == null) {
            tips = new Tips();
        }

        switch (type) {
            case "advice":
                this.tips.addConsejo(tip);
                break;
            case "informative":
                this.tips.addDatoInformativo(tip);
                break;
            case "personal":
                this.tips.addComentario(tip);
                break;
            case "price":
                this.tips.addPrecio(tip);
                break;
            case "duration":
                // A "duration" tip must really be a TipDuracion, or the cast throws
                // ClassCastException.
                this.tips.addDuracion((TipDuracion) tip);
                break;
            case "phone":
                this.tips.addTelefono(tip);
                break;
        }
    }

    public int getNumeroFotos() {
        return numeroFotos;
    }


    /**
     * Counts the photos actually held in the list, as opposed to the reported numeroFotos.
     */
    public int getNumeroFotosComprada() {
        return fotos != null ? fotos.size() : 0;
    }

    public int getOrden() {
        return orden;
    }

    public String getReclamo() {
        return reclamo;
    }

    public InfoAcceso getInfoAcceso() {
        return infoAcceso;
    }

    public void removeTip(String type, Tip tip) {
        // Also returns early when a Tips object exists but holds nothing.
        if (!tieneTips()) {
            return;
        }
        switch (type) {
            case "advice":
                this.tips.removeConsejo(tip);
                break;
            case "informative":
                this.tips.removeDatoInformativo(tip);
                break;
            case "personal":
                this.tips.removeComentario(tip);
                break;
            case "price":
                this.tips.removePrecio(tip);
                break;
            case "duration":
                this.tips.removeDuracion(tip);
                break;
            case "phone":
                this.tips.removeTelefono(tip);
                break;
        }
    }

    public void setInfoAcceso(InfoAcceso infoAcceso) {
        this.infoAcceso = infoAcceso;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }

    public void setFotos(ArrayList<Foto> fotos) {
        this.fotos = fotos;
    }

    /**
     * Appends instead of replacing, and recreates the list if setFotos left it null.
     */
    public void addFotos(ArrayList<Foto> fotos) {
        if (this.fotos == null) {
            this.fotos = new ArrayList<>();
        }
        this.fotos.addAll(fotos);
    }

    public String getVenueId() {
        return venueId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReclamo(String reclamo) {
        this.reclamo = reclamo;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    /**
     * Copies name, coordinates, category and icon from the postal's place, plus its text and
     * photos; postal.getPlace() must not be null. The place's placeId becomes venueId, and id
     * stays 0.
     */
    public static Entrada build(Postal postal) {
        Entrada entrada = new Entrada();
        entrada.setNombre(postal.getPlace().getNombre());
        entrada.setLatitud(postal.getPlace().getLatitud());
        entrada.setLongitud(postal.getPlace().getLongitud());
        entrada.setVenueId(postal.getPlace().getPlaceId());
        entrada.setCategoria(postal.getPlace().getCategoria());
        entrada.setIcono(postal.getPlace().getIcono());
        // Appends the postal's Foto objects themselves, not copies of them.
        entrada.fotos.addAll(postal.getFotos());
        entrada.descripcion = postal.getText();
        return entrada;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Entrada entrada = (Entrada) o;

        // Only id is compared; for example, two newly built entries both with id 0 are equal.
        return id == entrada.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isFoursquareVenue() {
        return !TextUtils.isEmpty(venueId);
    }

    public boolean tieneFotos() {
        return fotos != null && fotos.size() > 0;
    }

    public boolean tieneDescripcion() {
        return !TextUtils.isEmpty(descripcion);
    }

    @Override
    public String toString() {
        return "Entrada{" +
                "id=" + id +
                ", nombre='" + getNombre() + '\'' +
                '}';
    }

    public void removeFoto(Foto foto) {
        if (tieneFotos() && fotos.contains(foto)) {
            fotos.remove(foto);
        }
    }

    /**
     * Uses non-short-circuit &, so all three checks run; the result is true only when photos, a
     * non-empty claim and access info are all present.
     */
    public boolean esCorrecta() {
        return tieneFotos() & tieneReclamo() & tieneInfoAcceso();
    }

    /**
     * Needs foto to be in the list; otherwise indexOf gives -1 and get throws
     * IndexOutOfBoundsException.
     */
    public Foto getFoto(Foto foto) {
        return fotos.get(fotos.indexOf(foto));
    }

    public int getIndexOf(Foto foto) {
        return fotos != null ? fotos.indexOf(foto) : 0;
    }

    /**
     * Checks name, description, claim and venue in that order, then photos, and returns true at
     * the first difference; each check is skipped when this entry's value is null, so a null here
     * never counts as a change.
     */
    public boolean tieneCambios(Entrada nueva) {
        boolean cambioNombre = getNombre() != null && !getNombre().equals(nueva.getNombre());
        Timber.i("[%4$s] Cambio en nombre: %1$s = %2$s (%3$s)", cambioNombre, getNombre(), nueva.getNombre(), getNombre());
        if (cambioNombre) {
            return true;
        }

        boolean cambioDescripcion = descripcion != null && !descripcion.equals(nueva.getDescripcion());
        Timber.i("[%4$s] Cambio en descripción: %1$s = %2$s (%3$s)", cambioDescripcion, getDescripcion(), nueva.getDescripcion(), getNombre());
        if (cambioDescripcion) {
            return true;
        }

        boolean cambioReclamo = reclamo != null && !reclamo.equals(nueva.getReclamo());
        Timber.i("[%4$s] Cambio en reclamo: %1$s = %2$s (%3$s)", cambioReclamo, getReclamo(), nueva.getReclamo(), getNombre());
        if (cambioReclamo) {
            return true;
        }

        boolean cambioVenue = venueId != null && !venueId.equals(nueva.getVenueId());
        Timber.i("[%4$s] Cambio en venue: %1$s = %2$s (%3$s)", cambioVenue, getVenueId(), nueva.getVenueId(), getNombre());
        if (cambioVenue) {
            return true;
        }

        boolean cambioFotos;
        // Both lists empty means no change; exactly one list empty means a change.
        if (!tieneFotos() && !nueva.tieneFotos()) {
            cambioFotos = false;
        } else if (tieneFotos() && nueva.tieneFotos()) {
            if (fotos.size() != nueva.getFotos().size()) {
                return true;
            }

            // Every photo here must be in the new list, and getFoto(Foto) is safe here because
            // contains has already been checked; then each photo is compared field by field
            // through Foto.tieneCambios.
            for (Foto foto : fotos) {
                if (!nueva.getFotos().contains(foto)) {
                    return true;
                }

                if (foto.tieneCambios(nueva.getFoto(foto))) {
                    return true;
                }
            }

            // Order-sensitive: [A, B] against [B, A] passes the membership and per-photo checks,
            // but ArrayList.equals returns false, so it counts as a change.
            cambioFotos = !fotos.equals(nueva.fotos);
        } else {
            cambioFotos = true;
        }

        if (cambioFotos) {
            return true;
        } else {
            Timber.i("[%2$s] Sin cambios en fotos de entrada %s", nueva.getNombre(), getNombre());
        }

        return false;
    }

    /**
     * True as soon as any photo reports isLocal.
     */
    public boolean tieneFotosLocales() {
        if (tieneFotos()) {
            for (Foto foto : fotos) {
                if (foto.isLocal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tieneInfoAcceso() {
        return infoAcceso != null;
    }

    public boolean tieneReclamo() {
        return !TextUtils.isEmpty(reclamo);
    }

    public boolean tieneTips() {
        return tips != null && tips.tieneTips();
    }

    public TipsPreview getTipsPreview() {
        return tipsPreview;
    }

    public void setTipsPreview(TipsPreview tipsPreview) {
        this.tipsPreview = tipsPreview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Place's fields go first; the Parcel constructor reads them back with super(in) before
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.orden);
        dest.writeString(this.descripcion);
        dest.writeString(this.venueId);
        dest.writeTypedList(this.fotos);
        dest.writeString(this.reclamo);
        dest.writeParcelable(this.infoAcceso, flags);
        dest.writeInt(this.numeroFotos);
        dest.writeParcelable(this.tips, flags);
        dest.writeParcelable(this.tipsPreview, flags);
        // Booleans travel as one byte each, 1 or 0, and are read back as != 0.
        dest.writeByte(this.cargado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publicable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side corrupts
     * every field after the change.
     */
    protected Entrada(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.orden = in.readInt();
        this.descripcion = in.readString();
        this.venueId = in.readString();
        this.fotos = in.createTypedArrayList(Foto.CREATOR);
        this.reclamo = in.readString();
        this.infoAcceso = in.readParcelable(InfoAcceso.class.getClassLoader());
        this.numeroFotos = in.readInt();
        this.tips = in.readParcelable(Tips.class.getClassLoader());
        this.tipsPreview = in.readParcelable(TipsPreview.class.getClassLoader());
        this.cargado = in.readByte() != 0;
        this.publicable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Entrada> CREATOR = new Parcelable.Creator<Entrada>() {
        @Override
        public Entrada createFromParcel(Parcel source) {
            return new Entrada(source);
        }

        @Override
        public Entrada[] newArray(int size) {
            return new Entrada[size];
        }
    };

    @Override
    public void destroy() {
        CollectionsUtils.clean(fotos);
        if (tips != null) {
            tips.destroy();
        }
    }
}
