/*
 * Home page data from JSON, made of the type, experiences, postals and banners lists. getItem lays
 * these out over fixed positions: two postals, then a guide, then more postals, then a banner. The
 * tiene* methods guard against null or empty lists, while getTotal does not check for null.
 */
package com.valbevan.valbevan.ws.responses.goaz.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.ItemPagina;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

import java.util.ArrayList;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Home extends ItemPagina {

    @JsonProperty("type")
    private String tipo;

    @JsonProperty("experiences")
    private ArrayList<ExperienciaFeed> experiencias;

    @JsonProperty("postals")
    private ArrayList<Postal> postales;

    private ArrayList<Banner> banners;

    public Home(){

    }

    /**
     * Adds the sizes of the three lists; all three must be set, because a null list throws
     * NullPointerException.
     */
    public int getTotal() {

        int total = 0;

        total += experiencias.size();

        total += postales.size();

        total += banners.size();

        return total;

    }

    /**
     * Resolves a slot index to a postal, the first experience, the first banner or null.
     */
    public Object getItem(int pos) {

        // Slots 0 and 1 take postales[0] and postales[1] when those exist.
        if (pos < 2 && tienePostales() && pos < postales.size()){

            return postales.get(pos);

        }

        // Slot 2 is the first experience. Without guides, slot 2 fails this check and the next one
        // (pos > 2), so it falls through to the banner.
        if (pos == 2 && tieneGuias()){

            return experiencias.get(0);

        }

        // Slots 3 to 6 continue the postal list. With a guide the index shifts back by one, so
        // slot 3 maps to postales[2]; without a guide, slot 3 maps to postales[3]. If the index
        // runs past the list (with guides and 5 postals, slot 6 needs postales[5]), the slot falls
        // through to the banner.
        if (pos > 2 && pos < 7 && tienePostales() && (tieneGuias() ? pos - 1 : pos) < postales.size()){

            return postales.get(tieneGuias() ? pos - 1 : pos);

        }

        // Any slot not filled above, including 7 and higher, gets the first banner, or null when
        // there are none.
        if (tieneBanners()){

            return banners.get(0);

        }

        return null;

    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public ArrayList<ExperienciaFeed> getExperiencias() {
        return experiencias;
    }

    public void setExperiencias(ArrayList<ExperienciaFeed> experiencias) {

        this.experiencias = experiencias;

    }

    public ArrayList<Postal> getPostales() {

        return postales;

    }

    public void setPostales(ArrayList<Postal> postales) {

        this.postales = postales;

    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    /**
     * Null-safe: a list that was never set or is empty both count as having no postals.
     */
    public boolean tienePostales() {

        return postales != null && postales.size() > 0;

    }

    public boolean tieneGuias() {

        return experiencias != null && experiencias.size() > 0;

    }

    public boolean tieneBanners() {

        return banners != null && banners.size() > 0;

    }

    /**
     * Compares only the four fields declared here; state inherited from ItemPagina is not part of
     * equality or hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Home home = (Home) o;
        return Objects.equals(tipo, home.tipo) &&
                Objects.equals(experiencias, home.experiencias) &&
                Objects.equals(postales, home.postales) &&
                Objects.equals(banners, home.banners);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tipo, experiencias, postales, banners);
    }

}
