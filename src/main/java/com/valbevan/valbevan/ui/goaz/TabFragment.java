/*
 * Contract for a tab that owns its own fragment back stack. onTabSelected(boolean, boolean) routes
 * a tab tap to clear, onTabReselected, mostrarTutorial or the no-argument onTabSelected.
 */
package com.valbevan.valbevan.ui.goaz;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

public interface TabFragment {

	@NonNull
	FragmentManager getTabFragmentManager();

	void mostrarTutorial();

	default void addOnBackStatesChangeListener(FragmentManager.OnBackStackChangedListener listener){
		getTabFragmentManager().addOnBackStackChangedListener(listener);
	}

	/**
	 * Tapping the active tab first pops its stack, and onTabReselected runs only when there was
	 * nothing to pop. Tapping another tab shows the tutorial on its first selection and then calls
	 * onTabSelected().
	 */
	default void onTabSelected(boolean tapActivo, boolean esPrimeraVezSeleccionado){
		if (tapActivo){
			if (!clear()){
				onTabReselected();
			}
		} else {
			if (esPrimeraVezSeleccionado){
				mostrarTutorial();
			}
			onTabSelected();
		}
	}

	default void onTabSelected(){

	}

	default void onTabUnselected(){

	}

	default boolean clear(){
		try {
			FragmentManager fm = getTabFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				// A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued,
				// so true means a pop was requested.
				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				return true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	void onTabReselected();
}
