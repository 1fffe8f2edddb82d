/* Stand-in for Fabric (not served): a no-op that starts nothing and records nothing remote. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
