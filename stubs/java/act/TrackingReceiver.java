/* Stand-in for the vendor attribution SDK's TrackingReceiver (no artifact known): records nothing
 * remote, only keeps the last install-referrer intent it was handed. */
package act;

import android.content.Context;
import android.content.Intent;

public final class TrackingReceiver {

    /** The last intent handed over. */
    public static Intent lastIntent;

    private TrackingReceiver() {
    }

    public static void init(Context context) {
    }

    public static void installReceiver(Context context, Intent intent) {
        lastIntent = intent;
    }
}
