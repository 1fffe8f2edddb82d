/*
 * Walks TabLayout's own view tree, whose first child is the strip holding one view per tab, and
 * changes the TextViews inside the tabs or the tab views themselves. Only tabs present at the time
 * of the call are changed, so tabs added later get neither the font nor the enabled state.
 */
package goaz.social;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TabLayoutUtils {

    private TabLayoutUtils() {
    }

    /**
     * Sets the typeface on the text of every tab currently in the layout.
     */
    public static void changeTabsFont(TabLayout tabLayout, Typeface typeface) {
        // Assumes the first child is the tab strip; if it is not a ViewGroup, the cast throws.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab view is cast to ViewGroup so its text children can be searched.
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View child = tab.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Disabled tabs ignore taps, so the selected tab cannot change.
     */
    public static void enableTabs(TabLayout tabLayout, boolean enable) {
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setEnabled(enable);
            // Both the enabled and the clickable state are set, so passing true restores both.
            tab.setClickable(enable);
        }
    }
}
