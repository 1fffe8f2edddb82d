/*
 * Setup steps that a screen implements for its toolbar, views and listeners, plus color lookup.
 */
package com.valbevan.valbevan.listeners;

import android.support.annotation.ColorRes;

public interface ViewInterface {

    void setupToolbar();

    void setupViews();

    void setupListeners();

    int getColorCompact(@ColorRes int color);
}
