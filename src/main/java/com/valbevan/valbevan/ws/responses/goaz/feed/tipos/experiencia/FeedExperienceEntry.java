/*
 * Experience activity built for both the "experience.entry" and "experience.new_entry" type names.
 * It adds the JSON "entry" property as an EntradaFeed, whereas the photos activity reads its entry
 * as Entrada.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.feed.EntradaFeed;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadExperiencia;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedExperienceEntry extends ActividadExperiencia {

    private EntradaFeed entry;

    public EntradaFeed getEntry() {
        return entry;
    }

    public void setEntry(EntradaFeed entry) {
        this.entry = entry;
    }
}
