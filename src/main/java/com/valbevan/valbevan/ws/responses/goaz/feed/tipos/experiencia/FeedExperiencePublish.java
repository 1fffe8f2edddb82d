/*
 * Experience activity for the "experience.publish" type name, holding only the inherited
 * experience and shared fields.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadExperiencia;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedExperiencePublish extends ActividadExperiencia {
}
