package com.valbevan.valbevan.bus.general;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Evento para notificar que se realizó el cierre de una sesión
 */
public class LogoutEvent extends GoazEvent {}
