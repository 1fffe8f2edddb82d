package com.valbevan.valbevan.ws.responses.goaz.guardados;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;

/**
 * Something the user saved. The JSON "type" picks the subclass, which overrides the GoazContent
 * pair for its own kind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        @JsonSubTypes.Type(value = GuardadoGuia.class, name = "experience"),
        @JsonSubTypes.Type(value = GuardadoGuiaMapa.class, name = "entry"),
        @JsonSubTypes.Type(value = GuardadoPostal.class, name = "postal"),
        @JsonSubTypes.Type(value = GuardadoPlace.class, name = "place")})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
public abstract class Guardado implements GoazContent {
}
