/*
 * Keeps a Paginable of T in a ViewModel so the paged data survives configuration changes.
 */
package com.valbevan.valbevan.model.novedades;

import android.arch.lifecycle.ViewModel;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;

public class PaginableViewModel<T> extends ViewModel {

    public Paginable<T> paginable;

    /**
     * With this constructor, paginable stays null.
     */
    public PaginableViewModel(){

    }

    public PaginableViewModel(Paginable<T> paginable){
        this.paginable = paginable;
    }

}
