/*
 * Routes activity results for the GPS settings request code to the target: RESULT_OK calls
 * onGpsResultOn and RESULT_CANCELED calls onGpsResultOff. It returns true only in those two cases,
 * so any other request or result code is reported as unhandled.
 */
package com.valbevan.valbevan.ui.goaz.location;

import android.app.Activity;
import android.content.Intent;

import onactivityresult.internal.IOnActivityResult;

public class GoazLocationActivity$$OnActivityResult<T extends GoazLocationActivity> implements IOnActivityResult<T> {
  @Override
  public boolean onResult(T target, int requestCode, int resultCode, Intent data) {
    boolean handled = false;
    switch (requestCode) {
      case GoazLocationActivity.REQUEST_CODE_CHECK_SETTINGS: 
        if (resultCode == Activity.RESULT_OK) {
          target.onGpsResultOn();
          handled = true;
        } else
        if (resultCode == Activity.RESULT_CANCELED) {
          target.onGpsResultOff();
          handled = true;
        }
        break;
      default: break;
    }
    return handled;
  }
}
