package goaz.social.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that keeps the page fragments it has instantiated, by position, in
 * {@link #mFragments}. A position whose page is not instantiated (or has been destroyed) holds
 * null. Fragments the manager restores after a configuration change are recorded too, since they
 * also pass through instantiateItem.
 */
public abstract class GoazPageAdapter extends FragmentStatePagerAdapter {

    protected final List<Fragment> mFragments = new ArrayList<>();

    public GoazPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position < mFragments.size() && mFragments.get(position) == object) {
            mFragments.set(position, null);
        }
        super.destroyItem(container, position, object);
    }
}
