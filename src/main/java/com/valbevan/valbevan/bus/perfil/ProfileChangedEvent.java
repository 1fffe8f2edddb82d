package com.valbevan.valbevan.bus.perfil;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Evento para notificar el cambio de los datos básicos del perfil.
 */
public class ProfileChangedEvent extends GoazEvent {}
