/*
 * Factory that gives ViewModelProvider a PaginableViewModel built around the Paginable passed at
 * construction.
 */
package com.valbevan.valbevan.model.novedades;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.valbevan.valbevan.ws.responses.goaz.Paginable;

public class PaginableViewModelFactory<E> implements ViewModelProvider.Factory {

    private Paginable<E> paginable;

    public PaginableViewModelFactory(Paginable<E> paginable) {
        this.paginable = paginable;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so the cast to T holds only when PaginableViewModel is requested;
        // the provider calls this only when its store does not yet hold the model.
        return (T) new PaginableViewModel<>(paginable);
    }



}
