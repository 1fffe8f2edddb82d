/*
 * Factory that hands ViewModelProvider a GuiaViewModel preloaded with the Experiencia given at
 * construction.
 */
package com.valbevan.valbevan.model.experiencias;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;

public class GuiaViewModelFactory implements ViewModelProvider.Factory {

    private Experiencia experiencia;

    public GuiaViewModelFactory(Experiencia experiencia){
        this.experiencia = experiencia;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // modelClass is ignored and a GuiaViewModel is always built, so the cast to T holds only
        // when GuiaViewModel is the class requested.
        return (T) new GuiaViewModel(experiencia);
    }
}
