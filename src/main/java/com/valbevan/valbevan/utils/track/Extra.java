/*
 * Pairs a name with a value that can be passed alongside an event string; the region and from
 * factories fix the name to Region or From. The fields have no setters, so a pair stays unchanged
 * after construction.
 */
package com.valbevan.valbevan.utils.track;

public class Extra {

    private String nombre;
    private String valor;

    public Extra(String nombre, String valor) {
        this.nombre = nombre;
        this.valor = valor;
    }

    public static Extra region(String valor) {
        return new Extra("Region", valor);
    }

    public static Extra from(String valor) {
        return new Extra("From", valor);
    }


    public String getNombre() {
        return nombre;
    }

    public String getValor() {
        return valor;
    }

    @Override
    public String toString() {
        return "Extra{" +
                "nombre='" + nombre + '\'' +
                ", valor='" + valor + '\'' +
                '}';
    }
}
