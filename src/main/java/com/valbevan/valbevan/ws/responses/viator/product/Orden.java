package com.valbevan.valbevan.ws.responses.viator.product;

import gugo.webservices.R;

/**
 * Each sort option carries the string resource id used to label it, read back through
 * getEtiqueta().
 */
public enum Orden {
    TOP_SELLERS(R.string.tour_orden_mas_vendidos),
    REVIEW_AVG_RATING_D(R.string.tour_orden_mas_valorados),
    REVIEW_AVG_RATING_A(R.string.tour_orden_menos_valorados),
    PRICE_FROM_A(R.string.tour_orden_baratos),
    PRICE_FROM_D(R.string.tour_orden_caros);

    private int etiqueta;

    Orden(int etiqueta) {
        this.etiqueta = etiqueta;
    }

    public int getEtiqueta() {
        return etiqueta;
    }
}
