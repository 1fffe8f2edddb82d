/* Stand-in for Zoomy's TapListener (Zoomy is not served; see Zoomy). */
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {

    void onTap(View v);
}
