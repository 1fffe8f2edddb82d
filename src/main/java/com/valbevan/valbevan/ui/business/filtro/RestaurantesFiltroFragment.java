/*
 * Lets the user pick restaurant price filters and a delivery option with chips, filling the hooks
 * that BusinessFiltroFragment declares. newInstance stores any preselected prices and delivery
 * flag in the arguments, and onCreate reads them into mPrecioFiltros and mHasDelivery. fillChips
 * checks the matching chips, setupChips keeps the price set and the "any price" chip in step and
 * sets mIsModified on every change, and returnFilters sends prices and a delivery boolean to the
 * parent fragment.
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

public class RestaurantesFiltroFragment extends BusinessFiltroFragment {

    private LinkedHashSet<Filtro> mPrecioFiltros;
    /**
     * Null means no delivery preference was passed in, and fillChips then leaves the delivery
     * group as the layout defines it.
     */
    private Boolean mHasDelivery;
    private ChipGroup mPriceChips, mDeliveryChips;
    private Chip mAnyPriceChip;

    public static BusinessFiltroFragment newInstance(Fragment target,
                                                     @Nullable LinkedHashSet<Filtro> filtrosSeleccionados,
                                                     Boolean hasDelivery) {

        // Empty or null price sets are not stored, and the delivery flag is stored only when
        // non-null, so onCreate's containsKey checks tell passed values from absent ones.
        BusinessFiltroFragment fragment = BusinessFiltroFragment.newInstance(target, 2);

        if (filtrosSeleccionados != null && filtrosSeleccionados.size() > 0)
            fragment.getArguments().putSerializable("extra_filtros", filtrosSeleccionados);

        if (hasDelivery != null)
            fragment.getArguments().putBoolean("extra_restaurante_delivery", hasDelivery);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mPrecioFiltros = new LinkedHashSet<>();

        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("extra_filtros"))
                this.mPrecioFiltros.addAll((Collection<Filtro>)
                        args.getSerializable("extra_filtros"));

            // The containsKey check matters because getBoolean would return false for a missing
            // key and turn "no preference" into "no delivery".
            if (args.containsKey("extra_restaurante_delivery"))
                this.mHasDelivery = args.getBoolean("extra_restaurante_delivery");
        }
    }

    @Override
    protected void setupChips(View view) {

        // Setup precios de restaurantes (opciones: cualquiera, lista)

        mAnyPriceChip = view.findViewById(R.id.cp_cualquier_precio_restaurante);

        // Checking "any price" clears the price chip group; unlike the accommodation screen,
        // mPrecioFiltros is not emptied directly here.
        mAnyPriceChip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    mPriceChips.clearCheck();

                mIsModified = true;
            }
        });

        mPriceChips = view.findViewById(R.id.cg_precios_restaurantes);

        // Chip tags must be numeric strings; they serve as filter ids here and as lookup keys in
        // fillChips.
        for (int i = 0; i < mPriceChips.getChildCount(); i++)
            ((Chip)mPriceChips.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    int idFiltro = Integer.parseInt(buttonView.getTag().toString());

                    Filtro filtro = new Filtro(idFiltro, buttonView.getText().toString());

                    if (isChecked)
                        mPrecioFiltros.add(filtro);
                    else
                        mPrecioFiltros.remove(filtro);

                    boolean anyChecked = false;

                    for (int i = 0; i < mPriceChips.getChildCount(); i++)
                        if (((Chip) mPriceChips.getChildAt(i)).isChecked())
                            anyChecked = true;

                    // Example: with two price chips checked, unchecking one leaves anyChecked true
                    // and "any" stays off; unchecking the second checks "any" and disables it.
                    mAnyPriceChip.setChecked(!anyChecked);
                    mAnyPriceChip.setEnabled(anyChecked);

                    mIsModified = true;
                }
        });

        // El restaurante brinda servicio a domicilio

        mDeliveryChips = view.findViewById(R.id.cg_tipo_servicios);

        // Only flags the change; the chosen delivery chip is read directly from the group in
        // returnFilters.
        mDeliveryChips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int i) {
                mIsModified = true;
            }
        });
    }

    /**
     * Price chips are found by tag as String.valueOf(id), and the delivery group is set only when
     * mHasDelivery is non-null: true checks the home delivery chip and false checks the
     * any-service chip.
     */
    @Override
    protected void fillChips() {

        // Seleccionar el precio del restaurante

        if (!(mPrecioFiltros == null || mPrecioFiltros.size() <= 0))
            for (Filtro precioFiltro : mPrecioFiltros)
                try {
                    ((Chip) mPriceChips
                            .findViewWithTag(String.valueOf(precioFiltro.getId()))).setChecked(true);
                } catch (Exception e) {
                    // A price id with no matching chip throws on the cast or the call; the
                    // exception is printed and the loop continues.
                    e.printStackTrace();
                }

        // El restaurante brinda servicio a domicilio

        if (mHasDelivery != null)
            mDeliveryChips.check(mHasDelivery ? R.id.cp_servicio_domicilio :
                    R.id.cp_cualquier_tipo_servicio);
    }

    @Override
    protected void returnFilters() {
        // The delivery extra is true only when the home delivery chip is checked; the any-service
        // chip or no checked chip both give false, so a null preference comes back as false.
        getParentFragment().onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK,
                new Intent()
                        .putExtra("extra_filtros", mPrecioFiltros)
                        .putExtra("extra_restaurante_delivery",
                                mDeliveryChips.getCheckedChipId() == R.id.cp_servicio_domicilio));
    }
}
