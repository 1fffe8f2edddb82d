/*
 * Feeds a five-page pager, and every page receives the same fixed Region built here from a
 * bounding box. getItem creates a new fragment for each position. The other methods reach the
 * fragments the parent adapter keeps in mFragments and cast them to TabFragment to forward tab
 * selection and back-stack clearing. The first-launch flag given at construction is passed
 * unchanged on every tab selection.
 */
package com.valbevan.valbevan.adapters.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valbevan.valbevan.adapters.goaz.GoazPageImplAdapter;
import com.valbevan.valbevan.ui.business.lista.AlojamientosListFragment;
import com.valbevan.valbevan.ui.business.lista.RestaurantesListFragment;
import com.valbevan.valbevan.ui.explorador.experiencias.GuiasRegionFragment;
import com.valbevan.valbevan.ui.explorador.lugares.ExploradorMapaFragment;
import com.valbevan.valbevan.ui.goaz.TabFragment;
import com.valbevan.valbevan.ui.viajes.tours.ToursFeedFragment;
import com.valbevan.valbevan.utils.RegionUtils;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Region;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import timber.log.Timber;

public class MainAdapter extends GoazPageImplAdapter {

	private final Region mRegion ;

	private final boolean mIsPrimeraVez;

	public MainAdapter(FragmentManager fm, boolean isPrimeraVez) {
		// The page count of 5 matches the cases in getItem, and any position outside 0 to 4 gets
		// null there.
		super(fm, 5);

		mIsPrimeraVez = isPrimeraVez;

		// The bounds are the smallest box containing both points: latitude from about 39.81 to
		// 40.09 and longitude from about 3.79 to 4.33.
		mRegion = RegionUtils.build("Menorca", "",
				LatLngBounds.builder()
				.include(new LatLng(40.08944779999999, 4.3277847))
				.include(new LatLng(39.8089628, 3.7907857))
				.build()
		);
	}

	@Override
	public Fragment getItem(int position) {
		Timber.i("getItem %s", position);
		switch (position) {
			case 0: return GuiasRegionFragment.newInstance(mRegion);
			case 1: return ExploradorMapaFragment.newInstance(mRegion);
			case 2: return RestaurantesListFragment.newInstance(mRegion);
			case 3: return AlojamientosListFragment.newInstance(mRegion);
			case 4: return ToursFeedFragment.newInstance(mRegion);
			default: return null;
		}
	}

	/**
	 * Throws if the page stored at that position is not a TabFragment. onTabSelected and
	 * onTabUnselected catch and print such errors.
	 */
	public TabFragment getGoazTabFragment(int position){
		return ((TabFragment)mFragments.get(position));
	}

	public void clearBackStacks(){
		try {
			// Pages that are not TabFragment instances are skipped, so one page of another type
			// does not stop the loop.
			for (Fragment f : mFragments)
				if (f instanceof TabFragment) {
					((TabFragment)f).clear();
				}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void clearBackStack(int position){
		try {
			((TabFragment)mFragments.get(position)).clear();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public FragmentManager getChildFragmentManager(int position){
		// Delegates the lookup to the parent's getGoazFragment, so a missing page fails there.
		return getGoazFragment(position).getChildFragmentManager();
	}

	public void onTabSelected(int position, boolean isRegionFiltrada){
		try {
			// Every selection reports the same first-launch flag, since mIsPrimeraVez is final and
			// set only in the constructor.
			getGoazTabFragment(position).onTabSelected(isRegionFiltrada, mIsPrimeraVez);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onTabUnselected(int position){
		try {
			getGoazTabFragment(position).onTabUnselected();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public boolean isPrimeraVez() {
		return mIsPrimeraVez;
	}

}
