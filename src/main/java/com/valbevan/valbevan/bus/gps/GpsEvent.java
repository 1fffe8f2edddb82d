/*
 * Carries whether GPS is on; it is a plain class, not a GoazEvent.
 */
package com.valbevan.valbevan.bus.gps;

public class GpsEvent {

    private boolean encendido;

    public GpsEvent(boolean encendido) {
        this.encendido = encendido;
    }

    public boolean isEncendido() {
        return encendido;
    }
}
