package com.valbevan.valbevan.ws.responses.goaz.guardados;

/**
 * One level of the region path of a saved place (Regiones), e.g. a country or a town: the same
 * region the guides carry, read from the same JSON.
 */
public class Region extends com.valbevan.valbevan.ws.responses.goaz.experiencias.Region {
}
