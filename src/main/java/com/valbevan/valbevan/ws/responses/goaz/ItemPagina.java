package com.valbevan.valbevan.ws.responses.goaz;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An item of a {@link Paginable} that remembers the page it came in.
 */
public abstract class ItemPagina {

    @JsonIgnore
    private int pagina;

    @JsonIgnore
    public void setPagina(int pagina) {
        this.pagina = pagina;
    }
}
