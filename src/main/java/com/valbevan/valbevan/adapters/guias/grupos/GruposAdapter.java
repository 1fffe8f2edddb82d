/*
 * Supplies one EntradasVisorFragment page per group of the current Experiencia, and each page
 * receives only its index. GruposTabAdapter reads getCount and getGrupo from this class to draw
 * the tabs. actualizarExperiencia swaps the experience and notifies the pager; setExperiencia
 * swaps it without notifying.
 */
package com.valbevan.valbevan.adapters.guias.grupos;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valbevan.valbevan.adapters.goaz.GoazPageImplAdapter;
import com.valbevan.valbevan.ui.guias.visor.EntradasVisorFragment;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Experiencia;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Grupo;

/**
 * Page adapter de los GRUPOS, que se visualizan en cada una de las PESTAÑAS (grupos) del Visor
 * {@link #getCount()} es el numero de PESTAÑAS, como minimo una.
 */
public class GruposAdapter extends GoazPageImplAdapter {
    private Experiencia experiencia;
    private final int tipo;

    public GruposAdapter(FragmentManager fm, Experiencia experiencia) {
        super(fm);
        this.experiencia = experiencia;
        // tipo is always VISOR in this adapter.
        this.tipo = TIPOS.VISOR;
    }

    void actualizarExperiencia(Experiencia experiencia) {
        this.experiencia = experiencia;
        // Together with the inherited getItemPosition, existing GoazFragment pages are kept rather
        // than recreated.
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here. If the group count changes, notifyDataSetChanged must follow
     * before the pager next reads getCount, or ViewPager throws IllegalStateException.
     */
    public void setExperiencia(Experiencia experiencia) {
        this.experiencia = experiencia;
    }

    @Override
    public Fragment getItem(int position) {
        return EntradasVisorFragment.newInstance(position);
    }

    Grupo getGrupo(int index) {
        // With no groups this returns null while getCount still reports one page, so that single
        // page has no group.
        return experiencia.tieneGrupos() ? experiencia.getGrupo(index) : null;
    }

    @Override
    public int getCount() {
        // This overrides the inherited mCount. For example, 0 groups gives 1 page and 3 groups
        // gives 3.
        return Math.max(1, experiencia.getNumeroGrupos());
    }

    public interface TIPOS {
        int EDICION = 0;
        int ORDENACION = 1;
        int VISOR = 2;

    }
}
