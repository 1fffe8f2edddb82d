/*
 * Defines string keys, each distinct and starting with extra_, that one component can use to
 * attach a value and another to read it back under the same name. Some values differ from their
 * field names, such as DELIVERY holding extra_restaurante_delivery, so pass the constant rather
 * than retyping the key.
 */
package com.valbevan.valbevan.utils.commons;

public interface Extras {

    String BUSINESS = "extra_business";
    String GOAZ_PLACE = "extra_goaz_place";
    String PLACE = "extra_place";
    String DELIVERY = "extra_restaurante_delivery";
    String FILTROS = "extra_filtros";
    String FILTROS_CATEGORIA = "extra_filtros_categoria";
    String FILTROS_PRECIO = "extra_filtros_precio";

    String REGION = "extra_region";
    String REGION_NAME = "extra_nombre_region";
    String GUIA = "extra_guia";
    String PAGINABLE = "extra_paginable";
    String ORIGEN = "extra_origen";
    String FOTO = "extra_foto";
    String TIPO = "extra_tipo";

    String JUMP_TO = "extra_jump_to";
    String CONFIGURACION_MAPA = "extra_configuracion_mapa";
    String FEEDBACK = "extra_feedback";
    String GRUPO = "extra_grupo";
    String TRANSITION = "extra_transicion";
    String TOOLBAR_TITLE = "extra_toolbar_title";
    String ENTRADA = "extra_entrada";
}
