/*
 * Pages through a list of photos, making a FotoFragment for each position and giving it the
 * listener passed at construction.
 */
package com.valbevan.valbevan.adapters.fotos.galerias;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valbevan.valbevan.adapters.goaz.GoazPageImplAdapter;
import com.valbevan.valbevan.listeners.FotosListener;
import com.valbevan.valbevan.ui.fotos.galeria.FotoFragment;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import java.util.ArrayList;

public class FotosGaleriaAdapter extends GoazPageImplAdapter {

    private final ArrayList<Foto> mFotos;
    private final FotosListener listener;

    public FotosGaleriaAdapter(FragmentManager fragmentManager, @Nullable ArrayList<Foto> fotos, FotosListener fotosListener) {
        // The page count handed to the base adapter is the list's size at construction, or 0 when
        // the list is null.
        super(fragmentManager, fotos !=null ? fotos.size(): 0);
        mFotos = fotos;
        listener = fotosListener;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment holding the photo at that position.
        FotoFragment fotoFragment = FotoFragment.newInstance(mFotos.get(position));
        fotoFragment.setListener(listener);
        return fotoFragment;
    }

    public Foto getFoto(int position) {
        return mFotos.get(position);
    }
}
