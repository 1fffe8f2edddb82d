/*
 * A GoazEvent with no fields of its own; only its type carries meaning.
 */
package com.valbevan.valbevan.bus.general;

import com.valbevan.valbevan.bus.GoazEvent;

public class PushInAppEvento extends GoazEvent {}
