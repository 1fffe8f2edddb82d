/*
 * Steps that a fragment implements to build its screen from a layout resource. They cover the
 * toolbar, views, adding and removing listeners, and the background color, plus onRefresh and call
 * hooks that the implementer defines.
 */
package com.valbevan.valbevan.listeners;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.View;

public interface FragmentViewInterface {
    @LayoutRes int getLayout();

    void setupToolbar(View v);

    void setupViews(View v);

    void setupListeners(View v);

    void removeListeners(View v);

    void setBackgroundColor(View v);

    int getColorCompact(@ColorRes int color);

    void onRefresh();

    void call();

}
