/*
 * Routes an activity result to BusinessListFragment: only request code 410 with result code 1
 * calls onFiltroResetResult and returns true. Every other combination returns false, meaning the
 * result is not handled here.
 */
package com.valbevan.valbevan.ui.business;

import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class BusinessListFragment$$OnActivityResult<T extends BusinessListFragment> implements IOnActivityResult<T> {

  @Override
  public boolean onResult(T target, int requestCode, int resultCode, Intent data) {
    if ((requestCode == 410) && resultCode == 1) {
      target.onFiltroResetResult();
      return true;
    }
    return false;
  }
}
