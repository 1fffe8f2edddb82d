package com.valbevan.valbevan.bus.general;

import com.valbevan.valbevan.bus.GoazEvent;

/**
 * Evento para notificar que se realizó el inicio de una sesión
 */
public class LoginEvent extends GoazEvent {}
