/*
 * Keeps a page count for a fragment pager and forwards back presses and refreshes to its pages,
 * casting each entry of the inherited mFragments list to GoazFragment. mCount is set only by the
 * two-argument constructor. With the one-argument constructor it stays 0 unless a subclass
 * overrides getCount, as GruposAdapter does.
 */
package com.valbevan.valbevan.adapters.goaz;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valbevan.valbevan.ui.goaz.GoazFragment;

import goaz.social.adapters.GoazPageAdapter;

public abstract class GoazPageImplAdapter extends GoazPageAdapter{
    private int mCount;

    public GoazPageImplAdapter(FragmentManager fm) {
        super(fm);
    }

    public GoazPageImplAdapter(FragmentManager fm, int size) {
        this(fm);
        mCount = size;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public GoazFragment getGoazFragment(int position){
        return (GoazFragment) mFragments.get(position);
    }

    /**
     * Returns whatever the page at that index reports, and throws ClassCastException if that page
     * is not a GoazFragment.
     */
    public boolean onBackPressed(int item) {
        return ((GoazFragment) mFragments.get(item)).onBackPressed();
    }

    public void onRefresh() {
        // The try wraps the whole loop, so the first fragment that throws stops the refresh for
        // every page after it; the exception is only printed.
        try {
            for (Fragment f : mFragments) {
                ((GoazFragment) f).onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // On notifyDataSetChanged, ViewPager keeps GoazFragment pages where they are; any other
        // object gets POSITION_NONE and is removed and recreated.
        return (object instanceof GoazFragment) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
