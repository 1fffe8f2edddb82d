/* Stand-in for Zoomy's ZoomListener (Zoomy is not served; see Zoomy). */
package com.ablanco.zoomy;

import android.view.View;

public interface ZoomListener {

    void onViewStartedZooming(View view);

    void onViewEndedZooming(View view);
}
