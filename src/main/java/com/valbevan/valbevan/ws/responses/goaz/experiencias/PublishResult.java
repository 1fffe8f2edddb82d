/*
 * Carries the JSON reply to a publish request: whether the item was published, whether contests
 * are active, and the Concurso list under "contests". Unknown keys are ignored. concursos stays
 * null when the reply has no "contests" key.
 */
package com.valbevan.valbevan.ws.responses.goaz.experiencias;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.home.Concurso;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishResult {
    @JsonProperty("published")
    private boolean publicada;
    @JsonProperty("activeContests")
    private boolean concursosActivos;
    @JsonProperty("contests")
    private ArrayList<Concurso> concursos;

    public PublishResult() {
    }

    public boolean isPublicada() {
        return publicada;
    }

    public void setPublicada(boolean publicada) {
        this.publicada = publicada;
    }

    public boolean isConcursosActivos() {
        return concursosActivos;
    }

    public void setConcursosActivos(boolean concursosActivos) {
        this.concursosActivos = concursosActivos;
    }

    public ArrayList<Concurso> getConcursos() {
        return concursos;
    }

    public void setConcursos(ArrayList<Concurso> concursos) {
        this.concursos = concursos;
    }
}
