package com.valbevan.valbevan.bus.experiencias.entries;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Este evento se crea cuando se borra una entrada.
 */
public class EntradaBorradaEvent extends GoazEvent {
}
