/*
 * Builds the filter screen for a business list, picking the lodging or restaurant variant from an
 * integer type and sharing one layout, toolbar and pair of buttons. Subclasses fill and wire the
 * chips and decide what to send back. The result goes to the parent fragment's onActivityResult,
 * not to a target fragment, and every button press then closes the screen with a back press.
 * Pressing clear always sends result code 1. Pressing apply either calls returnFilters when
 * mIsModified is set, or sends result code 0.
 */
package com.valbevan.valbevan.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.business.filtro.AlojamientosFiltroFragment;
import com.valbevan.valbevan.ui.business.filtro.RestaurantesFiltroFragment;
import com.valbevan.valbevan.ui.goaz.GoazFragment;
import com.valbevan.valbevan.utils.ToolbarConfig;
import com.valbevan.valbevan.widgets.GoazFrameLayout;
import com.valbevan.valbevan.utils.commons.RequestCode;

public abstract class BusinessFiltroFragment extends GoazFragment {
    /**
     * Read only by onAplicarClick, where true hands the result to returnFilters and false sends a
     * plain code 0. Nothing in this class sets it.
     */
    protected boolean mIsModified;

    protected static BusinessFiltroFragment newInstance(@NonNull Fragment fragment, int tipo) {
        BusinessFiltroFragment businessFiltroFragment;
        // Type 1 gives the lodging filter; any other value, including 0 or negatives, gives the
        // restaurant filter.
        if (tipo == 1) {
            businessFiltroFragment = new AlojamientosFiltroFragment();
        } else {
            businessFiltroFragment = new RestaurantesFiltroFragment();
        }
        // The target fragment is null, so only the request code is kept; getTargetRequestCode then
        // returns FILTROS in the click handlers.
        businessFiltroFragment.setTargetFragment(null, RequestCode.General.FILTROS);
        Bundle args = new Bundle();
        args.putInt("extra_tipo", tipo);
        businessFiltroFragment.setArguments(args);
        return businessFiltroFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_business_filtro;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The restaurant variant switches the shared frame to its second child; the lodging
        // variant keeps the layout's default child.
        if (this instanceof RestaurantesFiltroFragment) {
            GoazFrameLayout flFiltros = view.findViewById(R.id.fl_filtros);
            flFiltros.setDisplayedChild(1);
        }

        return view;
    }

    @Override
    protected boolean setDefaultWindowBackground() {
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        ToolbarConfig.newBuilder(toolbar)
                .close()
                .setTitulo(R.string.toolbar_title_filtros)
                .build();
    }

    @Override
    public void setupListeners(View view) {
        super.setupListeners(view);

        setOnClickListener(view, R.id.btn_borrar, view1 -> onBorrarClick(view1));
        setOnClickListener(view, R.id.btn_aplicar, view1 -> onAplicarClick(view1));

        // Chip setup runs after the clear and apply buttons are wired, on the same inflated view.
        setupChips(view);
    }

    protected abstract void setupChips(View view);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fillChips runs after the base onViewCreated, so the views found during setup already
        // exist when chips are filled.
        fillChips();
    }

    protected abstract void fillChips();

    private void onBorrarClick(View view) {
        // Result code 1 means reset. BusinessListFragment binds FILTROS with code 1 to
        // onFiltroResetResult, which empties its filter list and reloads.
        getParentFragment().onActivityResult(getTargetRequestCode(), 1, new Intent());

        // The back press closes this screen only after the parent has received the result.
        getActivity().onBackPressed();
    }

    private void onAplicarClick(View view) {
        if (mIsModified) {
            returnFilters();
        } else {
            // Code 0 tells the parent that nothing changed.
            getParentFragment().onActivityResult(getTargetRequestCode(), 0, new Intent());
        }

        getActivity().onBackPressed();
    }

    protected abstract void returnFilters();
}
