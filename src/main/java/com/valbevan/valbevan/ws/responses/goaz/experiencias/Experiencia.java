/*
 * Models one experience received from the web service: Jackson fills the fields from JSON, with
 * Gson also reading two of them, and the same object is passed between Android components as a
 * Parcelable. The experience owns an ordered list of groups, each holding entries. Helpers add,
 * move, edit and delete groups and entries, and keep the numeroEntradas counter in step when an
 * entry is added or removed. Cover photos live in a separate list with their own lookup, remove
 * and replace helpers. Identity is the id alone, and writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;
import com.google.gson.annotations.SerializedName;

import goaz.social.CollectionsUtils;
import goaz.social.interfaces.GoazCleaning;

import java.util.ArrayList;

/**
 * Entidad que hace referencia a una experiencia goaz, dentro de ella tenemos los grupos y las entradas.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Experiencia implements Parcelable, GoazCleaning {
    /**
     * Sole basis for equals and hashCode; it has no annotation, so JSON maps it under the property
     * name id.
     */
    private int id;

    @JsonProperty("wished")
    private boolean guardado;

    @JsonProperty("likedByMe")
    private boolean meGusta;

    @JsonProperty("likes")
    private int numeroMeGustas;

    @JsonProperty("comments")
    private int numeroComentarios;

    @JsonProperty("owner")
    private UsuarioBase propietario;

    /**
     * Read from "name" by both Jackson and Gson.
     */
    @JsonProperty("name")
    @SerializedName("name")
    private String titulo;

    @JsonProperty("description")
    private String descripcion;

    @JsonProperty("locale")
    private String idioma;

    @JsonProperty("published")
    private boolean publicado;

    @JsonProperty("coverImages")
    private ArrayList<Foto> fotos;

    /**
     * Counter kept apart from the groups' contents; tieneEntradas reads it, and addEntrada,
     * deleteEntrada and borrar adjust it.
     */
    @JsonProperty("entriesCount")
    @SerializedName("entriesCount")
    private int numeroEntradas;

    /**
     * Ordered list where position 0 is the principal group used by getGrupoPrincipal,
     * getGrupoPrincipalId and buscarEntrada.
     */
    @JsonProperty("groups")
    private ArrayList<Grupo> grupos;

    private boolean premium;
    private Region region;

    @JsonProperty("updatedAt")
    private long fechaActualizacion;

    @JsonProperty("saveds")
    private int vecesGuardada;

    private Feedback feedback;

    @JsonProperty("ownFeedback")
    private FeedbackItem miFeedback;

    @JsonProperty("dirty")
    private boolean borrador;

    private String url;

    /**
     * Never filled from JSON and only set locally, but still written to the parcel, so the flag
     * survives being passed between components.
     */
    @JsonIgnore
    private boolean cargado;

    private boolean dePago;

    @JsonProperty("groupable")
    private boolean grupable;

    @JsonProperty("publishable")
    private boolean publicable;

    @JsonProperty("buyed")
    private boolean comprada;


    @JsonProperty("sold")
    private boolean vendida;


    @JsonProperty("storeItem")
    private String sku;


    @JsonProperty("map")
    private String capturaMapa;

    private String price;


    @JsonProperty("hidden")
    private boolean oculta;


    @JsonProperty("free")
    private boolean gratuita;


    @JsonProperty("freeUntil")
    private long gratuitaHasta;


    @JsonProperty("contentCounters")
    private Contadores contadores;

    @JsonProperty("redeemable")
    private boolean canjeable;

    public Experiencia() {

    }

    public boolean isCanjeable() {
        return canjeable;
    }

    public void setCanjeable(boolean canjeable) {
        this.canjeable = canjeable;
    }

    public String getPrice() {
        return price;
    }

    public boolean isOculta() {
        return oculta;
    }

    public void setOculta(boolean oculta) {
        this.oculta = oculta;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isPublicable() {
        return publicable;
    }

    public String getCapturaMapa() {
        return capturaMapa;
    }

    public void setCapturaMapa(String capturaMapa) {
        this.capturaMapa = capturaMapa;
    }

    public boolean isVendida() {
        return vendida;
    }

    public boolean isGratuita() {
        return gratuita;
    }

    public void setGratuita(boolean gratuita) {
        this.gratuita = gratuita;
    }

    public long getGratuitaHasta() {
        return gratuitaHasta;
    }

    public void setGratuitaHasta(long gratuitaHasta) {
        this.gratuitaHasta = gratuitaHasta;
    }

    public void setVendida(boolean vendida) {
        this.vendida = vendida;
    }

    public String getSku() {
        return sku;
    }

    public boolean isComprada() {
        return comprada;
    }

    /**
     * Returns true for any argument when there are fewer than two groups; otherwise only when
     * equals finds the group at index 0.
     */
    public boolean isPrimerGrupo(Grupo grupo) {
        if (isGrupoUnico()) {
            return true;
        }
        return getGrupoIndice(grupo) == 0;
    }

    public void setComprada(boolean comprada) {
        this.comprada = comprada;
    }

    public void setPublicable(boolean publicable) {
        this.publicable = publicable;
    }

    /**
     * Guarantees the added group carries a non-null entry list; numeroEntradas is not touched, so
     * a group arriving with entries leaves the counter as it was.
     */
    public void addGrupo(Grupo grupo) {
        if (grupo.getEntradas() == null) {
            grupo.setEntradas(new ArrayList<>());
        }

        grupos.add(grupo);
    }

    /**
     * Removes the group but keeps its entries: they go to the preceding group, or to the second
     * group when the first is deleted, so numeroEntradas stays unchanged. For example, deleting
     * the group at index 2 appends its entries to the group at index 1 and returns 2.
     */
    public int deleteGrupo(Grupo grupo) {
        int index = grupos.indexOf(grupo);

        // The target is picked before removal, so the indices still refer to the original list.
        getGrupo(index == 0 ? 1 : index - 1).addEntradas(grupo.getEntradas());
        grupos.remove(index);
        return index;
    }

    public void editGrupo(Grupo grupoActualizado) {
        // Updates the stored instance found by equals rather than replacing it, so only the name
        // and description change and its entries stay in place.
        Grupo grupo = grupos.get(grupos.indexOf(grupoActualizado));
        grupo.setNombre(grupoActualizado.getNombre());
        grupo.setDescripcion(grupoActualizado.getDescripcion());

    }

    /**
     * Returns null when there are no groups or the position is at or past the list size.
     */
    public Grupo getGrupo(int position) {
        if (tieneGrupos() && position < grupos.size()) {
            return grupos.get(position);
        }

        return null;
    }

    public int getGrupoIndice(Grupo grupo) {
        return grupos.indexOf(grupo);
    }

    public boolean isGrupable() {
        return grupable;
    }

    /**
     * Also true for a null or empty list, since getNumeroGrupos then yields 0.
     */
    public boolean isGrupoUnico() {
        return getNumeroGrupos() < 2;
    }

    /**
     * Needs both the server flag and at least two groups, so a grupable experience with a single
     * group reports false.
     */
    public boolean isGrupableUx() {
        return grupable && getNumeroGrupos() > 1;
    }

    /**
     * Takes the entry out of the first group that contains it and appends it to the group whose id
     * matches grupoId; if no group has that id, nothing moves. The entry stays in the experience,
     * so numeroEntradas is left alone, and any exception is printed and swallowed.
     */
    public void moverEntrada(Entrada entrada, int grupoId) {
        try {
            Grupo destino = getGrupoById(grupoId);
            if (destino == null) {
                return;
            }

            // The labeled break stops at the first match, so the entry is removed from one group
            // at most.
            loop:
            for (Grupo grupo : grupos) {
                if (grupo.contains(entrada)) {
                    grupo.delete(entrada);
                    break loop;
                }
            }

            // Runs even when no group contained the entry.
            destino.add(entrada);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a probe Grupo carrying only the id and looks it up with indexOf. The match is
     * whichever stored group Grupo.equals treats as equal to that probe, and the method returns
     * null when there is none.
     */
    @Nullable
    private Grupo getGrupoById(int grupoId) {
        Grupo grupo = new Grupo();
        grupo.setId(grupoId);
        int index = grupos.indexOf(grupo);
        if (index != -1) {
            return grupos.get(index);
        }
        return null;
    }

    public void setGrupable(boolean grupable) {
        this.grupable = grupable;
    }

    /**
     * Null-safe count: a null or empty list gives 0.
     */
    public int getNumeroGrupos() {
        return tieneGrupos() ? grupos.size() : 0;
    }

    public Contadores getContadores() {
        return contadores;
    }

    public void setContadores(Contadores contadores) {
        this.contadores = contadores;
    }

    public int getNumeroMeGustas() {
        return numeroMeGustas;
    }

    public boolean isDePago() {
        return dePago;
    }

    public void setDePago(boolean dePago) {
        this.dePago = dePago;
    }

    public void setNumeroMeGustas(int numeroMeGustas) {
        this.numeroMeGustas = numeroMeGustas;
    }

    public boolean isCargado() {
        return cargado;
    }

    public void setCargado(boolean cargado) {
        this.cargado = cargado;
    }

    public boolean isBorrador() {
        return borrador;
    }

    public void setBorrador(boolean borrador) {
        this.borrador = borrador;
    }

    public FeedbackItem getMiFeedback() {
        return miFeedback;
    }

    public void setMiFeedback(FeedbackItem miFeedback) {
        this.miFeedback = miFeedback;
    }

    public Experiencia(int id) {
        this.id = id;
    }

    public int getVecesGuardada() {
        return vecesGuardada;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setVecesGuardada(int vecesGuardada) {
        this.vecesGuardada = vecesGuardada;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public long getFechaActualizacion() {
        return fechaActualizacion;
    }

    public void setFechaActualizacion(long fechaActualizacion) {
        this.fechaActualizacion = fechaActualizacion;
    }

    public ArrayList<Foto> getFotos() {
        return fotos;
    }

    public void setFotos(ArrayList<Foto> fotos) {
        this.fotos = fotos;
    }

    public UsuarioBase getPropietario() {
        return propietario;
    }

    public void setPropietario(UsuarioBase propietario) {
        this.propietario = propietario;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public boolean isPublicado() {
        return publicado;
    }

    public void setPublicado(boolean publicado) {
        this.publicado = publicado;
    }

    public ArrayList<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(ArrayList<Grupo> grupos) {
        this.grupos = grupos;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * False when there is no owner; otherwise compares the owner's goaz id with the one passed in.
     */
    public boolean isPropia(int miGoazId) {
        return propietario != null && propietario.getIdGoaz() == miGoazId;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * Obtenemos todas las entradas de la goaz actual, las buscamos en cada uno de los grupos.
     * @return ArrayList con las entradas.
     */
    public ArrayList<Entrada> getEntradas() {
        // Builds a new list on each call by concatenating entries in group order, so adding to or
        // removing from the result leaves the groups' lists alone; a null group list gives an
        // empty list.
        ArrayList<Entrada> entradas;
        entradas = new ArrayList<>();

        if (grupos == null) {
            return entradas;
        }

        for (Grupo grupo : grupos) {
            // Groups reporting no entries are skipped.
            if (grupo.tieneEntradas()) {
                entradas.addAll(grupo.getEntradas());
            }
        }

        return entradas;
    }

    /**
     * Obtenemos el número de entradas correctas de todos los grupos.
     */
    public int getNumeroEntradasCorrectas() {
        // Counts over the flattened list from getEntradas, so the result reflects the groups'
        // actual contents rather than numeroEntradas.
        int entradasCorrectas = 0;
        for (Entrada e : getEntradas()) {
            if (e.esCorrecta()) {
                entradasCorrectas++;
            }
        }

        return entradasCorrectas;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Two experiences are equal when their ids match, whatever their other fields hold; hashCode
     * returns the id to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Experiencia that = (Experiencia) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    public boolean tieneCapturaMapa() {
        return !TextUtils.isEmpty(capturaMapa);
    }

    public boolean tieneFeedback() {
        // True when a feedback object exists and either its count or its average is positive; the
        // non-short-circuit | calls both getters.
        return feedback != null && (feedback.getNumero() > 0 | feedback.getMedia() > 0);
    }

    public boolean tieneTitulo() {
        // A title that is null, empty or exactly one space counts as absent; two or more spaces
        // still count as a title.
        return !TextUtils.isEmpty(titulo) && !titulo.equals(" ");
    }

    public boolean tieneDescripcion() {
        return !TextUtils.isEmpty(descripcion) && !descripcion.equals(" ");
    }

    /**
     * Reads the numeroEntradas counter, not the groups' lists, so it is only as current as that
     * counter.
     */
    public boolean tieneEntradas() {
        return numeroEntradas > 0;
    }

    public boolean tieneFotosPortada() {
        return fotos != null && fotos.size() > 0;
    }

    /**
     * Assumes at least one photo, so call tieneFotosPortada first; a null or empty list makes this
     * throw.
     */
    public Foto getFotoPortada() {
        return fotos.get(0);
    }

    public Foto getFotoPortada(int position) {
        return fotos.get(position);
    }

    public Foto getFotoExperiencia(int indice) {
        return fotos.get(indice);
    }

    public int getNumeroFotos() {
        return fotos != null ? fotos.size() : 0;
    }

    public int getFeedbackSize() {
        return feedback != null ? feedback.getNumero() : 0;
    }

    public float getFeedbackMedia() {
        return feedback != null ? feedback.getMedia() : 0;
    }

    /**
     * Assumes a non-empty group list and treats index 0 as the principal group.
     */
    public Grupo getGrupoPrincipal() {
        return grupos.get(0);
    }

    public int getNumeroEntradas() {
        return numeroEntradas;
    }

    public void setNumeroEntradas(int numeroEntradas) {
        this.numeroEntradas = numeroEntradas;
    }

    public int getGrupoPrincipalId() {
        return getGrupoPrincipal().getId();
    }

    /**
     * Searches only the principal group, not the others.
     */
    public Entrada buscarEntrada(Entrada entrada) {
        return getGrupoPrincipal().buscarEntrada(entrada);
    }

    /**
     * Resolves the stored group through equals and increments numeroEntradas only when that
     * group's add reports success, so a rejected add leaves the counter unchanged.
     */
    public void addEntrada(Grupo grupo, Entrada entrada) {
        ArrayList<Grupo> grupos = getGrupos();
        if (grupos.get(grupos.indexOf(grupo)).add(entrada)) {
            numeroEntradas++;
        }
    }

    /**
     * Works on the group instance passed in rather than looking it up in grupos. It returns the
     * entry's position before removal, or -1 without touching anything when the entry is absent,
     * and the counter drops only when delete reports success.
     */
    public int deleteEntrada(Grupo grupo, Entrada entrada) {
        //Eliminamos la entrada, primero obtenemos su posición para devolverla.
        int index = grupo.getEntradas().indexOf(entrada);

        if (index == -1) {
            return index;
        }

        if (grupo.delete(entrada)) {
            numeroEntradas--;
        }

        return index;
    }

    /**
     * Like deleteEntrada, but finds the group by id and returns whether the delete succeeded
     * instead of a position; returns false when no group has that id.
     */
    public boolean borrar(int grupoId, Entrada entrada) {
        Grupo grupo = getGrupoById(grupoId);
        if (grupo == null) {
            return false;
        }

        boolean result = grupo.delete(entrada);
        if (result) {
            numeroEntradas--;
        }
        return result;
    }

    public boolean tieneRegion() {
        return region != null;
    }

    public boolean tieneGrupos() {
        return grupos != null && grupos.size() > 0;
    }

    /**
     * Removes the photo that equals an Imagen built from coverId, so the result depends on how
     * Foto and Imagen compare. A null list or no match does nothing, and exceptions are printed
     * and swallowed.
     */
    public void borrarFoto(int coverId) {
        try {
            Imagen imagen = new Imagen(coverId);

            if (fotos != null && fotos.contains(imagen)) {
                fotos.remove(imagen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGuardado() {
        return guardado;
    }

    public void setGuardado(boolean guardado) {
        this.guardado = guardado;
    }

    public boolean tieneMiFeedback() {
        return miFeedback != null;
    }

    /**
     * Removes the first photo equal to the given one; does nothing when the list is null, empty or
     * lacks it.
     */
    public void removeFoto(Foto foto) {
        if (tieneFotosPortada() && fotos.contains(foto)) {
            fotos.remove(foto);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Puts foto in fotoLocal's position, keeping cover order; does nothing when fotoLocal is
     * absent, and a null list's exception is printed and swallowed.
     */
    public void actualizarFoto(Foto fotoLocal, Foto foto) {
        try {
            if (fotos.contains(fotoLocal)) {
                fotos.set(fotos.indexOf(fotoLocal), foto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean tieneFotos() {
        return fotos != null && fotos.size() > 0;
    }

    public boolean isMeGusta() {
        return meGusta;
    }

    public void setMeGusta(boolean meGusta) {
        this.meGusta = meGusta;
    }

    public int getNumeroComentarios() {
        return numeroComentarios;
    }

    public void setNumeroComentarios(int numeroComentarios) {
        this.numeroComentarios = numeroComentarios;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * GoazCleaning hook that hands both owned lists to CollectionsUtils.clean.
     */
    @Override
    public void destroy() {
        CollectionsUtils.clean(fotos);

        CollectionsUtils.clean(grupos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because a Parcel stores values
     * by position; each boolean travels as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeByte(this.guardado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.meGusta ? (byte) 1 : (byte) 0);
        dest.writeInt(this.numeroMeGustas);
        dest.writeInt(this.numeroComentarios);
        dest.writeParcelable(this.propietario, flags);
        dest.writeString(this.titulo);
        dest.writeString(this.descripcion);
        dest.writeString(this.idioma);
        dest.writeByte(this.publicado ? (byte) 1 : (byte) 0);
        // writeTypedList accepts null, and createTypedArrayList then returns null, so a null list
        // is still null after the round trip.
        dest.writeTypedList(this.fotos);
        dest.writeInt(this.numeroEntradas);
        dest.writeTypedList(this.grupos);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.region, flags);
        dest.writeLong(this.fechaActualizacion);
        dest.writeInt(this.vecesGuardada);
        dest.writeParcelable(this.feedback, flags);
        dest.writeParcelable(this.miFeedback, flags);
        dest.writeByte(this.borrador ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.cargado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dePago ? (byte) 1 : (byte) 0);
        dest.writeByte(this.grupable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publicable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.comprada ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vendida ? (byte) 1 : (byte) 0);
        dest.writeString(this.sku);
        dest.writeString(this.capturaMapa);
        dest.writeString(this.price);
        dest.writeByte(this.oculta ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gratuita ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gratuitaHasta);
        dest.writeParcelable(this.contadores, flags);
        dest.writeByte(this.canjeable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them, so a new field must go at the same place
     * in both methods; any non-zero byte reads as true.
     */
    protected Experiencia(Parcel in) {
        this.id = in.readInt();
        this.guardado = in.readByte() != 0;
        this.meGusta = in.readByte() != 0;
        this.numeroMeGustas = in.readInt();
        this.numeroComentarios = in.readInt();
        // Nested parcelables are read with their own class loader so the framework can instantiate
        // their classes.
        this.propietario = in.readParcelable(UsuarioBase.class.getClassLoader());
        this.titulo = in.readString();
        this.descripcion = in.readString();
        this.idioma = in.readString();
        this.publicado = in.readByte() != 0;
        this.fotos = in.createTypedArrayList(Foto.CREATOR);
        this.numeroEntradas = in.readInt();
        this.grupos = in.createTypedArrayList(Grupo.CREATOR);
        this.premium = in.readByte() != 0;
        this.region = in.readParcelable(Region.class.getClassLoader());
        this.fechaActualizacion = in.readLong();
        this.vecesGuardada = in.readInt();
        this.feedback = in.readParcelable(Feedback.class.getClassLoader());
        this.miFeedback = in.readParcelable(FeedbackItem.class.getClassLoader());
        this.borrador = in.readByte() != 0;
        this.url = in.readString();
        this.cargado = in.readByte() != 0;
        this.dePago = in.readByte() != 0;
        this.grupable = in.readByte() != 0;
        this.publicable = in.readByte() != 0;
        this.comprada = in.readByte() != 0;
        this.vendida = in.readByte() != 0;
        this.sku = in.readString();
        this.capturaMapa = in.readString();
        this.price = in.readString();
        this.oculta = in.readByte() != 0;
        this.gratuita = in.readByte() != 0;
        this.gratuitaHasta = in.readLong();
        this.contadores = in.readParcelable(Contadores.class.getClassLoader());
        this.canjeable = in.readByte() != 0;
    }

    /**
     * Lets Parcel rebuild single experiences and typed arrays of them.
     */
    public static final Parcelable.Creator<Experiencia> CREATOR = new Parcelable.Creator<Experiencia>() {
        @Override
        public Experiencia createFromParcel(Parcel source) {
            return new Experiencia(source);
        }

        @Override
        public Experiencia[] newArray(int size) {
            return new Experiencia[size];
        }
    };
}
