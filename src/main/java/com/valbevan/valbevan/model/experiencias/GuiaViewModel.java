/*
 * Keeps one Experiencia in a ViewModel so it outlives configuration changes; GuiaViewModelFactory
 * supplies it through the one-argument constructor.
 */
package com.valbevan.valbevan.model.experiencias;

import android.arch.lifecycle.ViewModel;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public class GuiaViewModel extends ViewModel {

    public Experiencia item;

    /**
     * With this constructor, item stays null until setItem is called.
     */
    public GuiaViewModel(){

    }


    public GuiaViewModel(Experiencia item) {
        this.item = item;
    }

    public Experiencia getItem() {
        return item;
    }

    public void setItem(Experiencia item) {
        this.item = item;
    }
}
