/*
 * Lets a component register with and unregister from a bus, and registration is off by default.
 */
package com.valbevan.valbevan.listeners;

public interface BusInterface {

    void registerBus();

    void unregisterBus();

    boolean isBusRegistered();

    default boolean shouldRegisterBus() {
        return false;
    }
}
