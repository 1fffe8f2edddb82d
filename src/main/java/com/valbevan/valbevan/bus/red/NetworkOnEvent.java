package com.valbevan.valbevan.bus.red;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * La conexión de red vuelve a estar disponible.
 */
public class NetworkOnEvent extends GoazEvent {
}
