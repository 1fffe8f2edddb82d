/*
 * Switches a screen between loading, content and placeholder states, and the placeholder accepts
 * optional reload click handlers.
 */
package com.valbevan.valbevan.listeners;

import android.view.View;

public interface GoazLoadingInterface {
    int NO_PLACEHOLDER = 0;

    void mostrarCargando();

    void mostrarContenido();

    void mostrarPlaceholder(View.OnClickListener... accionesRecargar);
}
