package goaz.social;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A device counts as high performing when it is not a low-RAM device, has at least 4 cores
     * and grants each app at least 128 MB of heap.
     */
    public static boolean isHighPerformingDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null
                && !manager.isLowRamDevice()
                && Runtime.getRuntime().availableProcessors() >= 4
                && manager.getMemoryClass() >= 128;
    }
}
