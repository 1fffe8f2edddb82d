/*
 * Passes activity results to an AlojamientosListFragment. The parent handler runs first; an OK
 * result (-1 is Activity.RESULT_OK) for request code 410 also goes to onFiltroResult, and handled
 * is true if either side took it.
 */
package com.valbevan.valbevan.ui.business.lista;

import android.content.Intent;

import com.valbevan.valbevan.ui.business.BusinessListFragment$$OnActivityResult;

public class AlojamientosListFragment$$OnActivityResult<T extends AlojamientosListFragment>
        extends BusinessListFragment$$OnActivityResult<T> {
    @Override
    public boolean onResult(T target, int requestCode, int resultCode, Intent data) {

        boolean handled = super.onResult(target, requestCode, resultCode, data);

        if (requestCode == 410 && resultCode == -1) {

            target.onFiltroResult(data);

            handled = true;
        }

        return handled;
    }
}
