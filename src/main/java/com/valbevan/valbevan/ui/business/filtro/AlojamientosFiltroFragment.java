/*
 * Lets the user pick accommodation category and price filters with chips, filling the hooks that
 * BusinessFiltroFragment declares. newInstance packs any preselected filter sets into the
 * arguments, and onCreate copies them into two working sets. fillChips checks the matching chips,
 * and setupChips installs listeners that keep those sets in step with the chips and set
 * mIsModified. Each group has an "any" chip that is checked and disabled while none of its chips
 * are checked. returnFilters sends both sets to the parent fragment as a result Intent.
 */
package com.valbevan.valbevan.ui.business.filtro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.chip.Chip;
import android.support.design.chip.ChipGroup;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.model.business.Filtro;
import com.valbevan.valbevan.ui.business.BusinessFiltroFragment;

import java.util.Collection;
import java.util.LinkedHashSet;

public class AlojamientosFiltroFragment extends BusinessFiltroFragment {

    /**
     * Working selections per group, kept in insertion order; chip listeners add and remove entries
     * and returnFilters returns these same sets.
     */
    private LinkedHashSet<Filtro> mCategoriaFiltros, mPrecioFiltros;
    private ChipGroup mAlojamientosCategoriesChips, mAlojamientosPricesChips;
    private Chip mAnyAlojamientoCategoryChip, mAnyAlojamientosPriceChip;

    public static BusinessFiltroFragment newInstance(Fragment target,
                                                     @Nullable LinkedHashSet<Filtro> categoriaFiltrosSeleccionados,
                                                     @Nullable LinkedHashSet<Filtro> precioFiltrosSeleccionados) {

        BusinessFiltroFragment fragment = BusinessFiltroFragment.newInstance(target, 1);

        // Only non-empty sets are stored, so a null or empty set leaves the key absent and
        // onCreate starts that group empty.
        if (categoriaFiltrosSeleccionados != null && categoriaFiltrosSeleccionados.size() > 0)
            fragment.getArguments().putSerializable("extra_filtros_categoria", categoriaFiltrosSeleccionados);

        if (precioFiltrosSeleccionados != null && precioFiltrosSeleccionados.size() > 0)
            fragment.getArguments().putSerializable("extra_filtros_precio", precioFiltrosSeleccionados);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both sets are created before the early return, so the chip listeners and fillChips still
        // have a set to use when no arguments exist.
        this.mCategoriaFiltros = new LinkedHashSet<>();
        this.mPrecioFiltros = new LinkedHashSet<>();

        if (getArguments() == null) return;

        // The unchecked cast relies on newInstance having stored a LinkedHashSet<Filtro> under
        // this key.
        if (getArguments().containsKey("extra_filtros_categoria"))
            this.mCategoriaFiltros.addAll((Collection<Filtro>)
                    getArguments().getSerializable("extra_filtros_categoria"));

        if (getArguments().containsKey("extra_filtros_precio"))
            this.mPrecioFiltros.addAll((Collection<Filtro>)
                    getArguments().getSerializable("extra_filtros_precio"));
    }

    @Override
    protected void setupChips(View view) {

        // Setup categorias (opcion: cualquier)

        mAnyAlojamientoCategoryChip = view.findViewById(R.id.cp_cualquier_categoria);

        // Checking "any" clears every category chip and empties the set, so "any" and specific
        // categories never stay selected together.
        mAnyAlojamientoCategoryChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mAlojamientosCategoriesChips.clearCheck();
                    mCategoriaFiltros.clear();
                }

                mIsModified = true;
            }
        });

        // Setup categorias de alojamiento (opciones: lista)

        mAlojamientosCategoriesChips = view.findViewById(R.id.cg_categorias);

        // Each child of the group must be a Chip whose tag is a numeric string; that tag is the
        // filter id here and the lookup key in fillChips.
        for (int i = 0; i < mAlojamientosCategoriesChips.getChildCount(); i++)
            ((Chip)mAlojamientosCategoriesChips.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // A non-numeric or missing tag makes this throw when the chip is toggled.
                    int idFiltro = Integer.parseInt(buttonView.getTag().toString());

                    // A new Filtro is built on every toggle, so remove below finds the earlier
                    // entry through Filtro's equals and hashCode.
                    Filtro filtro = new Filtro(idFiltro, buttonView.getText().toString());

                    if (isChecked)
                        mCategoriaFiltros.add(filtro);
                    else
                        mCategoriaFiltros.remove(filtro);

                    // The "any" state is recomputed from the views rather than from the set size,
                    // so it matches what the user sees.
                    boolean anyChecked = false;

                    for (int i = 0; i < mAlojamientosCategoriesChips.getChildCount(); i++)
                        if (((Chip) mAlojamientosCategoriesChips.getChildAt(i)).isChecked())
                            anyChecked = true;

                    // Example: checking one category chip gives anyChecked true, so "any" is
                    // unchecked and enabled; unchecking that last chip gives false, so "any" is
                    // checked again and disabled and cannot be unchecked with nothing else
                    // selected.
                    mAnyAlojamientoCategoryChip.setChecked(!anyChecked);
                    mAnyAlojamientoCategoryChip.setEnabled(anyChecked);

                    mIsModified = true;
                }
        });

        // Setup precios de alojamiento (opciones: cualquiera, lista)

        mAnyAlojamientosPriceChip = view.findViewById(R.id.cp_cualquier_precio_hoteles);

        // Same rule as the category "any" chip, applied to the price group and mPrecioFiltros.
        mAnyAlojamientosPriceChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mAlojamientosPricesChips.clearCheck();
                    mPrecioFiltros.clear();
                }

                mIsModified = true;
            }
        });

        mAlojamientosPricesChips = view.findViewById(R.id.cg_precios_hotel);

        // Mirrors the category chip listener: numeric tags as ids, set kept in step, and "any"
        // checked and disabled exactly when no price chip is checked.
        for (int i = 0; i < mAlojamientosPricesChips.getChildCount(); i++)
            ((Chip)mAlojamientosPricesChips.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int idFiltro = Integer.parseInt(buttonView.getTag().toString());

                    Filtro filtro = new Filtro(idFiltro, buttonView.getText().toString());

                    if (isChecked)
                        mPrecioFiltros.add(filtro);
                    else
                        mPrecioFiltros.remove(filtro);

                    boolean anyChecked = false;

                    for (int i = 0; i < mAlojamientosPricesChips.getChildCount(); i++)
                        if (((Chip) mAlojamientosPricesChips.getChildAt(i)).isChecked())
                            anyChecked = true;

                    mAnyAlojamientosPriceChip.setChecked(!anyChecked);
                    mAnyAlojamientosPriceChip.setEnabled(anyChecked);

                    mIsModified = true;
                }
            });
    }

    /**
     * Restores the selection by finding each chip whose tag equals String.valueOf(id); calling
     * setChecked also runs the listeners from setupChips, so this needs the chip views and
     * listeners in place first.
     */
    @Override
    protected void fillChips() {

        // Seleccionar la categoria del alojamiento

        if (!(mCategoriaFiltros == null || mCategoriaFiltros.size() <= 0))
            for (Filtro categoriaFiltro : mCategoriaFiltros)
                try {
                    ((Chip) mAlojamientosCategoriesChips
                            .findViewWithTag(String.valueOf(categoriaFiltro.getId()))).setChecked(true);
                } catch (Exception e) {
                    // A filter with no matching chip gives a null or non-Chip view; the exception
                    // is caught and printed so the remaining filters are still applied.
                    e.printStackTrace();
                }

        // Seleccionar el precio del alojamiento

        if (!(mPrecioFiltros == null || mPrecioFiltros.size() <= 0))
            for (Filtro precioFiltro : mPrecioFiltros)
                try {
                    ((Chip) mAlojamientosPricesChips
                            .findViewWithTag(String.valueOf(precioFiltro.getId()))).setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }

    @Override
    protected void returnFilters() {
        // The result goes straight to the parent fragment's onActivityResult with the target
        // request code, under the same keys onCreate reads, so the caller can pass the sets back
        // to newInstance unchanged.
        getParentFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK,
                new Intent()
                        .putExtra("extra_filtros_categoria", mCategoriaFiltros)
                        .putExtra("extra_filtros_precio", mPrecioFiltros));
    }
}
