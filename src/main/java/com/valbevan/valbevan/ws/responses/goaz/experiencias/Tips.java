/*
 * Holds one experience's tips split into seven categories, each a list bound to one JSON key
 * ("must", "advice", "informative", "personal", "price", "duration", "phone"). Jackson fills the
 * lists from a response, the add methods merge single tips into them, and the remove methods take
 * tips out again. A list stays null until it is deserialized, set, or first added to, so every
 * reader checks through the tiene methods or a null guard before touching it. Read methods walk
 * the categories in one fixed order, and writeToParcel and the Parcel constructor must share
 * another fixed order.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import goaz.social.CollectionsUtils;
import goaz.social.interfaces.GoazCleaning;

import java.util.ArrayList;

/**
 * Keys the response may carry beyond the seven below are skipped rather than failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tips implements Parcelable, GoazCleaning {

    @JsonProperty("must")
    private ArrayList<Tip> imprescindibles;
    @JsonProperty("advice")
    private ArrayList<Tip> consejos;
    @JsonProperty("informative")
    private ArrayList<Tip> datosInformativos;
    @JsonProperty("personal")
    private ArrayList<Tip> comentarios;
    @JsonProperty("price")
    private ArrayList<Tip> precios;
    /**
     * Unlike the rest this list holds TipDuracion, which getTodos can merge into a List<Tip>, so
     * TipDuracion is a subtype of Tip.
     */
    @JsonProperty("duration")
    private ArrayList<TipDuracion> duracion;
    @JsonProperty("phone")
    private ArrayList<Tip> telefono;

    /**
     * Creates the list on first use, then replaces an element that equals the argument in place,
     * keeping its position, or appends it otherwise; for [a, b] and a new c equal to a the list
     * becomes [c, b], so no category ever gains a duplicate through this path.
     */
    public void addConsejo(Tip consejo) {
        if (consejos == null)
            consejos = new ArrayList<>();

        if (consejos.contains(consejo))
            consejos.set(consejos.indexOf(consejo), consejo);
        else
            consejos.add(consejo);
    }

    /**
     * Same create, replace-or-append rule as addConsejo, applied to the informative list.
     */
    public void addDatoInformativo(Tip dato) {
        if (datosInformativos == null)
            datosInformativos = new ArrayList<>();

        if (datosInformativos.contains(dato))
            datosInformativos.set(datosInformativos.indexOf(dato), dato);
        else
            datosInformativos.add(dato);
    }

    public void addComentario(Tip comentario) {
        if (comentarios == null)
            comentarios = new ArrayList<>();

        if (comentarios.contains(comentario))
            comentarios.set(comentarios.indexOf(comentario), comentario);
        else
            comentarios.add(comentario);
    }

    /**
     * Package-private, unlike the other add methods; follows the same replace-or-append rule on
     * the duration list.
     */
    void addDuracion(TipDuracion duracion){
        if(this.duracion==null)
            this.duracion=new ArrayList<>();

        if(this.duracion.contains(duracion))
            this.duracion.set(this.duracion.indexOf(duracion),duracion);
        else
            this.duracion.add(duracion);
    }

    public void addPrecio(Tip precio) {
        if (precios == null)
            precios = new ArrayList<>();

        if (precios.contains(precio))
            precios.set(precios.indexOf(precio), precio);
        else
            precios.add(precio);
    }

    public void addTelefono(Tip tel){
        if(telefono==null)
            telefono=new ArrayList<>();

        if(telefono.contains(tel))
            telefono.set(telefono.indexOf(tel),tel);
        else
            telefono.add(tel);
    }

    public void addImprescindible(Tip imprescindible) {
        if (imprescindibles == null)
            imprescindibles = new ArrayList<>();

        if (imprescindibles.contains(imprescindible))
            imprescindibles.set(imprescindibles.indexOf(imprescindible), imprescindible);
        else
            imprescindibles.add(imprescindible);
    }



    /**
     * Each of the seven fields is handed to CollectionsUtils.clean, including those that are still
     * null.
     */
    @Override
    public void destroy() {
        CollectionsUtils.clean(imprescindibles);
        CollectionsUtils.clean(consejos);
        CollectionsUtils.clean(datosInformativos);
        CollectionsUtils.clean(comentarios);
        CollectionsUtils.clean(precios);
        CollectionsUtils.clean(duracion);
        CollectionsUtils.clean(telefono);

    }

    public ArrayList<Tip> getConsejos() {
        return consejos;
    }

    /**
     * Answers with the JSON key of the first non-empty category holding an equal tip, checked as
     * must, personal, advice, informative, price, duration, phone; a tip present in two lists
     * reports only the earlier one, and one found nowhere yields null.
     */
    @Nullable
    public String getTipo(Tip tip){
        if(tieneImprescindibles()&&imprescindibles.contains(tip))
            return "must";
        else if(tieneComentarios()&&comentarios.contains(tip))
            return "personal";
        else if(tieneConsejos()&&consejos.contains(tip))
            return "advice";
        else if(tieneDatosInformativos()&&datosInformativos.contains(tip))
            return "informative";
        else if(tienePrecio()&&precios.contains(tip))
            return "price";
        else if(tieneDuracion()&&duracion.contains(tip))
            return "duration";
        else if(tieneTelefono()&&telefono.contains(tip))
            return "phone";
        else
            return null;

    }

    public ArrayList<Tip> getTelefono(){
        return telefono;
    }

    public void setTelefono(ArrayList<Tip> telefono){
        this.telefono=telefono;
    }

    /**
     * Zero stands for both a null and an empty list, so callers cannot tell the two apart.
     */
    public int getNumeroComentarios() {
        return comentarios != null ? comentarios.size() : 0;
    }

    public int getNumeroDatosInformativos() {
        return datosInformativos != null ? datosInformativos.size() : 0;
    }

    public int getNumeroConsejos() {
        return consejos != null ? consejos.size() : 0;
    }

    public int getNumeroPrecios() {
        return precios != null ? precios.size() : 0;
    }

    public int getNumeroDuracion() {
        return duracion != null ? duracion.size() : 0;
    }

    /**
     * Builds a fresh list each call in the same category order as getTipo; a tip held by two
     * categories appears twice, while the tips themselves are shared with the category lists.
     */
    public ArrayList<Tip> getTodos() {
        ArrayList<Tip> todos = new ArrayList<>();
        if (tieneImprescindibles()) todos.addAll(imprescindibles);
        if (tieneComentarios()) todos.addAll(comentarios);
        if (tieneDatosInformativos()) todos.addAll(datosInformativos);
        if (tieneConsejos()) todos.addAll(consejos);
        if (tienePrecio()) todos.addAll(precios);
        if (tieneDuracion()) todos.addAll(duracion);
        if (tieneTelefono()) todos.addAll(telefono);
        return todos;
    }

    /**
     * Equals getTodos().size() without allocating the combined list, duplicates across categories
     * counted each time.
     */
    public int getTotalSize(){
        int size=0;

        if (tieneImprescindibles()) size+=imprescindibles.size();
        if (tieneComentarios()) size+=comentarios.size();
        if (tieneDatosInformativos()) size+=datosInformativos.size();
        if (tieneConsejos()) size+=consejos.size();
        if (tienePrecio()) size+=precios.size();
        if (tieneDuracion()) size+=duracion.size();
        if (tieneTelefono()) size+=telefono.size();

        return size;
    }

    /**
     * The list is dereferenced without a null check, so it must already exist; only the first
     * equal element is removed.
     */
    public void removeComentario(Tip comentario) {
        if (comentarios.contains(comentario))
            comentarios.remove(comentario);
    }

    public void removeConsejo(Tip consejo) {
        if (consejos.contains(consejo))
            consejos.remove(consejo);
    }

    public void removeDatoInformativo(Tip dato) {
        if(datosInformativos.contains(dato))
            datosInformativos.remove(dato);
    }

    public void removePrecio(Tip precio) {
        if (precios.contains(precio))
            precios.remove(precio);
    }

    /**
     * Takes a plain Tip although the list holds TipDuracion; removal goes through equals, so any
     * equal object matches. Like the other removes it needs the list to exist.
     */
    public void removeDuracion(Tip duracion) {
        if (this.duracion.contains(duracion))
            this.duracion.remove(duracion);
    }

    public void removeTelefono(Tip telefono){
        if(this.telefono.contains(telefono))
            this.telefono.remove(telefono);
    }

    public void removeImprescindible(Tip imprescindible) {
        if (imprescindibles.contains(imprescindible))
            imprescindibles.remove(imprescindible);
    }


    public ArrayList<Tip> getImprescindibles() {
        return imprescindibles;
    }

    public void setImprescindibles(ArrayList<Tip> imprescindibles) {
        this.imprescindibles = imprescindibles;
    }

    public void setConsejos(ArrayList<Tip> consejos) {
        this.consejos = consejos;
    }

    public ArrayList<Tip> getDatosInformativos() {
        return datosInformativos;
    }

    public ArrayList<TipDuracion> getDuracion(){
        return duracion;
    }

    public void setDuracion(ArrayList<TipDuracion> duracion){
        this.duracion=duracion;
    }

    public void setDatosInformativos(ArrayList<Tip> datosInformativos) {
        this.datosInformativos = datosInformativos;
    }

    public ArrayList<Tip> getComentarios() {
        return comentarios;
    }

    public void setComentarios(ArrayList<Tip> comentarios) {
        this.comentarios = comentarios;
    }

    public ArrayList<Tip> getPrecios() {
        return precios;
    }

    public void setPrecios(ArrayList<Tip> precios) {
        this.precios = precios;
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public boolean tienePrecio() {
        return precios != null && precios.size() > 0;
    }

    public boolean tieneDuracion(){
        return duracion!=null&&duracion.size()>0;
    }

    /**
     * The only private tiene check; outside code learns about phone tips through tieneTips or
     * getTelefono.
     */
    private boolean tieneTelefono(){return telefono!=null&&telefono.size()>0;}

    public boolean tieneDatosInformativos() {
        return datosInformativos != null && datosInformativos.size() > 0;
    }

    public boolean tieneImprescindibles() {
        return imprescindibles != null && imprescindibles.size() > 0;
    }

    public boolean tieneComentarios() {
        return comentarios != null && comentarios.size() > 0;
    }

    public boolean tieneConsejos() {
        return consejos != null && consejos.size() > 0;
    }

    /**
     * True as soon as any of the seven lists is non-empty.
     */
    public boolean tieneTips() {
        return tieneImprescindibles() || tieneConsejos() || tieneDatosInformativos() || tieneComentarios() || tienePrecio()||tieneDuracion()
                ||tieneTelefono();
    }

    /**
     * Leaves all seven lists null until JSON, a setter or an add method fills them.
     */
    public Tips() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven lists in field order; the Parcel constructor must read them in exactly this
     * order or lists land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.imprescindibles);
        dest.writeTypedList(this.consejos);
        dest.writeTypedList(this.datosInformativos);
        dest.writeTypedList(this.comentarios);
        dest.writeTypedList(this.precios);
        dest.writeTypedList(this.duracion);
        dest.writeTypedList(this.telefono);
    }

    /**
     * Reads back in writeToParcel's order; the duration list uses TipDuracion.CREATOR so its
     * elements come back as that subtype.
     */
    protected Tips(Parcel in) {
        this.imprescindibles = in.createTypedArrayList(Tip.CREATOR);
        this.consejos = in.createTypedArrayList(Tip.CREATOR);
        this.datosInformativos = in.createTypedArrayList(Tip.CREATOR);
        this.comentarios = in.createTypedArrayList(Tip.CREATOR);
        this.precios = in.createTypedArrayList(Tip.CREATOR);
        this.duracion = in.createTypedArrayList(TipDuracion.CREATOR);
        this.telefono=in.createTypedArrayList(Tip.CREATOR);
    }

    /**
     * Android calls this when rebuilding Tips from a Parcel, so it must stay public static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<Tips> CREATOR = new Parcelable.Creator<Tips>() {
        @Override
        public Tips createFromParcel(Parcel source) {
            return new Tips(source);
        }

        @Override
        public Tips[] newArray(int size) {
            return new Tips[size];
        }
    };
}
