/*
 * Guide saved item that also holds an EntradaFeed; it keeps the isGuide and getGuide answers of
 * GuardadoGuia.
 */
package com.valbevan.valbevan.ws.responses.goaz.guardados;

import com.valbevan.valbevan.ws.responses.goaz.feed.EntradaFeed;

public class GuardadoGuiaMapa extends GuardadoGuia {

    private EntradaFeed entry;

    public EntradaFeed getEntry() {

        return entry;

    }

    public void setEntry(EntradaFeed entry) {

        this.entry = entry;

    }

}
