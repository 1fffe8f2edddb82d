/*
 * A GoazEvent with no data of its own; only its type carries meaning.
 */
package com.valbevan.valbevan.bus.perfil;

import com.valbevan.valbevan.bus.GoazEvent;

public class ProfileLoadedEvent extends GoazEvent {}
