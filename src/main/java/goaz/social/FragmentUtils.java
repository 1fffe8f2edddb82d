package goaz.social;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Adds the fragment over whatever the container shows; with addToBackStack, Back removes it
     * again.
     */
    public static void addFragment(FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
