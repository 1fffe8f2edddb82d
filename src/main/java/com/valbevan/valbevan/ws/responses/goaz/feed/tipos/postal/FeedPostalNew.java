/*
 * Adds nothing to ActividadPostal and serves only as a distinct type; unknown JSON properties are
 * ignored.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos.postal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.ActividadPostal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedPostalNew extends ActividadPostal {


}
