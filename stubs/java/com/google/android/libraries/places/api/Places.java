/* Stand-in for Google Places (the served 6.x is AndroidX and lacks the fields the code asks for; it
 * would need Play services and the network anyway): nothing remote, so every fetch fails its Task. */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return request -> Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Places is not available")));
    }
}
