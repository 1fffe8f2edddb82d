/*
 * Holds an Entrada in LiveData so that lifecycle-aware observers receive whatever entry is set.
 */
package com.valbevan.valbevan.model.experiencias;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Entrada;

public class EntradaViewModel extends ViewModel {

    private MutableLiveData<Entrada> mutableLiveData = new MutableLiveData<>();

    public void setEntrada(Entrada entrada){
        // postValue works from any thread; observers get the value later on the main thread, and
        // only the newest of several posts made before then.
        mutableLiveData.postValue(entrada);
    }

    public MutableLiveData<Entrada> getMutableLiveData() {
        return mutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
