/*
 * Carries the outcome of a promotional-code request as Jackson maps it from the partner, codeType,
 * redeemedCount and redeemsLeft keys, ignoring any other keys. Besides plain accessors it offers
 * two derived checks.
 */
package com.valbevan.valbevan.ws.responses.goaz.promociones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CodigoPromocionalResult {

    @JsonProperty("partner")
    private Patrocinador partner;

    @JsonProperty("codeType")
    private String tipoCodigo;

    @JsonProperty("redeemedCount")
    private int canjes;

    @JsonProperty("redeemsLeft")
    private int canjesRestantes;

    public int getCanjesRestantes() {
        return canjesRestantes;
    }

    public void setCanjesRestantes(int canjesRestantes) {
        this.canjesRestantes = canjesRestantes;
    }

    public int getCanjes() {
        return canjes;
    }

    /**
     * Compares against closed ignoring case, so CLOSED or Closed also match. Calling
     * equalsIgnoreCase on the literal makes a null tipoCodigo give false instead of throwing.
     */
    public boolean isCodigoCerrado() {
        return "closed".equalsIgnoreCase(tipoCodigo);
    }

    public void setCanjes(int canjes) {
        this.canjes = canjes;
    }

    public String getTipoCodigo() {
        return tipoCodigo;
    }

    public void setTipoCodigo(String tipoCodigo) {
        this.tipoCodigo = tipoCodigo;
    }

    public Patrocinador getPartner() {
        return partner;
    }

    public void setPartner(Patrocinador partner) {
        this.partner = partner;
    }

    /**
     * False when the response had no partner object.
     */
    public boolean tienePartner() {
        return partner != null;
    }
}
